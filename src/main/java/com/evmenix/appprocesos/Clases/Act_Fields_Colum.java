/*
 * A plain data holder for one column cell of a form element, with thirteen fields and a plain
 * getter and setter for each. Several names repeat those in Act_Fields (solFrmId, solId,
 * actFieldName, actFieldVisible, actFieldReadonly, actFieldLastElementSelected), but order is
 * spelled actFieldOrden here. The no-argument constructor leaves ints at 0 and strings at null.
 */
package com.evmenix.appprocesos.Clases;

import java.io.Serializable;

/**
 * One column cell of a form element, tied to it through solFrmId and placed by solCFila. It is
 * Serializable so a list of them can be kept in SharedPreferences through ObjectSerializer, so the
 * field names are part of that stored form.
 */
public class Act_Fields_Colum implements Serializable{
    private int solCId;
    private int solFrmId;
    private int solCType;
    private String solCDesc;
    private String solCLabel;
    private String solCValue;
    /**
     * An int, so setting it takes any value, including zero or a negative one; no check is made
     * here.
     */
    private int solCFila;
    private String actFieldName;
    private int actFieldOrden;
    private int solId;
    private int actFieldLastElementSelected;
    /**
     * Visible and readonly are held as text here too, matching Act_Fields, so values can be
     * compared across the two classes as strings.
     */
    private String actFieldVisible;
    private String actFieldReadonly;

    public Act_Fields_Colum() {
    }

    /**
     * Parameters do not follow field order: the seven ints come first (solCId, solFrmId, solCType,
     * actFieldOrden, solId, actFieldLastElementSelected, solCFila), then the six strings. Callers
     * must match this order, since a swap within either group still compiles.
     */
    public Act_Fields_Colum(int solCId, int solFrmId, int solCType, int actFieldOrden, int solId, int actFieldLastElementSelected, int solCFila, String solCDesc, String solCLabel, String solCValue, String actFieldName, String actFieldVisible, String actFieldReadonly) {
        this.solCId = solCId;
        this.solFrmId = solFrmId;
        this.solCType = solCType;
        this.actFieldOrden = actFieldOrden;
        this.solId = solId;
        this.actFieldLastElementSelected = actFieldLastElementSelected;
        this.solCFila = solCFila;
        this.solCDesc = solCDesc;
        this.solCLabel = solCLabel;
        this.solCValue = solCValue;
        this.actFieldName = actFieldName;
        this.actFieldVisible = actFieldVisible;
        this.actFieldReadonly = actFieldReadonly;
    }

    public int getSolCId() {
        return solCId;
    }

    public void setSolCId(int solCId) {
        this.solCId = solCId;
    }

    public int getSolFrmId() {
        return solFrmId;
    }

    public void setSolFrmId(int solFrmId) {
        this.solFrmId = solFrmId;
    }

    public int getSolCType() {
        return solCType;
    }

    public void setSolCType(int solCType) {
        this.solCType = solCType;
    }

    public String getSolCDesc() {
        return solCDesc;
    }

    public void setSolCDesc(String solCDesc) {
        this.solCDesc = solCDesc;
    }

    public String getSolCLabel() {
        return solCLabel;
    }

    public void setSolCLabel(String solCLabel) {
        this.solCLabel = solCLabel;
    }

    public String getSolCValue() {
        return solCValue;
    }

    public void setSolCValue(String solCValue) {
        this.solCValue = solCValue;
    }

    public int getSolCFila() {
        return solCFila;
    }

    public void setSolCFila(int solCFila) {
        this.solCFila = solCFila;
    }

    public String getActFieldName() {
        return actFieldName;
    }

    public void setActFieldName(String actFieldName) {
        this.actFieldName = actFieldName;
    }

    public int getActFieldOrden() {
        return actFieldOrden;
    }

    public void setActFieldOrden(int actFieldOrden) {
        this.actFieldOrden = actFieldOrden;
    }

    public int getSolId() {
        return solId;
    }

    public void setSolId(int solId) {
        this.solId = solId;
    }

    public int getActFieldLastElementSelected() {
        return actFieldLastElementSelected;
    }

    public void setActFieldLastElementSelected(int actFieldLastElementSelected) {
        this.actFieldLastElementSelected = actFieldLastElementSelected;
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
}
