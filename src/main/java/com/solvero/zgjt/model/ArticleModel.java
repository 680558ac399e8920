/*
 * Article list answer: a status text and entries holding title, introduction, thumbnail and link,
 * read through getters only.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;
import java.util.List;

public class ArticleModel implements Serializable {

    /**
     * status is text here, whereas BaseModel keeps it as an int.
     */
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
        private String introduce;
        private String thumb;
        private String linkurl;

        public String getTitle() {
            return title;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getThumb() {
            return thumb;
        }

        public String getLinkurl() {
            return linkurl;
        }
    }
}
