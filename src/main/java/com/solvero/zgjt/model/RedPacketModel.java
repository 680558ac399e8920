/*
 * Holds a string status and one DataBean whose allRedPacket list gives each red packet's order
 * number, amount, state code and time string. Reaching an entry takes getData().getAllRedPacket(),
 * and either step may return null.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;
import java.util.List;

public class RedPacketModel implements Serializable {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private List<AllRedPacketBean> allRedPacket;

        public List<AllRedPacketBean> getAllRedPacket() {
            return allRedPacket;
        }

        public static class AllRedPacketBean implements Serializable {

            private String order_sn;
            /**
             * The amount is kept as a String; parse it before adding, since "1.5" + "2"
             * concatenates to "1.52".
             */
            private String redpacket_money;
            private int redpacket_state;
            private String redpacket_time_str;

            public String getOrder_sn() {
                return order_sn;
            }

            public String getRedpacket_money() {
                return redpacket_money;
            }

            public int getRedpacket_state() {
                return redpacket_state;
            }

            public String getRedpacket_time_str() {
                return redpacket_time_str;
            }
        }
    }
}
