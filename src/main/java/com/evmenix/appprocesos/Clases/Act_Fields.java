/*
 * A plain data holder for one form element: its ids, name, type code, description, current value,
 * and the field's name, order, visibility, read-only, last-selected and required settings. The
 * no-argument constructor leaves the ints at 0 and the strings at null. The full constructor sets
 * all twelve fields, and every getter and setter reads or writes one field without checks.
 */
package com.evmenix.appprocesos.Clases;

import java.io.Serializable;

/**
 * One form element of a request. It is Serializable so a list of them can be kept in
 * SharedPreferences through ObjectSerializer, so the field names are part of that stored form.
 * Visible and readonly are held as strings, while required and last-selected are ints.
 */
public class Act_Fields  implements Serializable {

    /**
     * Also present, with the same name and type, in Act_Fields_Colum and Act_Param_Val.
     */
    private int solFrmId;
    private int solId;
    private String solFrmNombre;
    private int solFrmType;
    private String solFrmDescripcion;
    private String valorElemento;
    private String actFieldName;
    private int actFieldOrder;
    /**
     * Held as text, so nothing here limits it to two values; whoever writes and reads it must
     * agree on the strings used.
     */
    private String actFieldVisible;
    private String actFieldReadonly;
    private int actFieldLastElementSelected;
    /**
     * An int, unlike visible and readonly, so code that checks these three settings must handle
     * two kinds of value.
     */
    private int actFieldRequired;

    public Act_Fields() {
    }

    /**
     * Arguments follow field order. actFieldVisible and actFieldReadonly are neighbouring String
     * parameters, and the last two are both ints, so swapping either pair still compiles without
     * warning.
     */
    public Act_Fields(int solFrmId, int solId, String solFrmNombre, int solFrmType, String solFrmDescripcion, String valorElemento, String actFieldName, int actFieldOrder, String actFieldVisible, String actFieldReadonly , int actFieldLastElementSelected, int actFieldRequired) {
        this.solFrmId = solFrmId;
        this.solId = solId;
        this.solFrmNombre = solFrmNombre;
        this.solFrmType = solFrmType;
        this.solFrmDescripcion = solFrmDescripcion;
        this.valorElemento = valorElemento;
        this.actFieldName = actFieldName;
        this.actFieldOrder = actFieldOrder;
        this.actFieldVisible = actFieldVisible;
        this.actFieldReadonly = actFieldReadonly;
        this.actFieldLastElementSelected = actFieldLastElementSelected;
        this.actFieldRequired = actFieldRequired;
    }

    public int getSolFrmId() {
        return solFrmId;
    }

    public void setSolFrmId(int solFrmId) {
        this.solFrmId = solFrmId;
    }

    public int getSolId() {
        return solId;
    }

    public void setSolId(int solId) {
        this.solId = solId;
    }

    public String getSolFrmNombre() {
        return solFrmNombre;
    }

    public void setSolFrmNombre(String solFrmNombre) {
        this.solFrmNombre = solFrmNombre;
    }

    public int getSolFrmType() {
        return solFrmType;
    }

    public void setSolFrmType(int solFrmType) {
        this.solFrmType = solFrmType;
    }

    public String getSolFrmDescripcion() {
        return solFrmDescripcion;
    }

    public void setSolFrmDescripcion(String solFrmDescripcion) {
        this.solFrmDescripcion = solFrmDescripcion;
    }

    public String getValorElemento() {
        return valorElemento;
    }

    public void setValorElemento(String valorElemento) {
        this.valorElemento = valorElemento;
    }

    public String getActFieldName() {
        return actFieldName;
    }

    public void setActFieldName(String actFieldName) {
        this.actFieldName = actFieldName;
    }

    public int getActFieldOrder() {
        return actFieldOrder;
    }

    public void setActFieldOrder(int actFieldOrder) {
        this.actFieldOrder = actFieldOrder;
    }

    public String getActFieldVisible() {
        return actFieldVisible;
    }

    public void setActFieldVisible(String actFieldVisible) {
        this.actFieldVisible = actFieldVisible;
    }

    public String getActFieldReadonly() {
        return actFieldReadonly;
    }

    public void setActFieldReadonly(String actFieldReadonly) {
        this.actFieldReadonly = actFieldReadonly;
    }

    public int getActFieldLastElementSelected() {
        return actFieldLastElementSelected;
    }

    public void setActFieldLastElementSelected(int actFieldLastElementSelected) {
        this.actFieldLastElementSelected = actFieldLastElementSelected;
    }

    public int getActFieldRequired() {
        return actFieldRequired;
    }

    public void setActFieldRequired(int actFieldRequired) {
        this.actFieldRequired = actFieldRequired;
    }
}
