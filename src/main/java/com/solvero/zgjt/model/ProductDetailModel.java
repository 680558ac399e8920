/*
 * Carries a string status, a message and one DataBean describing a single product: owner username,
 * title, brand, price text, hit count, add time, three image fields and an introduction.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;

public class ProductDetailModel implements Serializable {

    private String status;
    private String msg;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String username;
        private String title;
        private String brand;
        private String price;
        private int hits;
        /**
         * A long, so it can hold values past the int limit of 2147483647; it reads 0 when never
         * assigned.
         */
        private long addtime;
        /**
         * Three separate image fields, thumb, thumb1 and thumb2, rather than a list, so code that
         * shows them must read each one and handle any that is null.
         */
        private String thumb;
        private String thumb1;
        private String thumb2;
        private String introduce;

        public String getUsername() {
            return username;
        }

        public String getTitle() {
            return title;
        }

        public String getBrand() {
            return brand;
        }

        public String getPrice() {
            return price;
        }

        public int getHits() {
            return hits;
        }

        public long getAddtime() {
            return addtime;
        }

        public String getThumb() {
            return thumb;
        }

        public String getThumb1() {
            return thumb1;
        }

        public String getThumb2() {
            return thumb2;
        }

        public String getIntroduce() {
            return introduce;
        }
    }
}
