/*
 * Holds one stored value, solValue, together with four int ids. Three of them share names with
 * Act_Fields (solFrmId), Act_Param_Form (solPId) and Act_Fields_Colum (solCId). It has plain
 * getters and setters and is not Serializable.
 */
package com.evmenix.appprocesos.Clases;

public class Act_Param_Val {
    private int solVId;
    private int solFrmId;
    private int solPId;
    private int solCId;
    /**
     * Kept as a String whatever the field's type, so any conversion is left to the code that reads
     * it.
     */
    private String solValue;

    /**
     * Arguments run id, form element, parameter, column, value, and the four leading ints can be
     * swapped without a compile error.
     */
    public Act_Param_Val(int solVId, int solFrmId, int solPId, int solCId, String solValue) {
        this.solVId = solVId;
        this.solFrmId = solFrmId;
        this.solPId = solPId;
        this.solCId = solCId;
        this.solValue = solValue;
    }

    public Act_Param_Val() {
    }

    public int getSolVId() {
        return solVId;
    }

    public void setSolVId(int solVId) {
        this.solVId = solVId;
    }

    public int getSolFrmId() {
        return solFrmId;
    }

    public void setSolFrmId(int solFrmId) {
        this.solFrmId = solFrmId;
    }

    public int getSolPId() {
        return solPId;
    }

    public void setSolPId(int solPId) {
        this.solPId = solPId;
    }

    public int getSolCId() {
        return solCId;
    }

    public void setSolCId(int solCId) {
        this.solCId = solCId;
    }

    public String getSolValue() {
        return solValue;
    }

    public void setSolValue(String solValue) {
        this.solValue = solValue;
    }
}
