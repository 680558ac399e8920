/*
 * Carries a string status, a message and a list of DataBean rows, each holding five strings read
 * through getters: username, company, thumb, business and address.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;
import java.util.List;

public class CompanyListModel implements Serializable {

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

    /**
     * The row has no setters, so once its fields are filled this class offers no way to change
     * them.
     */
    public static class DataBean implements Serializable {

        private String username;
        private String company;
        private String thumb;
        private String business;
        private String address;

        public String getUsername() {
            return username;
        }

        public String getCompany() {
            return company;
        }

        public String getThumb() {
            return thumb;
        }

        public String getBusiness() {
            return business;
        }

        public String getAddress() {
            return address;
        }
    }
}
