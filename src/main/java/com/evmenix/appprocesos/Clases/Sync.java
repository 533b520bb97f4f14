/*
 * Keeps one record made of an int id, a tabla string, an int periodo and an ultimaSync string in a
 * mutable holder whose accessors neither validate nor convert.
 */
package com.evmenix.appprocesos.Clases;

public class Sync {
    private int id;
    private String tabla;
    private int periodo;
    /**
     * Stored as text, so any time arithmetic on it needs parsing first. After the empty
     * constructor it stays null and periodo stays 0 until set.
     */
    private String ultimaSync;

    public Sync() {
    }

    public Sync(int id, String tabla, int periodo, String ultimaSync) {
        this.id = id;
        this.tabla = tabla;
        this.periodo = periodo;
        this.ultimaSync = ultimaSync;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTabla() {
        return tabla;
    }

    public void setTabla(String tabla) {
        this.tabla = tabla;
    }

    public int getPeriodo() {
        return periodo;
    }

    public void setPeriodo(int periodo) {
        this.periodo = periodo;
    }

    public String getUltimaSync() {
        return ultimaSync;
    }

    public void setUltimaSync(String ultimaSync) {
        this.ultimaSync = ultimaSync;
    }
}
