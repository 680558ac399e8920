/*
 * Banner list answer: a status text plus entries of title, image address and link. No setters
 * exist, so values can only arrive through reflection or deserialization.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;
import java.util.List;

public class AdListBannerModel implements Serializable {

    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String title;
        private String image_src;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getImage_src() {
            return image_src;
        }

        public String getUrl() {
            return url;
        }
    }
}
