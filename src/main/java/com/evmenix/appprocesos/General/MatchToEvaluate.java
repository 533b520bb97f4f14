/*
 * Holds one condition parsed from a rule expression: the whole matched text, the left operand, the
 * comparison operator, the right operand, and the optional logical operator that joins this
 * condition to the next one.
 */
package com.evmenix.appprocesos.General;

public class MatchToEvaluate {

    /**
     * primerValor and segundoValor look like "N&name". operacion is one of ==, >=, <=, > or <.
     * operadorLogico is AND, OR or null.
     */
    String fullMatch, primerValor, operacion, segundoValor,operadorLogico;

    /**
     * Arguments follow regex group order 0 to 4 as obtenerMatches passes them. For
     * "1&Campo_Enteros>=0&10" they are the full text, "1&Campo_Enteros", ">=", "0&10" and null.
     */
    public MatchToEvaluate(String fullMatch, String primerValor, String operacion, String segundoValor, String operadorLogico) {
        this.fullMatch = fullMatch;
        this.primerValor = primerValor;
        this.operacion = operacion;
        this.segundoValor = segundoValor;
        this.operadorLogico = operadorLogico;
    }

    public String getFullMatch() {
        return fullMatch;
    }

    public void setFullMatch(String fullMatch) {
        this.fullMatch = fullMatch;
    }

    public String getPrimerValor() {
        return primerValor;
    }

    public void setPrimerValor(String primerValor) {
        this.primerValor = primerValor;
    }

    public String getOperacion() {
        return operacion;
    }

    public void setOperacion(String operacion) {
        this.operacion = operacion;
    }

    public String getSegundoValor() {
        return segundoValor;
    }

    public void setSegundoValor(String segundoValor) {
        this.segundoValor = segundoValor;
    }

    public String getOperadorLogico() {
        return operadorLogico;
    }

    public void setOperadorLogico(String operadorLogico) {
        this.operadorLogico = operadorLogico;
    }
}
