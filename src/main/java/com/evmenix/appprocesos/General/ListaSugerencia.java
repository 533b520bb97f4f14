/*
 * Holds one suggestion entry: the value shown to the user and a string carrying values for
 * dependent elements. Both are set in the constructor and can be replaced by setters.
 */
package com.evmenix.appprocesos.General;

public class ListaSugerencia {

    private String valorAMostrar;
    private String textoValoresElementosDependientes;

    /**
     * There is no no-argument constructor, so both values must be supplied when an entry is built,
     * even if one of them is null.
     */
    public ListaSugerencia(String valorAMostrar, String textoValoresElementosDependientes) {
        this.valorAMostrar = valorAMostrar;
        this.textoValoresElementosDependientes = textoValoresElementosDependientes;
    }

    public String getValorAMostrar() {
        return valorAMostrar;
    }

    public void setValorAMostrar(String valorAMostrar) {
        this.valorAMostrar = valorAMostrar;
    }

    public String getTextoValoresElementosDependientes() {
        return textoValoresElementosDependientes;
    }

    public void setTextoValoresElementosDependientes(String textoValoresElementosDependientes) {
        this.textoValoresElementosDependientes = textoValoresElementosDependientes;
    }
}
