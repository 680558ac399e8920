/*
 * Holds a response with a status and a single DataBean, not a list, carrying update_type, the
 * update_content text and two address strings. Both classes have getters only, and nothing in them
 * assigns the fields.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;

public class VersionupdateModel implements Serializable {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int update_type;
        private String update_content;
        private String version_address;
        private String new_version_address;

        public int getUpdate_type() {
            return update_type;
        }

        public String getUpdate_content() {
            return update_content;
        }

        public String getVersion_address() {
            return version_address;
        }

        public String getNew_version_address() {
            return new_version_address;
        }
    }
}
