/*
 * Holds a list response (status, msg, data) whose data entries are DataBean records, each
 * describing one question: title and images, answer, note, choice fields, flags and four
 * per-option ints. The outer class offers getters only, and nothing in it assigns its three
 * fields. DataBean is a plain mutable bean with a getter and setter for each field. Both classes
 * are Serializable, so a whole model or a single DataBean can be passed as a Serializable extra,
 * as long as the List held in data is itself a serializable implementation.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure; adding, removing
 * or retyping a field changes it, and instances serialized before the change can no longer be read
 * back.
 */
public class TestQuestionsModel implements Serializable {

    /**
     * Primitive, so an unassigned status reads as 0, while msg and data read as null.
     */
    private int status;
    private String msg;
    /**
     * getData hands out this list itself, not a copy, so changes a caller makes to it show up in
     * this model.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Static nested class, so it needs no outer instance and holds no link back to the enclosing
     * model; it serializes on its own.
     */
    public static class DataBean implements Serializable {

        private int exercise_id;
        private String title;
        private String image;
        private String new_image;
        private String answer;
        private String note;
        private int driving_rank;
        private int km_type;
        private int e_type;
        /**
         * An int, unlike the long timestamp in TestRecordsinfoModel, so it holds values up to
         * Integer.MAX_VALUE only.
         */
        private int create_time;
        private int is_del;
        private String choose_list;
        /**
         * Read through is_collect() and is_cut() but written through setIs_collect and setIs_cut,
         * so for these two flags the getter and setter names do not pair up the way the other
         * fields' names do.
         */
        private boolean is_collect;
        private boolean is_cut;
        private int img_type;
        private int didnot;
        private int optional;
        private String strchoose;
        /**
         * One int per option A to D, each with its own getter and setter; WrongTopicModel has
         * fields with the same names (and strchoose and e_type), so values can be carried across
         * by name.
         */
        private int is_A;
        private int is_B;
        private int is_C;
        private int is_D;
        private int for_wrong;

        public boolean is_collect() {
            return is_collect;
        }

        public boolean is_cut() {
            return is_cut;
        }

        public int getExercise_id() {
            return exercise_id;
        }

        public void setExercise_id(int exercise_id) {
            this.exercise_id = exercise_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getNew_image() {
            return new_image;
        }

        public void setNew_image(String new_image) {
            this.new_image = new_image;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public int getDriving_rank() {
            return driving_rank;
        }

        public void setDriving_rank(int driving_rank) {
            this.driving_rank = driving_rank;
        }

        public int getKm_type() {
            return km_type;
        }

        public void setKm_type(int km_type) {
            this.km_type = km_type;
        }

        public int getE_type() {
            return e_type;
        }

        public void setE_type(int e_type) {
            this.e_type = e_type;
        }

        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public int getIs_del() {
            return is_del;
        }

        public void setIs_del(int is_del) {
            this.is_del = is_del;
        }

        public String getChoose_list() {
            return choose_list;
        }

        public void setChoose_list(String choose_list) {
            this.choose_list = choose_list;
        }

        public void setIs_collect(boolean is_collect) {
            this.is_collect = is_collect;
        }

        public void setIs_cut(boolean is_cut) {
            this.is_cut = is_cut;
        }

        public int getImg_type() {
            return img_type;
        }

        public void setImg_type(int img_type) {
            this.img_type = img_type;
        }

        public int getDidnot() {
            return didnot;
        }

        public void setDidnot(int didnot) {
            this.didnot = didnot;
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

        public int getFor_wrong() {
            return for_wrong;
        }

        public void setFor_wrong(int for_wrong) {
            this.for_wrong = for_wrong;
        }
    }
}
