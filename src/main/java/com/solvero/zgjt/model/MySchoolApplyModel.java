/*
 * Holds a string status and one DataBean, which in turn holds a single EnrollOrderBean with the
 * details of one enrollment order. Reaching an order field takes two hops,
 * getData().getEnrollOrder(), and either step returns null until its object is set, so callers
 * must check both. Every field is read-only through getters.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;

public class MySchoolApplyModel implements Serializable {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * Null until set; getEnrollOrder returns this same object, not a copy.
         */
        private EnrollOrderBean enrollOrder;

        public EnrollOrderBean getEnrollOrder() {
            return enrollOrder;
        }

        public static class EnrollOrderBean implements Serializable {

            /**
             * A String, so any leading zeros in the order number are kept as given.
             */
            private String order_sn;
            private String school_name;
            private String full_name;
            private String phone;
            private String area2_name;
            private String license_type_des;
            private String class_name;
            private String class_type_des;
            /**
             * Codes such as order_state and pay_type come with a matching _des string; they are
             * separate fields and nothing here keeps them in step.
             */
            private int order_state;
            private String order_state_des;
            private int pay_type;
            private String pay_type_des;
            /**
             * The four amounts are ints, so they hold whole units only; a value like 12.5 cannot
             * be stored in them.
             */
            private int sale_price_int;
            private int installment_price_int;
            private int money_int;
            private int remind_money_int;

            public String getOrder_sn() {
                return order_sn;
            }

            public String getSchool_name() {
                return school_name;
            }

            public String getFull_name() {
                return full_name;
            }

            public String getPhone() {
                return phone;
            }

            public String getArea2_name() {
                return area2_name;
            }

            public String getLicense_type_des() {
                return license_type_des;
            }

            public String getClass_name() {
                return class_name;
            }

            public String getClass_type_des() {
                return class_type_des;
            }

            public int getOrder_state() {
                return order_state;
            }

            public String getOrder_state_des() {
                return order_state_des;
            }

            public int getPay_type() {
                return pay_type;
            }

            public String getPay_type_des() {
                return pay_type_des;
            }

            public int getSale_price_int() {
                return sale_price_int;
            }

            public int getInstallment_price_int() {
                return installment_price_int;
            }

            public int getMoney_int() {
                return money_int;
            }

            public int getRemind_money_int() {
                return remind_money_int;
            }
        }
    }
}
