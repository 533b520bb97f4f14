/*
 * Keeps one record of an int id and three strings in a mutable object, filled through the
 * four-argument constructor or through the empty one plus setters, and every accessor reads or
 * writes its field directly.
 */
package com.evmenix.appprocesos.Clases;

public class Mov_Indicadores {
    private int id;
    private String ind_nombre;
    private String usu_id;
    private String ind_grupo;

    public Mov_Indicadores() {
    }

    /**
     * The argument order differs from the accessor order, since usu_id comes third here and
     * ind_grupo comes last.
     */
    public Mov_Indicadores(int id, String ind_nombre, String usu_id, String ind_grupo) {
        this.id = id;
        this.ind_nombre = ind_nombre;
        this.usu_id = usu_id;
        this.ind_grupo = ind_grupo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInd_nombre() {
        return ind_nombre;
    }

    public void setInd_nombre(String ind_nombre) {
        this.ind_nombre = ind_nombre;
    }

    public String getInd_grupo() {return ind_grupo;}

    public void setInd_grupo(String ind_grupo) {this.ind_grupo = ind_grupo;}

    public String getUsu_id() {
        return usu_id;
    }

    public void setUsu_id(String usu_id) {
        this.usu_id = usu_id;
    }
}
