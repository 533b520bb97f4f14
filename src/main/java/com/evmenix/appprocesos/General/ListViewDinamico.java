/*
 * Pairs a list row's text with an Android Drawable used as its check mark, as a plain holder with
 * getters and setters.
 */
package com.evmenix.appprocesos.General;

import android.graphics.drawable.Drawable;

public class ListViewDinamico {

    private String TextoElemento;
    private Drawable checkItem;

    public ListViewDinamico() {
    }

    public ListViewDinamico(String textoElemento, Drawable checkItem) {
        TextoElemento = textoElemento;
        // The Drawable reference is stored as given, not copied; it is null after the empty
        // constructor.
        this.checkItem = checkItem;
    }

    public String getTextoElemento() {
        return TextoElemento;
    }

    public void setTextoElemento(String textoElemento) {
        TextoElemento = textoElemento;
    }

    public Drawable getCheckItem() {
        return checkItem;
    }

    public void setCheckItem(Drawable checkItem) {
        this.checkItem = checkItem;
    }
}
