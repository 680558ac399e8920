/*
 * Company detail answer: a status text, a message and one DataBean holding the profile fields and
 * five lists (news, articles, honours, shop items, photos), each of a small nested class.
 * Everything is read through getters only.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;
import java.util.List;

public class CompanyDetailModel implements Serializable {

    private String status;
    private String msg;
    /**
     * data is a single object here rather than a list.
     */
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Profile of one company; most values are strings, and only capital is numeric.
     */
    public static class DataBean implements Serializable {

        private String username;
        private String company;
        private String type;
        private String mode;
        /**
         * A primitive float, so it reads 0 when never set.
         */
        private float capital;
        private String regyear;
        private String size;
        private String business;
        private String areaname;
        private String address;
        private String telephone;
        private String introduce;
        /**
         * The five lists stay null when never set; there is no empty default.
         */
        private List<NewsBean> newsList;
        private List<ArticleBean> articleList;
        private List<HonorBean> honorList;
        private List<MallBean> mallList;
        /**
         * Photo entries carry their own thumbnail address, like honours and shop items.
         */
        private List<PhotoBean> photoList;

        public String getUsername() {
            return username;
        }

        public String getCompany() {
            return company;
        }

        public String getType() {
            return type;
        }

        public String getMode() {
            return mode;
        }

        public float getCapital() {
            return capital;
        }

        public String getRegyear() {
            return regyear;
        }

        public String getSize() {
            return size;
        }

        public String getBusiness() {
            return business;
        }

        public String getAreaname() {
            return areaname;
        }

        public String getAddress() {
            return address;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getIntroduce() {
            return introduce;
        }

        public List<NewsBean> getNewsList() {
            return newsList;
        }

        public List<ArticleBean> getArticleList() {
            return articleList;
        }

        public List<HonorBean> getHonorList() {
            return honorList;
        }

        public List<MallBean> getMallList() {
            return mallList;
        }

        public List<PhotoBean> getPhotoList() {
            return photoList;
        }

        /**
         * News and article entries share the same shape, a title and an edit time.
         */
        public static class NewsBean implements Serializable {

            private String title;
            /**
             * Boxed Long, so an unset edit time is null rather than 0, and unboxing it then
             * throws.
             */
            private Long edittime;

            public String getTitle() {
                return title;
            }

            public Long getEdittime() {
                return edittime;
            }
        }

        /**
         * Same fields as NewsBean but a separate type, so the two lists cannot be mixed.
         */
        public static class ArticleBean implements Serializable {

            private String title;
            private Long edittime;

            public String getTitle() {
                return title;
            }

            public Long getEdittime() {
                return edittime;
            }
        }

        /**
         * An honour: title, issuing authority, thumbnail and a validity span.
         */
        public static class HonorBean implements Serializable {

            private String title;
            private String authority;
            private String thumb;
            /**
             * fromtime and totime are primitive longs, so unset values read 0, unlike the nullable
             * edit times above.
             */
            private long fromtime;
            private long totime;

            public String getTitle() {
                return title;
            }

            public String getAuthority() {
                return authority;
            }

            public String getThumb() {
                return thumb;
            }

            public long getFromtime() {
                return fromtime;
            }

            public long getTotime() {
                return totime;
            }
        }

        /**
         * A shop item; price is kept as text rather than a number.
         */
        public static class MallBean implements Serializable {

            private String title;
            private String thumb;
            private String price;

            public String getTitle() {
                return title;
            }

            public String getThumb() {
                return thumb;
            }

            public String getPrice() {
                return price;
            }
        }

        /**
         * A photo with a title and a thumbnail address.
         */
        public static class PhotoBean implements Serializable {

            private String title;
            private String thumb;

            public String getTitle() {
                return title;
            }

            public String getThumb() {
                return thumb;
            }
        }
    }
}
