/*
 * Carries a string status, a message and one DataBean that groups four lists: categories, slides,
 * recommendations and pictures. CategoryListBean pairs an int catid with a catname and is the only
 * nested type with setters. SlideListBean and RecommendListBean share the same three strings,
 * title, thumb and linkurl, and PicListBean adds a description. DataBean also nests
 * FindCpzListBean, with title, description and time strings, and VideoListBean, which declares no
 * members.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;
import java.util.List;

public class InfoModel implements Serializable {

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

        /**
         * Each list stays null until assigned and is returned as the same reference, not a copy,
         * so callers should check for null before iterating.
         */
        private List<CategoryListBean> categoryList;
        private List<SlideListBean> slideList;
        private List<RecommendListBean> recommendList;
        private List<PicListBean> picList;

        public List<CategoryListBean> getCategoryList() {
            return categoryList;
        }

        public List<SlideListBean> getSlideList() {
            return slideList;
        }

        public List<RecommendListBean> getRecommendList() {
            return recommendList;
        }

        public List<PicListBean> getPicList() {
            return picList;
        }

        public static class CategoryListBean implements Serializable {

            private int catid;
            private String catname;

            public int getCatid() {
                return catid;
            }

            /**
             * These setters let a category be changed after it is filled; no other entry type in
             * this model can be changed that way.
             */
            public void setCatid(int catid) {
                this.catid = catid;
            }

            public String getCatname() {
                return catname;
            }

            public void setCatname(String catname) {
                this.catname = catname;
            }
        }

        public static class SlideListBean implements Serializable {

            private String title;
            private String thumb;
            private String linkurl;

            public String getTitle() {
                return title;
            }

            public String getThumb() {
                return thumb;
            }

            public String getLinkurl() {
                return linkurl;
            }
        }

        /**
         * Same fields as SlideListBean but a separate type, so a list of one cannot be assigned
         * where a list of the other is expected.
         */
        public static class RecommendListBean implements Serializable {

            private String title;
            private String thumb;
            private String linkurl;

            public String getTitle() {
                return title;
            }

            public String getThumb() {
                return thumb;
            }

            public String getLinkurl() {
                return linkurl;
            }
        }

        public static class PicListBean implements Serializable {

            private String title;
            private String thumb;
            private String linkurl;
            private String description;

            public String getDescription() {
                return description;
            }

            public String getTitle() {
                return title;
            }

            public String getThumb() {
                return thumb;
            }

            public String getLinkurl() {
                return linkurl;
            }
        }

        public static class FindCpzListBean implements Serializable {

            private String title;
            private String description;
            /**
             * Held as text; nothing here parses it into a date or a number.
             */
            private String time;

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getTime() {
                return time;
            }
        }

        public static class VideoListBean implements Serializable {
        }
    }
}
