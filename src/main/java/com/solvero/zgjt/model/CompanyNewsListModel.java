/*
 * Holds a string status, a message and a list of DataBean entries, each with title, content,
 * editor and linkurl text plus a long edittime.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;
import java.util.List;

public class CompanyNewsListModel implements Serializable {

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

        private String title;
        private String content;
        private String editor;
        /**
         * A primitive long, so an entry that never receives a value reports 0 rather than null,
         * and callers cannot tell "unset" from a real 0.
         */
        private long edittime;
        private String linkurl;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getEditor() {
            return editor;
        }

        public long getEdittime() {
            return edittime;
        }

        public String getLinkurl() {
            return linkurl;
        }
    }
}
