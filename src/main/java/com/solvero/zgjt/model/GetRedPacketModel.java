/*
 * Wraps a string status, a message and a single DataBean whose only field, money, is a String.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;

public class GetRedPacketModel implements Serializable {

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
         * Text rather than a number, so parse it before doing any sums.
         */
        private String money;

        public String getMoney() {
            return money;
        }
    }
}
