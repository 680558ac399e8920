/*
 * Carries an int status, a message and one DataBean describing a logged-in student account. The
 * outer object is read-only, while DataBean has setters so most of its fields can be updated after
 * login. Not every field has both accessors: student_pwd and loding_type can only be written,
 * while true_name, update_time and areaid_2 can only be read.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;

public class LoginModel implements Serializable {

    /**
     * An int here, whereas several other models in this package keep status as a String, so
     * comparisons must match the type each model uses.
     */
    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Each setter replaces one field and returns nothing, so updates are applied one call at a
     * time with no check on the value.
     */
    public static class DataBean implements Serializable {

        /**
         * Primitive ints such as student_id default to 0, so an id that was never filled cannot be
         * told apart from a real 0.
         */
        private int student_id;
        private String student_name;
        private String student_pwd;
        private String student_phone;
        private String student_image_new;
        private String true_name;
        /**
         * Floats hold the two predeposit balances, so a value like 0.1 is stored only
         * approximately and repeated sums can drift by small fractions.
         */
        private float available_predeposit;
        private float freeze_predeposit;
        /**
         * identity_type and identity_value are set and read independently; nothing here checks
         * that they agree.
         */
        private int identity_type;
        private String identity_value;
        private String ip;
        /**
         * Stored as a long while update_time is an int, whose range ends at 2147483647, so the two
         * fields can hold values of different size.
         */
        private long last_login;
        private int login_times;
        private int update_time;
        private int study_state;
        private int school_id;
        private int class_id;
        private int areaid_2;
        private String authxcid;
        private int loding_type;
        private String uploadPrefix;

        public int getStudent_id() {
            return student_id;
        }

        public void setStudent_id(int student_id) {
            this.student_id = student_id;
        }

        public String getStudent_name() {
            return student_name;
        }

        public void setStudent_name(String student_name) {
            this.student_name = student_name;
        }

        public void setStudent_pwd(String student_pwd) {
            this.student_pwd = student_pwd;
        }

        public String getStudent_phone() {
            return student_phone;
        }

        public void setStudent_phone(String student_phone) {
            this.student_phone = student_phone;
        }

        public String getStudent_image_new() {
            return student_image_new;
        }

        public void setStudent_image_new(String student_image_new) {
            this.student_image_new = student_image_new;
        }

        public String getTrue_name() {
            return true_name;
        }

        public float getAvailable_predeposit() {
            return available_predeposit;
        }

        /**
         * No bound is checked, so a negative balance is stored exactly as given.
         */
        public void setAvailable_predeposit(float available_predeposit) {
            this.available_predeposit = available_predeposit;
        }

        public float getFreeze_predeposit() {
            return freeze_predeposit;
        }

        public void setFreeze_predeposit(float freeze_predeposit) {
            this.freeze_predeposit = freeze_predeposit;
        }

        public int getIdentity_type() {
            return identity_type;
        }

        public void setIdentity_type(int identity_type) {
            this.identity_type = identity_type;
        }

        public String getIdentity_value() {
            return identity_value;
        }

        public void setIdentity_value(String identity_value) {
            this.identity_value = identity_value;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public long getLast_login() {
            return last_login;
        }

        public void setLast_login(long last_login) {
            this.last_login = last_login;
        }

        public int getLogin_times() {
            return login_times;
        }

        public void setLogin_times(int login_times) {
            this.login_times = login_times;
        }

        public int getUpdate_time() {
            return update_time;
        }

        public int getStudy_state() {
            return study_state;
        }

        public void setStudy_state(int study_state) {
            this.study_state = study_state;
        }

        public int getSchool_id() {
            return school_id;
        }

        public void setSchool_id(int school_id) {
            this.school_id = school_id;
        }

        public int getClass_id() {
            return class_id;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public int getAreaid_2() {
            return areaid_2;
        }

        public String getAuthxcid() {
            return authxcid;
        }

        /**
         * Accepts any string, including null, and replaces the previous value.
         */
        public void setAuthxcid(String authxcid) {
            this.authxcid = authxcid;
        }

        public void setLoding_type(int loding_type) {
            this.loding_type = loding_type;
        }

        public String getUploadPrefix() {
            return uploadPrefix;
        }

        public void setUploadPrefix(String uploadPrefix) {
            this.uploadPrefix = uploadPrefix;
        }
    }
}
