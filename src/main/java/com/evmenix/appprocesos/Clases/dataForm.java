/*
 * Carries five strings (showForm, splId, solId, frmId and procesoId) in one object. The fields are
 * public, so code may read or write them directly as well as through the getters and setters,
 * which do no checks.
 */
package com.evmenix.appprocesos.Clases;

public class dataForm{

    /**
     * Public access means a direct write and a setter call change the same storage, so the getters
     * always reflect the last write by either path.
     */
    public String showForm;
    public String splId;
    public String solId;
    public String frmId;
    public String procesoId;




    /**
     * solId is held as a String here, while Actividades and Solicitudes_Data hold solId as an int.
     */
    public dataForm(String showForm, String splId, String solId, String frmId, String procesoId){
        this.showForm = showForm;
        this.splId = splId;
        this.solId = solId;
        this.frmId = frmId;
        this.procesoId = procesoId;

    }

    /**
     * Leaves all five fields null.
     */
    public dataForm(){

    }

    public String getShowForm() {
        return showForm;
    }

    public void setShowForm(String showForm) {
        this.showForm = showForm;
    }

    public String getSplId() {
        return splId;
    }

    public void setSplId(String splId) {
        this.splId = splId;
    }

    public String getSolId() {
        return solId;
    }

    public void setSolId(String solId) {
        this.solId = solId;
    }

    public String getFrmId() {
        return frmId;
    }

    public void setFrmId(String frmId) {
        this.frmId = frmId;
    }

    public String getProcesoId() {
        return procesoId;
    }

    public void setProcesoId(String procesoId) {
        this.procesoId = procesoId;
    }
}
