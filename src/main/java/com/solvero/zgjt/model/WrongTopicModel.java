/*
 * Holds one record about a question: id, type, km_type, qid, e_type, the strchoose text, the four
 * per-option ints is_A to is_D, pick and number. It is a flat, mutable Serializable bean with a
 * getter and setter for each field except km_type, which can be set but not read back through this
 * class.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;

public class WrongTopicModel implements Serializable {

    private int id;
    private int type;
    private int km_type;
    private int qid;
    private int e_type;
    private String strchoose;
    /**
     * These names match fields of TestQuestionsModel.DataBean, so a record can be filled from a
     * question one field at a time.
     */
    private int is_A;
    private int is_B;
    private int is_C;
    private int is_D;
    private int pick;
    private int number;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * No matching getter exists, so a km_type written here cannot be read back through the class's
     * own methods.
     */
    public void setKm_type(int km_type) {
        this.km_type = km_type;
    }

    public int getQid() {
        return qid;
    }

    public void setQid(int qid) {
        this.qid = qid;
    }

    public int getE_type() {
        return e_type;
    }

    public void setE_type(int e_type) {
        this.e_type = e_type;
    }

    public String getStrchoose() {
        return strchoose;
    }

    public void setStrchoose(String strchoose) {
        this.strchoose = strchoose;
    }

    public int getIs_A() {
        return is_A;
    }

    public void setIs_A(int is_A) {
        this.is_A = is_A;
    }

    public int getIs_B() {
        return is_B;
    }

    public void setIs_B(int is_B) {
        this.is_B = is_B;
    }

    public int getIs_C() {
        return is_C;
    }

    public void setIs_C(int is_C) {
        this.is_C = is_C;
    }

    public int getIs_D() {
        return is_D;
    }

    public void setIs_D(int is_D) {
        this.is_D = is_D;
    }

    public int getPick() {
        return pick;
    }

    public void setPick(int pick) {
        this.pick = pick;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
