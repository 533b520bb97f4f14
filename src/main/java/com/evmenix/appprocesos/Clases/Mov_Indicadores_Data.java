/*
 * Holds one row of seven values, an int id and six strings, in a mutable object. The getters and
 * setters pass each value through without parsing, so values such as ind_level stay as text.
 */
package com.evmenix.appprocesos.Clases;

public class Mov_Indicadores_Data {
    private int id;
    private String id_ind;
    private String img1;
    private String lbl1;
    private String lbl2;
    private String btn1;
    private String ind_level;

    /**
     * Leaves id at 0 and every string null until set.
     */
    public Mov_Indicadores_Data() {
    }

    /**
     * Stores the arguments in the order given, and because six of them share the type String,
     * swapping two of them still compiles.
     */
    public Mov_Indicadores_Data(int id, String id_ind, String img1, String lbl1, String lbl2, String btn1, String ind_level) {
        this.id = id;
        this.id_ind = id_ind;
        this.img1 = img1;
        this.lbl1 = lbl1;
        this.lbl2 = lbl2;
        this.btn1 = btn1;
        this.ind_level = ind_level;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getId_ind() {
        return id_ind;
    }

    public void setId_ind(String id_ind) {
        this.id_ind = id_ind;
    }

    public String getImg1() {
        return img1;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public String getLbl1() {
        return lbl1;
    }

    public void setLbl1(String lbl1) {
        this.lbl1 = lbl1;
    }

    public String getLbl2() {
        return lbl2;
    }

    public void setLbl2(String lbl2) {
        this.lbl2 = lbl2;
    }

    public String getBtn1() {
        return btn1;
    }

    public void setBtn1(String btn1) {
        this.btn1 = btn1;
    }

    public String getInd_level() {
        return ind_level;
    }

    public void setInd_level(String ind_level) {
        this.ind_level = ind_level;
    }
}
