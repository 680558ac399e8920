/*
 * Holds a list response (status, msg, data) whose entries each carry a type code, a money text, an
 * available_predeposit float, an info text and a create_time string. Every field is exposed only
 * through a getter, and nothing in either class assigns them.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;
import java.util.List;

public class TouchBalanceModel implements Serializable {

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

        private int type;
        /**
         * money is text while available_predeposit is a float, so any arithmetic on money needs
         * parsing first.
         */
        private String money;
        private float available_predeposit;
        private String info;
        private String create_time;

        public int getType() {
            return type;
        }

        public String getMoney() {
            return money;
        }

        public float getAvailable_predeposit() {
            return available_predeposit;
        }

        public String getInfo() {
            return info;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
