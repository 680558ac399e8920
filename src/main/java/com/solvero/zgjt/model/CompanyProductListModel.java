/*
 * Carries a string status, a message and a list of DataBean items, each with an int itemid, a
 * title, a thumb and a price.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;
import java.util.List;

public class CompanyProductListModel implements Serializable {

    private String status;
    private String msg;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int itemid;
        private String title;
        private String thumb;
        /**
         * Kept as a String, so callers get the text as received and must parse it themselves
         * before doing any arithmetic.
         */
        private String price;

        public String getPrice() {
            return price;
        }

        public int getItemid() {
            return itemid;
        }

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }
    }
}
