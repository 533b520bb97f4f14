/*
 * Holds one record of an int id and eight strings in a mutable object: frm_id, frm_label, frm_type
 * and frm_tag, plus frm_table with frm_table_condicion, frm_table_campo and
 * frm_table_condicion_valor. It is filled either by the nine-argument constructor or by the empty
 * constructor and setters. No accessor validates or converts, so every string reaches callers
 * exactly as stored, including null.
 */
package com.evmenix.appprocesos.Clases;

public class Mov_frm_campos {
    private int id;
    private String frm_id;
    private String frm_label;
    private String frm_type;
    private String frm_table;
    private String frm_table_condicion;
    private String frm_table_campo;
    private String frm_table_condicion_valor;
    private String frm_tag;

    /**
     * Leaves id at 0 and all eight strings null until the setters run.
     */
    public Mov_frm_campos() {
    }

    /**
     * The eight String parameters sit in a row, so a swapped pair still compiles. Their order is
     * frm_id, frm_label, frm_type, frm_table, frm_table_condicion, frm_table_campo,
     * frm_table_condicion_valor and frm_tag, with frm_tag last even though it is read apart from
     * the frm_table group.
     */
    public Mov_frm_campos(int id, String frm_id, String frm_label, String frm_type, String frm_table, String frm_table_condicion, String frm_table_campo, String frm_table_condicion_valor, String frm_tag) {
        this.id = id;
        this.frm_id = frm_id;
        this.frm_label = frm_label;
        this.frm_type = frm_type;
        this.frm_table = frm_table;
        this.frm_table_condicion = frm_table_condicion;
        this.frm_table_campo = frm_table_campo;
        this.frm_table_condicion_valor = frm_table_condicion_valor;
        this.frm_tag = frm_tag;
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

    public String getFrm_label() {
        return frm_label;
    }

    public void setFrm_label(String frm_label) {
        this.frm_label = frm_label;
    }

    public String getFrm_type() {
        return frm_type;
    }

    public void setFrm_type(String frm_type) {
        this.frm_type = frm_type;
    }

    public String getFrm_table() {
        return frm_table;
    }

    public void setFrm_table(String frm_table) {
        this.frm_table = frm_table;
    }

    public String getFrm_table_condicion() {
        return frm_table_condicion;
    }

    public void setFrm_table_condicion(String frm_table_condicion) {
        this.frm_table_condicion = frm_table_condicion;
    }

    public String getFrm_table_campo() {
        return frm_table_campo;
    }

    public void setFrm_table_campo(String frm_table_campo) {
        this.frm_table_campo = frm_table_campo;
    }

    public String getFrm_table_condicion_valor() {
        return frm_table_condicion_valor;
    }

    public void setFrm_table_condicion_valor(String frm_table_condicion_valor) {
        this.frm_table_condicion_valor = frm_table_condicion_valor;
    }

    public String getFrm_tag() {
        return frm_tag;
    }

    public void setFrm_tag(String frm_tag) {
        this.frm_tag = frm_tag;
    }
}
