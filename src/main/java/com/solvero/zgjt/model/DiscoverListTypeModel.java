/*
 * Holds an int status and a list of DataBean entries; unlike most rows in this package, each entry
 * lets callers update hits, love_counts and is_love in place.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;
import java.util.List;

public class DiscoverListTypeModel implements Serializable {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int id;
        private String title;
        private String image;
        private String html_address;
        private int hits;
        private int love_counts;
        /**
         * A boxed Boolean, so it can be null as well as true or false, and unboxing a null, as in
         * if (getIs_love()), throws NullPointerException.
         */
        private Boolean is_love;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getHtml_address() {
            return html_address;
        }

        public int getHits() {
            return hits;
        }

        /**
         * Updates the entry held in the list that getData returns, so anyone holding that list
         * sees the new count.
         */
        public void setHits(int hits) {
            this.hits = hits;
        }

        public int getLove_counts() {
            return love_counts;
        }

        public void setLove_counts(int love_counts) {
            this.love_counts = love_counts;
        }

        public Boolean getIs_love() {
            return is_love;
        }

        public void setIs_love(Boolean is_love) {
            this.is_love = is_love;
        }
    }
}
