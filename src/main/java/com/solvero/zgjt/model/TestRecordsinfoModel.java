/*
 * Holds one test result: its km_type, the score, counts of right, wrong and not_done answers, and
 * the moment it happened, kept both as a long timestamp and as a ready-made time string. It is a
 * mutable Serializable bean. id has a setter but no getter, so it can be written but not read back
 * through this class.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;

public class TestRecordsinfoModel implements Serializable {

    private int id;
    private int km_type;
    private int score;
    private int right_num;
    private int wrong_num;
    private int not_done;
    /**
     * timestamp and time are set separately, and nothing here keeps the string in step with the
     * number.
     */
    private long timestamp;
    private String time;

    public void setId(int id) {
        this.id = id;
    }

    public int getKm_type() {
        return km_type;
    }

    public void setKm_type(int km_type) {
        this.km_type = km_type;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getRight_num() {
        return right_num;
    }

    public void setRight_num(int right_num) {
        this.right_num = right_num;
    }

    public int getWrong_num() {
        return wrong_num;
    }

    public void setWrong_num(int wrong_num) {
        this.wrong_num = wrong_num;
    }

    public int getNot_done() {
        return not_done;
    }

    public void setNot_done(int not_done) {
        this.not_done = not_done;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
