/*
 * Bank list answer with a numeric status and entries pairing a bank id with its name; the fields
 * have getters but no setters.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;
import java.util.List;

public class AddBankCarbModel implements Serializable {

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
        private String bankName;

        public int getId() {
            return id;
        }

        public String getBankName() {
            return bankName;
        }
    }
}
