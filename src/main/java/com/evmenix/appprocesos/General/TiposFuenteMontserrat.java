/*
 * Bundles eighteen Montserrat Typeface references, nine weights each with an italic partner, so
 * one object can be passed around in place of eighteen separate faces. It only stores and returns
 * the references it is given and loads no font itself. Every face stays null until the full
 * constructor or its setter provides one. Each field has its own getter and setter, and changing
 * one face leaves the other seventeen untouched.
 */
package com.evmenix.appprocesos.General;

import android.graphics.Typeface;

public class TiposFuenteMontserrat {
    /**
     * Fields run in alphabetical order of their names rather than by weight, and the full
     * constructor takes its arguments in this same order.
     */
    private Typeface Montserrat_black;
    private Typeface Montserrat_black_italic;
    private Typeface Montserrat_bold;
    private Typeface Montserrat_bold_italic;
    private Typeface Montserrat_extra_bold;
    private Typeface Montserrat_extra_bold_italic;
    private Typeface Montserrat_extra_light;
    private Typeface Montserrat_extra_light_italic;
    /**
     * The italic partner of Montserrat_regular is the only italic field whose name carries no
     * weight word.
     */
    private Typeface Montserrat_italic;
    private Typeface Montserrat_light;
    private Typeface Montserrat_light_italic;
    private Typeface Montserrat_medium;
    private Typeface Montserrat_medium_italic;
    private Typeface Montserrat_regular;
    private Typeface Montserrat_semi_bold;
    private Typeface Montserrat_semi_bold_italic;
    private Typeface Montserrat_thin;
    private Typeface Montserrat_thin_italic;

    /**
     * Leaves all eighteen faces null; callers that use this constructor must set each face they
     * later read, or its getter returns null.
     */
    public TiposFuenteMontserrat(){

    }

    /**
     * Takes eighteen arguments of the same type, so the compiler cannot catch two swapped faces;
     * the order is black, black italic, bold, bold italic, extra bold, extra bold italic, extra
     * light, extra light italic, italic, light, light italic, medium, medium italic, regular, semi
     * bold, semi bold italic, thin, thin italic.
     */
    public TiposFuenteMontserrat(Typeface Montserrat_black, Typeface Montserrat_black_italic, Typeface Montserrat_bold, Typeface Montserrat_bold_italic, Typeface Montserrat_extra_bold, Typeface Montserrat_extra_bold_italic, Typeface Montserrat_extra_light, Typeface Montserrat_extra_light_italic, Typeface Montserrat_italic, Typeface Montserrat_light, Typeface Montserrat_light_italic, Typeface Montserrat_medium, Typeface Montserrat_medium_italic, Typeface Montserrat_regular, Typeface Montserrat_semi_bold, Typeface Montserrat_semi_bold_italic, Typeface Montserrat_thin, Typeface Montserrat_thin_italic) {
        // Parameters share the field names exactly, so the this. prefix is what sends each value
        // to its field; without it the parameter would be assigned to itself and the field would
        // stay null.
        this.Montserrat_black = Montserrat_black;
        this.Montserrat_black_italic = Montserrat_black_italic;
        this.Montserrat_bold = Montserrat_bold;
        this.Montserrat_bold_italic = Montserrat_bold_italic;
        this.Montserrat_extra_bold = Montserrat_extra_bold;
        this.Montserrat_extra_bold_italic = Montserrat_extra_bold_italic;
        this.Montserrat_extra_light = Montserrat_extra_light;
        this.Montserrat_extra_light_italic = Montserrat_extra_light_italic;
        this.Montserrat_italic = Montserrat_italic;
        this.Montserrat_light = Montserrat_light;
        this.Montserrat_light_italic = Montserrat_light_italic;
        this.Montserrat_medium = Montserrat_medium;
        this.Montserrat_medium_italic = Montserrat_medium_italic;
        this.Montserrat_regular = Montserrat_regular;
        this.Montserrat_semi_bold = Montserrat_semi_bold;
        this.Montserrat_semi_bold_italic = Montserrat_semi_bold_italic;
        this.Montserrat_thin = Montserrat_thin;
        this.Montserrat_thin_italic = Montserrat_thin_italic;
    }

    /**
     * Returns the stored reference itself, so the caller gets the same Typeface object that was
     * passed in.
     */
    public Typeface getMontserrat_black() {
        return Montserrat_black;
    }

    /**
     * The parameter name differs from the field only in its lower-case first letter, which lets
     * the bare assignment reach the field; giving the parameter the field's exact name would turn
     * this into a self-assignment.
     */
    public void setMontserrat_black(Typeface montserrat_black) {
        Montserrat_black = montserrat_black;
    }

    public Typeface getMontserrat_black_italic() {
        return Montserrat_black_italic;
    }

    public void setMontserrat_black_italic(Typeface montserrat_black_italic) {
        Montserrat_black_italic = montserrat_black_italic;
    }

    public Typeface getMontserrat_bold() {
        return Montserrat_bold;
    }

    public void setMontserrat_bold(Typeface montserrat_bold) {
        Montserrat_bold = montserrat_bold;
    }

    public Typeface getMontserrat_bold_italic() {
        return Montserrat_bold_italic;
    }

    public void setMontserrat_bold_italic(Typeface montserrat_bold_italic) {
        Montserrat_bold_italic = montserrat_bold_italic;
    }

    public Typeface getMontserrat_extra_bold() {
        return Montserrat_extra_bold;
    }

    public void setMontserrat_extra_bold(Typeface montserrat_extra_bold) {
        Montserrat_extra_bold = montserrat_extra_bold;
    }

    public Typeface getMontserrat_extra_bold_italic() {
        return Montserrat_extra_bold_italic;
    }

    public void setMontserrat_extra_bold_italic(Typeface montserrat_extra_bold_italic) {
        Montserrat_extra_bold_italic = montserrat_extra_bold_italic;
    }

    public Typeface getMontserrat_extra_light() {
        return Montserrat_extra_light;
    }

    public void setMontserrat_extra_light(Typeface montserrat_extra_light) {
        Montserrat_extra_light = montserrat_extra_light;
    }

    public Typeface getMontserrat_extra_light_italic() {
        return Montserrat_extra_light_italic;
    }

    public void setMontserrat_extra_light_italic(Typeface montserrat_extra_light_italic) {
        Montserrat_extra_light_italic = montserrat_extra_light_italic;
    }

    public Typeface getMontserrat_italic() {
        return Montserrat_italic;
    }

    public void setMontserrat_italic(Typeface montserrat_italic) {
        Montserrat_italic = montserrat_italic;
    }

    public Typeface getMontserrat_light() {
        return Montserrat_light;
    }

    public void setMontserrat_light(Typeface montserrat_light) {
        Montserrat_light = montserrat_light;
    }

    public Typeface getMontserrat_light_italic() {
        return Montserrat_light_italic;
    }

    public void setMontserrat_light_italic(Typeface montserrat_light_italic) {
        Montserrat_light_italic = montserrat_light_italic;
    }

    public Typeface getMontserrat_medium() {
        return Montserrat_medium;
    }

    public void setMontserrat_medium(Typeface montserrat_medium) {
        Montserrat_medium = montserrat_medium;
    }

    public Typeface getMontserrat_medium_italic() {
        return Montserrat_medium_italic;
    }

    public void setMontserrat_medium_italic(Typeface montserrat_medium_italic) {
        Montserrat_medium_italic = montserrat_medium_italic;
    }

    /**
     * Nothing here falls back to another face when regular is null, so callers get null back and
     * must handle it.
     */
    public Typeface getMontserrat_regular() {
        return Montserrat_regular;
    }

    public void setMontserrat_regular(Typeface montserrat_regular) {
        Montserrat_regular = montserrat_regular;
    }

    public Typeface getMontserrat_semi_bold() {
        return Montserrat_semi_bold;
    }

    public void setMontserrat_semi_bold(Typeface montserrat_semi_bold) {
        Montserrat_semi_bold = montserrat_semi_bold;
    }

    public Typeface getMontserrat_semi_bold_italic() {
        return Montserrat_semi_bold_italic;
    }

    public void setMontserrat_semi_bold_italic(Typeface montserrat_semi_bold_italic) {
        Montserrat_semi_bold_italic = montserrat_semi_bold_italic;
    }

    public Typeface getMontserrat_thin() {
        return Montserrat_thin;
    }

    public void setMontserrat_thin(Typeface montserrat_thin) {
        Montserrat_thin = montserrat_thin;
    }

    public Typeface getMontserrat_thin_italic() {
        return Montserrat_thin_italic;
    }

    /**
     * Like every setter here, this accepts null, which clears the face so that its getter returns
     * null again.
     */
    public void setMontserrat_thin_italic(Typeface montserrat_thin_italic) {
        Montserrat_thin_italic = montserrat_thin_italic;
    }
}
