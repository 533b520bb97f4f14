/*
 * Holds one grid row as a serializable bean: a row number kept as text, three configurable text
 * fields, and the integer ids of the grid and the row. Values are read and written only through
 * getters and setters.
 */
package com.evmenix.appprocesos.General;

import java.io.Serializable;

/**
 * Implements Serializable so it can go through ObjectSerializer.serialize. Every field must stay
 * serializable (String and int are), otherwise writeObject fails and serialize throws
 * IOException.
 */
public class DetalleItemGrid implements Serializable {

    /**
     * These fields take any text without checks, and any of them may be null. numeroFila is a
     * String, so compareTo orders it by text: "10" sorts before "2".
     */
    private String numeroFila,primerCampoParametrizado,segundoCampoParametrizado,tercerCampoParametrizado;
    /**
     * Both ids are 0 after the no-argument constructor, so an id of 0 cannot be told apart from
     * one that was never set.
     */
    private int IdGrid,IdFila;

    /**
     * Leaves the four String fields null and both ids 0; values come only through the setters
     * afterwards.
     */
    public DetalleItemGrid() {
    }

    /**
     * The four strings come first and the two ids last, idGrid before idFila; swapping the two
     * ints still compiles, so argument order must match.
     */
    public DetalleItemGrid(String numeroFila, String primerCampoParametrizado, String segundoCampoParametrizado, String tercerCampoParametrizado, int idGrid, int idFila) {
        this.numeroFila = numeroFila;
        this.primerCampoParametrizado = primerCampoParametrizado;
        this.segundoCampoParametrizado = segundoCampoParametrizado;
        this.tercerCampoParametrizado = tercerCampoParametrizado;
        IdGrid = idGrid;
        IdFila = idFila;
    }

    public String getNumeroFila() {
        return numeroFila;
    }

    public void setNumeroFila(String numeroFila) {
        this.numeroFila = numeroFila;
    }

    public String getPrimerCampoParametrizado() {
        return primerCampoParametrizado;
    }

    public void setPrimerCampoParametrizado(String primerCampoParametrizado) {
        this.primerCampoParametrizado = primerCampoParametrizado;
    }

    public String getSegundoCampoParametrizado() {
        return segundoCampoParametrizado;
    }

    public void setSegundoCampoParametrizado(String segundoCampoParametrizado) {
        this.segundoCampoParametrizado = segundoCampoParametrizado;
    }

    public String getTercerCampoParametrizado() {
        return tercerCampoParametrizado;
    }

    public void setTercerCampoParametrizado(String tercerCampoParametrizado) {
        this.tercerCampoParametrizado = tercerCampoParametrizado;
    }

    public int getIdGrid() {
        return IdGrid;
    }

    public void setIdGrid(int idGrid) {
        IdGrid = idGrid;
    }

    public int getIdFila() {
        return IdFila;
    }

    public void setIdFila(int idFila) {
        IdFila = idFila;
    }


}
