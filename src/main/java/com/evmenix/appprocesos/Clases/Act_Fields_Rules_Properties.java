/*
 * Holds one property of a rule, with plain getters and setters. act_rul_id has the same name and
 * type as the id of Act_Fields_Rules. Type, condition operator and names id are all strings, and
 * the no-argument constructor leaves them null.
 */
package com.evmenix.appprocesos.Clases;

public class Act_Fields_Rules_Properties {

    private int act_rp_id;
    /**
     * Any int is accepted; nothing here confirms that a rule with this id exists.
     */
    private int act_rul_id;
    private String act_rp_type;
    private String act_rp_cond_op;
    /**
     * A String even though its name ends in id, so it may carry any text; nothing here splits or
     * checks it.
     */
    private String act_rp_names_id;

    public Act_Fields_Rules_Properties() {
    }

    public Act_Fields_Rules_Properties(int act_rp_id, int act_rul_id, String act_rp_type, String act_rp_cond_op, String act_rp_names_id) {
        this.act_rp_id = act_rp_id;
        this.act_rul_id = act_rul_id;
        this.act_rp_type = act_rp_type;
        this.act_rp_cond_op = act_rp_cond_op;
        this.act_rp_names_id = act_rp_names_id;
    }

    public int getAct_rp_id() {
        return act_rp_id;
    }

    public void setAct_rp_id(int act_rp_id) {
        this.act_rp_id = act_rp_id;
    }

    public int getAct_rul_id() {
        return act_rul_id;
    }

    public void setAct_rul_id(int act_rul_id) {
        this.act_rul_id = act_rul_id;
    }

    public String getAct_rp_type() {
        return act_rp_type;
    }

    public void setAct_rp_type(String act_rp_type) {
        this.act_rp_type = act_rp_type;
    }

    public String getAct_rp_cond_op() {
        return act_rp_cond_op;
    }

    public void setAct_rp_cond_op(String act_rp_cond_op) {
        this.act_rp_cond_op = act_rp_cond_op;
    }

    public String getAct_rp_names_id() {
        return act_rp_names_id;
    }

    public void setAct_rp_names_id(String act_rp_names_id) {
        this.act_rp_names_id = act_rp_names_id;
    }
}
