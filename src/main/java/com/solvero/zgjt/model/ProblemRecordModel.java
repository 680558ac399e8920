/*
 * Records one answered item as a flat set of int ids and flags plus a strchoose string, filled
 * through setters. id, km_type, exercise_type and chapter_type have only setters, so values
 * written there are never read back through this class; the other fields have both getters and
 * setters.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;

public class ProblemRecordModel implements Serializable {

    private int id;
    private int km_type;
    private int exercise_type;
    private int chapter_type;
    private int exercise_id;
    /**
     * An int rather than a boolean, so it accepts any value, not just 0 and 1.
     */
    private int for_wrong;
    private int optional;
    private String strchoose;
    /**
     * The four is_ fields are separate ints, so any combination of them may be set at once;
     * nothing here enforces a single choice.
     */
    private int is_A;
    private int is_B;
    private int is_C;
    private int is_D;

    public void setId(int id) {
        this.id = id;
    }

    public void setKm_type(int km_type) {
        this.km_type = km_type;
    }

    public void setExercise_type(int exercise_type) {
        this.exercise_type = exercise_type;
    }

    public void setChapter_type(int chapter_type) {
        this.chapter_type = chapter_type;
    }

    public int getExercise_id() {
        return exercise_id;
    }

    public void setExercise_id(int exercise_id) {
        this.exercise_id = exercise_id;
    }

    public int getFor_wrong() {
        return for_wrong;
    }

    public void setFor_wrong(int for_wrong) {
        this.for_wrong = for_wrong;
    }

    public int getOptional() {
        return optional;
    }

    public void setOptional(int optional) {
        this.optional = optional;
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
}
