/*
 * Bank card list answer with a numeric status, a message and the cards: each card has an id, bank,
 * card number, account name and a log field, all read through getters only.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;
import java.util.List;

public class BankCardModel implements Serializable {

    /**
     * status is an int here, as in BaseModel, while BaseModels keeps it as text.
     */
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

        private int id;
        private String bank;
        private String card_num;
        private String account_name;
        private String log;

        public int getId() {
            return id;
        }

        public String getBank() {
            return bank;
        }

        public String getCard_num() {
            return card_num;
        }

        public String getAccount_name() {
            return account_name;
        }

        public String getLog() {
            return log;
        }
    }
}
