/*
 * Serializable response holder with a status code, a message and a DataBean payload. DataBean
 * carries a subject, three groups of provider settings whose fields are prefixed dl_ali_, dl_wx_
 * and dl_wing_, and a nested EnrollOrderBean order record. Each accessor only reads or writes its
 * own field, with no checks or conversion. All three classes implement Serializable, so the whole
 * tree can be serialized as one object.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;

/**
 * Nothing here sets fields on construction: status is 0 and data and msg are null until a setter
 * or a deserializer fills them.
 */
public class ApplyModel implements Serializable {

    private int status;
    /**
     * Must stay a Serializable type; a field of a non-serializable type would make serializing an
     * ApplyModel fail.
     */
    private DataBean data;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Being a static nested class, DataBean holds no reference to an ApplyModel and can be created
     * and serialized by itself.
     */
    public static class DataBean implements Serializable {

        /**
         * The subject string has both a getter and a setter, and no other DataBean field depends
         * on it.
         */
        private String subject;
        /**
         * The five dl_ali_ fields run through dl_ali_notify; each is an independent string with
         * its own getter and setter.
         */
        private String dl_ali_partner;
        private String dl_ali_seller;
        private String dl_ali_rsa_private;
        private String dl_ali_rsa_public;
        private String dl_ali_notify;
        /**
         * The six dl_wx_ fields run through dl_wx_notify, stored and returned exactly as set.
         */
        private String dl_wx_partnerId;
        private String dl_wx_partnerKey;
        private String dl_wx_appId;
        private String dl_wx_appSecret;
        private String dl_wx_paySignKey;
        private String dl_wx_notify;
        /**
         * The four dl_wing_ fields run through dl_wing_notify, with the same plain accessors.
         */
        private String dl_wing_merchantId;
        private String dl_wing_merchantPwd;
        private String dl_wing_merchantKey;
        private String dl_wing_notify;
        /**
         * Null until set; callers that read the order through getEnrollOrder must handle that
         * case.
         */
        private EnrollOrderBean enrollOrder;

        /**
         * The accessors below are not in field order; find each one by its field name rather than
         * by position.
         */
        public String getDl_ali_partner() {
            return dl_ali_partner;
        }

        public void setDl_ali_partner(String dl_ali_partner) {
            this.dl_ali_partner = dl_ali_partner;
        }

        public String getDl_wx_partnerKey() {
            return dl_wx_partnerKey;
        }

        public void setDl_wx_partnerKey(String dl_wx_partnerKey) {
            this.dl_wx_partnerKey = dl_wx_partnerKey;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public EnrollOrderBean getEnrollOrder() {
            return enrollOrder;
        }

        public void setEnrollOrder(EnrollOrderBean enrollOrder) {
            this.enrollOrder = enrollOrder;
        }

        public String getDl_ali_rsa_public() {
            return dl_ali_rsa_public;
        }

        public void setDl_ali_rsa_public(String dl_ali_rsa_public) {
            this.dl_ali_rsa_public = dl_ali_rsa_public;
        }

        public String getDl_wx_paySignKey() {
            return dl_wx_paySignKey;
        }

        public void setDl_wx_paySignKey(String dl_wx_paySignKey) {
            this.dl_wx_paySignKey = dl_wx_paySignKey;
        }

        public String getDl_wx_partnerId() {
            return dl_wx_partnerId;
        }

        public void setDl_wx_partnerId(String dl_wx_partnerId) {
            this.dl_wx_partnerId = dl_wx_partnerId;
        }

        public String getDl_wx_notify() {
            return dl_wx_notify;
        }

        public void setDl_wx_notify(String dl_wx_notify) {
            this.dl_wx_notify = dl_wx_notify;
        }

        public String getDl_ali_rsa_private() {
            return dl_ali_rsa_private;
        }

        public void setDl_ali_rsa_private(String dl_ali_rsa_private) {
            this.dl_ali_rsa_private = dl_ali_rsa_private;
        }

        public String getDl_ali_seller() {
            return dl_ali_seller;
        }

        public void setDl_ali_seller(String dl_ali_seller) {
            this.dl_ali_seller = dl_ali_seller;
        }

        public String getDl_wx_appSecret() {
            return dl_wx_appSecret;
        }

        public void setDl_wx_appSecret(String dl_wx_appSecret) {
            this.dl_wx_appSecret = dl_wx_appSecret;
        }

        public String getDl_ali_notify() {
            return dl_ali_notify;
        }

        public void setDl_ali_notify(String dl_ali_notify) {
            this.dl_ali_notify = dl_ali_notify;
        }

        public String getDl_wing_merchantId() {
            return dl_wing_merchantId;
        }

        public void setDl_wing_merchantId(String dl_wing_merchantId) {
            this.dl_wing_merchantId = dl_wing_merchantId;
        }

        public String getDl_wing_merchantKey() {
            return dl_wing_merchantKey;
        }

        public void setDl_wing_merchantKey(String dl_wing_merchantKey) {
            this.dl_wing_merchantKey = dl_wing_merchantKey;
        }

        public String getDl_wing_merchantPwd() {
            return dl_wing_merchantPwd;
        }

        public void setDl_wing_merchantPwd(String dl_wing_merchantPwd) {
            this.dl_wing_merchantPwd = dl_wing_merchantPwd;
        }

        public String getDl_wing_notify() {
            return dl_wing_notify;
        }

        public void setDl_wing_notify(String dl_wing_notify) {
            this.dl_wing_notify = dl_wing_notify;
        }

        public String getDl_wx_appId() {
            return dl_wx_appId;
        }

        public void setDl_wx_appId(String dl_wx_appId) {
            this.dl_wx_appId = dl_wx_appId;
        }

        /**
         * Static nested and Serializable, like DataBean, so an order record can be built, passed
         * or serialized without its enclosing objects.
         */
        public static class EnrollOrderBean implements Serializable {

            private int id;
            private String order_sn;
            private int student_id;
            private int school_id;
            private int class_id;
            /**
             * money (double) and money_int (int) are stored separately; neither is computed from
             * the other.
             */
            private double money;
            private int money_int;
            private String full_name;
            private String phone;
            private int order_state;
            /**
             * create_time and update_time are plain ints with no conversion in this class.
             */
            private int create_time;
            private int update_time;
            private int from_source;
            /**
             * sale_price is a double beside sale_price_int, while installment_price and
             * installment_price_int are both ints.
             */
            private double sale_price;
            private int sale_price_int;
            private int installment_price;
            private int installment_price_int;
            /**
             * remind_money_int has no double counterpart in this class.
             */
            private int remind_money_int;

            /**
             * Every accessor in this class returns or stores its field exactly as given, with no
             * range or null check.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public int getStudent_id() {
                return student_id;
            }

            public void setStudent_id(int student_id) {
                this.student_id = student_id;
            }

            public int getSchool_id() {
                return school_id;
            }

            public void setSchool_id(int school_id) {
                this.school_id = school_id;
            }

            public int getClass_id() {
                return class_id;
            }

            public void setClass_id(int class_id) {
                this.class_id = class_id;
            }

            public double getMoney() {
                return money;
            }

            /**
             * Setting money leaves money_int unchanged, so callers that change one value must
             * update the other themselves.
             */
            public void setMoney(double money) {
                this.money = money;
            }

            public int getMoney_int() {
                return money_int;
            }

            public void setMoney_int(int money_int) {
                this.money_int = money_int;
            }

            public String getFull_name() {
                return full_name;
            }

            public void setFull_name(String full_name) {
                this.full_name = full_name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public int getOrder_state() {
                return order_state;
            }

            public void setOrder_state(int order_state) {
                this.order_state = order_state;
            }

            public int getCreate_time() {
                return create_time;
            }

            public void setCreate_time(int create_time) {
                this.create_time = create_time;
            }

            public int getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(int update_time) {
                this.update_time = update_time;
            }

            public int getFrom_source() {
                return from_source;
            }

            public void setFrom_source(int from_source) {
                this.from_source = from_source;
            }

            public double getSale_price() {
                return sale_price;
            }

            public void setSale_price(double sale_price) {
                this.sale_price = sale_price;
            }

            public int getSale_price_int() {
                return sale_price_int;
            }

            /**
             * Likewise, setSale_price_int does not touch sale_price, and setSale_price does not
             * touch sale_price_int.
             */
            public void setSale_price_int(int sale_price_int) {
                this.sale_price_int = sale_price_int;
            }

            public int getInstallment_price() {
                return installment_price;
            }

            /**
             * This setter changes only installment_price; installment_price_int is changed
             * separately.
             */
            public void setInstallment_price(int installment_price) {
                this.installment_price = installment_price;
            }

            public int getInstallment_price_int() {
                return installment_price_int;
            }

            public void setInstallment_price_int(int installment_price_int) {
                this.installment_price_int = installment_price_int;
            }

            public int getRemind_money_int() {
                return remind_money_int;
            }

            /**
             * Last field of the order record; it is set independently of the money and price
             * fields above.
             */
            public void setRemind_money_int(int remind_money_int) {
                this.remind_money_int = remind_money_int;
            }
        }
    }
}
