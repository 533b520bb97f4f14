/*
 * Groups eighteen Exo Typeface references, nine weights each paired with an italic, into one
 * object with a getter and a setter per face. It holds only the references it receives and creates
 * no font, so any face the caller never supplies reads back as null. The class matches the
 * Montserrat holder field for field, and only the family prefix differs.
 */
package com.evmenix.appprocesos.General;

import android.graphics.Typeface;

public class TiposFuentesExo {
    /**
     * Declared alphabetically by name, which is also the order of the full constructor's
     * parameters.
     */
    private Typeface Exo_black;
    private Typeface Exo_black_italic;
    private Typeface Exo_bold;
    private Typeface Exo_bold_italic;
    private Typeface Exo_extra_bold;
    private Typeface Exo_extra_bold_italic;
    private Typeface Exo_extra_light;
    private Typeface Exo_extra_light_italic;
    /**
     * Exo_italic is the slanted partner of Exo_regular and the only italic field without a weight
     * word.
     */
    private Typeface Exo_italic;
    private Typeface Exo_light;
    private Typeface Exo_light_italic;
    private Typeface Exo_medium;
    private Typeface Exo_medium_italic;
    private Typeface Exo_regular;
    private Typeface Exo_semi_bold;
    private Typeface Exo_semi_bold_italic;
    private Typeface Exo_thin;
    private Typeface Exo_thin_italic;

    /**
     * All faces start null here; assign them through the setters before relying on any getter.
     */
    public TiposFuentesExo() {

    }

    /**
     * Every parameter is a Typeface, so passing two faces in the wrong position compiles without
     * warning; check the argument order against the field order at each call.
     */
    public TiposFuentesExo(Typeface Exo_black, Typeface Exo_black_italic, Typeface Exo_bold, Typeface Exo_bold_italic, Typeface Exo_extra_bold, Typeface Exo_extra_bold_italic, Typeface Exo_extra_light, Typeface Exo_extra_light_italic, Typeface Exo_italic, Typeface Exo_light, Typeface Exo_light_italic, Typeface Exo_medium, Typeface Exo_medium_italic, Typeface Exo_regular, Typeface Exo_semi_bold, Typeface Exo_semi_bold_italic, Typeface Exo_thin, Typeface Exo_thin_italic) {
        // The this. prefix is required because each parameter hides the field of the same name.
        this.Exo_black = Exo_black;
        this.Exo_black_italic = Exo_black_italic;
        this.Exo_bold = Exo_bold;
        this.Exo_bold_italic = Exo_bold_italic;
        this.Exo_extra_bold = Exo_extra_bold;
        this.Exo_extra_bold_italic = Exo_extra_bold_italic;
        this.Exo_extra_light = Exo_extra_light;
        this.Exo_extra_light_italic = Exo_extra_light_italic;
        this.Exo_italic = Exo_italic;
        this.Exo_light = Exo_light;
        this.Exo_light_italic = Exo_light_italic;
        this.Exo_medium = Exo_medium;
        this.Exo_medium_italic = Exo_medium_italic;
        this.Exo_regular = Exo_regular;
        this.Exo_semi_bold = Exo_semi_bold;
        this.Exo_semi_bold_italic = Exo_semi_bold_italic;
        this.Exo_thin = Exo_thin;
        this.Exo_thin_italic = Exo_thin_italic;
    }

    /**
     * Gives back the stored reference rather than a new Typeface, so all callers share one object
     * per face.
     */
    public Typeface getExo_black() {
        return Exo_black;
    }

    /**
     * Field and parameter differ only in the case of the first letter, which is what lets this
     * unqualified assignment write the field.
     */
    public void setExo_black(Typeface exo_black) {
        Exo_black = exo_black;
    }

    public Typeface getExo_black_italic() {
        return Exo_black_italic;
    }

    public void setExo_black_italic(Typeface exo_black_italic) {
        Exo_black_italic = exo_black_italic;
    }

    public Typeface getExo_bold() {
        return Exo_bold;
    }

    public void setExo_bold(Typeface exo_bold) {
        Exo_bold = exo_bold;
    }

    public Typeface getExo_bold_italic() {
        return Exo_bold_italic;
    }

    public void setExo_bold_italic(Typeface exo_bold_italic) {
        Exo_bold_italic = exo_bold_italic;
    }

    public Typeface getExo_extra_bold() {
        return Exo_extra_bold;
    }

    public void setExo_extra_bold(Typeface exo_extra_bold) {
        Exo_extra_bold = exo_extra_bold;
    }

    public Typeface getExo_extra_bold_italic() {
        return Exo_extra_bold_italic;
    }

    public void setExo_extra_bold_italic(Typeface exo_extra_bold_italic) {
        Exo_extra_bold_italic = exo_extra_bold_italic;
    }

    public Typeface getExo_extra_light() {
        return Exo_extra_light;
    }

    public void setExo_extra_light(Typeface exo_extra_light) {
        Exo_extra_light = exo_extra_light;
    }

    public Typeface getExo_extra_light_italic() {
        return Exo_extra_light_italic;
    }

    public void setExo_extra_light_italic(Typeface exo_extra_light_italic) {
        Exo_extra_light_italic = exo_extra_light_italic;
    }

    public Typeface getExo_italic() {
        return Exo_italic;
    }

    public void setExo_italic(Typeface exo_italic) {
        Exo_italic = exo_italic;
    }

    /**
     * Read and written apart from Exo_light_italic; setting one never updates the other.
     */
    public Typeface getExo_light() {
        return Exo_light;
    }

    public void setExo_light(Typeface exo_light) {
        Exo_light = exo_light;
    }

    public Typeface getExo_light_italic() {
        return Exo_light_italic;
    }

    public void setExo_light_italic(Typeface exo_light_italic) {
        Exo_light_italic = exo_light_italic;
    }

    /**
     * Returns whatever the most recent constructor or setter call stored for the medium face.
     */
    public Typeface getExo_medium() {
        return Exo_medium;
    }

    public void setExo_medium(Typeface exo_medium) {
        Exo_medium = exo_medium;
    }

    public Typeface getExo_medium_italic() {
        return Exo_medium_italic;
    }

    public void setExo_medium_italic(Typeface exo_medium_italic) {
        Exo_medium_italic = exo_medium_italic;
    }

    /**
     * There is no fallback: if only other faces were set, this still returns null.
     */
    public Typeface getExo_regular() {
        return Exo_regular;
    }

    public void setExo_regular(Typeface exo_regular) {
        Exo_regular = exo_regular;
    }

    public Typeface getExo_semi_bold() {
        return Exo_semi_bold;
    }

    public void setExo_semi_bold(Typeface exo_semi_bold) {
        Exo_semi_bold = exo_semi_bold;
    }

    public Typeface getExo_semi_bold_italic() {
        return Exo_semi_bold_italic;
    }

    public void setExo_semi_bold_italic(Typeface exo_semi_bold_italic) {
        Exo_semi_bold_italic = exo_semi_bold_italic;
    }

    public Typeface getExo_thin() {
        return Exo_thin;
    }

    public void setExo_thin(Typeface exo_thin) {
        Exo_thin = exo_thin;
    }

    public Typeface getExo_thin_italic() {
        return Exo_thin_italic;
    }

    /**
     * Passing null is accepted and clears this face.
     */
    public void setExo_thin_italic(Typeface exo_thin_italic) {
        Exo_thin_italic = exo_thin_italic;
    }


}
