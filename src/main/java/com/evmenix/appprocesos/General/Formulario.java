/*
 * Carries one form submission as text: separate strings for text inputs, radios, selects, the
 * primary grid, other grids, files and checkboxes, plus a detail string and the request id solId.
 * It has constructors, getters and setters, and no other logic.
 */
package com.evmenix.appprocesos.General;

public class Formulario {

    /**
     * Each string keeps whatever encoding its builder chose; this class neither parses nor
     * validates them, and any may be null.
     */
    private String cadenaTextos,cadenaRadios,cadenaSelect,cadenaGridPrimaria,cadenaOtrasGrid,cadenaFiles,cadenaCheckboxes,
            solDetalle;
    /**
     * solId is 0 when the no-argument constructor is used, until setSolId is called.
     */
    private int solId;

    /**
     * Leaves every String null and solId 0, so each value must be filled in through the setters.
     */
    public Formulario() {
    }

    /**
     * Takes eight Strings in the same order as the fields, then solId. Because most arguments
     * share the type String, swapping two of them still compiles and silently stores each value in
     * the wrong field.
     */
    public Formulario(String cadenaTextos, String cadenaRadios, String cadenaSelect, String cadenaGridPrimaria, String cadenaOtrasGrid, String cadenaFiles, String cadenaCheckboxes, String solDetalle, int solId) {
        this.cadenaTextos = cadenaTextos;
        this.cadenaRadios = cadenaRadios;
        this.cadenaSelect = cadenaSelect;
        this.cadenaGridPrimaria = cadenaGridPrimaria;
        this.cadenaOtrasGrid = cadenaOtrasGrid;
        this.cadenaFiles = cadenaFiles;
        this.cadenaCheckboxes = cadenaCheckboxes;
        this.solDetalle = solDetalle;
        this.solId = solId;
    }

    public String getCadenaTextos() {
        return cadenaTextos;
    }

    public void setCadenaTextos(String cadenaTextos) {
        this.cadenaTextos = cadenaTextos;
    }

    public String getCadenaRadios() {
        return cadenaRadios;
    }

    public void setCadenaRadios(String cadenaRadios) {
        this.cadenaRadios = cadenaRadios;
    }

    public String getCadenaSelect() {
        return cadenaSelect;
    }

    public void setCadenaSelect(String cadenaSelect) {
        this.cadenaSelect = cadenaSelect;
    }

    public String getCadenaGridPrimaria() {
        return cadenaGridPrimaria;
    }

    public void setCadenaGridPrimaria(String cadenaGridPrimaria) {
        this.cadenaGridPrimaria = cadenaGridPrimaria;
    }

    public String getCadenaOtrasGrid() {
        return cadenaOtrasGrid;
    }

    public void setCadenaOtrasGrid(String cadenaOtrasGrid) {
        this.cadenaOtrasGrid = cadenaOtrasGrid;
    }

    public String getCadenaFiles() {
        return cadenaFiles;
    }

    public void setCadenaFiles(String cadenaFiles) {
        this.cadenaFiles = cadenaFiles;
    }

    public String getCadenaCheckboxes() {
        return cadenaCheckboxes;
    }

    public void setCadenaCheckboxes(String cadenaCheckboxes) {
        this.cadenaCheckboxes = cadenaCheckboxes;
    }

    public String getSolDetalle() {
        return solDetalle;
    }

    public void setSolDetalle(String solDetalle) {
        this.solDetalle = solDetalle;
    }

    public int getSolId() {
        return solId;
    }

    public void setSolId(int solId) {
        this.solId = solId;
    }
}
