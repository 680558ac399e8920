/*
 * Holds a list response whose DataBean entries describe videos by their title, description, time,
 * default_image and video strings. Every field is read through a getter only and nothing assigns
 * them, so a newly constructed instance has status 0 and null for its strings and list.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;
import java.util.List;

public class VideoModel implements Serializable {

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

        private String title;
        private String description;
        private String time;
        private String default_image;
        private String video;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getTime() {
            return time;
        }

        public String getDefault_image() {
            return default_image;
        }

        public String getVideo() {
            return video;
        }
    }
}
