/*
 * Holds one rule record: its id, the sol_id it belongs to, the field name it applies to and a
 * date, with plain getters and setters. Unlike Act_Fields, it is not Serializable.
 */
package com.evmenix.appprocesos.Clases;

public class Act_Fields_Rules {
    private int act_rul_id;
    private int sol_id;
    private String act_field_name;
    /**
     * Kept as text, so nothing here parses or checks it; sorting by this string follows its
     * characters, not time.
     */
    private String act_rul_date;

    public Act_Fields_Rules() {
    }

    public Act_Fields_Rules(int act_rul_id, int sol_id, String act_field_name, String act_rul_date) {
        this.act_rul_id = act_rul_id;
        this.sol_id = sol_id;
        this.act_field_name = act_field_name;
        this.act_rul_date = act_rul_date;
    }

    public int getAct_rul_id() {
        return act_rul_id;
    }

    public void setAct_rul_id(int act_rul_id) {
        this.act_rul_id = act_rul_id;
    }

    public int getSol_id() {
        return sol_id;
    }

    public void setSol_id(int sol_id) {
        this.sol_id = sol_id;
    }

    public String getAct_field_name() {
        return act_field_name;
    }

    public void setAct_field_name(String act_field_name) {
        this.act_field_name = act_field_name;
    }

    public String getAct_rul_date() {
        return act_rul_date;
    }

    public void setAct_rul_date(String act_rul_date) {
        this.act_rul_date = act_rul_date;
    }
}
