/*
 * Bundles a page number and a path, both kept as strings, with an Android Bitmap in one mutable
 * holder, and its accessors pass values through unchanged.
 */
package com.evmenix.appprocesos.Clases;

import android.graphics.Bitmap;

public class Imagen {
    private String numeroPagina;
    private String rutaImagen;
    /**
     * Only the Bitmap reference is stored, so this object and the caller share the same Bitmap
     * instance.
     */
    private Bitmap imgToShow;

    public Imagen(String numeroPagina, String rutaImagen, Bitmap imgToShow) {
        this.numeroPagina = numeroPagina;
        this.rutaImagen = rutaImagen;
        this.imgToShow = imgToShow;
    }

    /**
     * Leaves all three fields null.
     */
    public Imagen() {
    }

    public String getNumeroPagina() {
        return numeroPagina;
    }

    public void setNumeroPagina(String numeroPagina) {
        this.numeroPagina = numeroPagina;
    }

    public String getRutaImagen() {
        return rutaImagen;
    }

    public void setRutaImagen(String rutaImagen) {
        this.rutaImagen = rutaImagen;
    }

    public Bitmap getImgToShow() {
        return imgToShow;
    }

    public void setImgToShow(Bitmap imgToShow) {
        this.imgToShow = imgToShow;
    }
}
