/*
 * Holds a string status and a list of DataBean entries, each pairing an int catid with a catname,
 * the same shape as CompanyHyModel.DataBean.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;
import java.util.List;

public class ProductFilterModel implements Serializable {

    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int catid;
        private String catname;

        public int getCatid() {
            return catid;
        }

        public String getCatname() {
            return catname;
        }
    }
}
