/*
 * Holds an int status, a message and a list of DataBean schools, each with an id, name, image,
 * address, distance text, a float score with an int counterpart, star count, minimum price and an
 * is_sign flag.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;
import java.util.List;

public class SchoolModel implements Serializable {

    private int status;
    private String msg;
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

    public static class DataBean implements Serializable {

        private int school_id;
        private String school_name;
        private String image;
        private String school_address;
        /**
         * Distance is text, so sorting by it needs parsing first.
         */
        private String distance;
        /**
         * school_score and school_score_int are stored independently; nothing here derives one
         * from the other, so each keeps whatever value it was given.
         */
        private float school_score;
        private int school_score_int;
        private int star_nums;
        private int min_price;
        private int is_sign;

        public int getSchool_id() {
            return school_id;
        }

        public String getSchool_name() {
            return school_name;
        }

        public String getImage() {
            return image;
        }

        public String getSchool_address() {
            return school_address;
        }

        public String getDistance() {
            return distance;
        }

        public float getSchool_score() {
            return school_score;
        }

        public int getSchool_score_int() {
            return school_score_int;
        }

        public int getStar_nums() {
            return star_nums;
        }

        public int getMin_price() {
            return min_price;
        }

        public int getIs_sign() {
            return is_sign;
        }
    }
}
