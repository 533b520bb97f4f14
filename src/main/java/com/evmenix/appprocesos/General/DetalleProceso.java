/*
 * Carries one detail record as an int and six strings. The record is filled either all at once
 * through the full constructor or field by field after the empty constructor, which leaves the int
 * at 0 and the strings null.
 */
package com.evmenix.appprocesos.General;

public class DetalleProceso {
    private int dsol;
    private String dtie;
    private String dasu;
    private String dresp;
    private String dfec;
    private String dest;
    private String dfrm;

    public DetalleProceso(){

    }

    public DetalleProceso(int dsol, String dtie, String dasu, String dresp, String dfec, String dest, String dfrm) {
        this.dsol = dsol;
        this.dtie = dtie;
        this.dasu = dasu;
        this.dresp = dresp;
        this.dfec = dfec;
        this.dest = dest;
        this.dfrm = dfrm;
    }

    public int getDsol() {
        return dsol;
    }

    public void setDsol(int dsol) {
        this.dsol = dsol;
    }

    public String getDtie() {
        return dtie;
    }

    public void setDtie(String dtie) {
        this.dtie = dtie;
    }

    public String getDasu() {
        return dasu;
    }

    public void setDasu(String dasu) {
        this.dasu = dasu;
    }

    public String getDresp() {
        return dresp;
    }

    public void setDresp(String dresp) {
        this.dresp = dresp;
    }

    public String getDfec() {
        return dfec;
    }

    public void setDfec(String dfec) {
        this.dfec = dfec;
    }

    public String getDest() {
        return dest;
    }

    public void setDest(String dest) {
        this.dest = dest;
    }

    public String getDfrm() {
        return dfrm;
    }

    public void setDfrm(String dfrm) {
        this.dfrm = dfrm;
    }

    @Override
    public String toString() {
        // Joins dsol, dasu, dfec and dresp with no separator and leaves out the other three
        // fields; for example dsol 12 with dasu "A", dfec "B" and dresp "C" gives "12ABC", and a
        // null string shows as "null".
        return String.valueOf(dsol) + this.dasu + this.dfec + this.dresp;
    }
}
