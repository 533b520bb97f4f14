/*
 * Stores an int id and two strings in a mutable holder. frm_id is a String kept apart from the int
 * id, and the accessors return values unchanged.
 */
package com.evmenix.appprocesos.Clases;

public class Mov_frm {
    private int id;
    private String frm_id;
    private String frm_nombre;

    /**
     * Leaves id at 0 and both strings null.
     */
    public Mov_frm() {
    }

    public Mov_frm(int id, String frm_id, String frm_nombre) {
        this.id = id;
        this.frm_id = frm_id;
        this.frm_nombre = frm_nombre;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFrm_id() {
        return frm_id;
    }

    public void setFrm_id(String frm_id) {
        this.frm_id = frm_id;
    }

    public String getFrm_nombre() {
        return frm_nombre;
    }

    public void setFrm_nombre(String frm_nombre) {
        this.frm_nombre = frm_nombre;
    }
}
