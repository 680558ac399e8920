/*
 * Holds what a payment screen needs to start a WeChat Pay order: the notify address, app id and
 * secret, partner id and key, the pay signing key, and the order number and amount. Every field is
 * a string with a plain getter and setter and stays null until set; nothing here checks or formats
 * the values.
 */
package com.solvero.zgjt.bean;

public class WeixinPayParams {

    private String dl_wx_notify;
    private String dl_wx_appId;
    private String dl_wx_appSecret;
    private String dl_wx_partnerId;
    private String dl_wx_partnerKey;
    private String dl_wx_paySignKey;
    /**
     * Order fields match those in AlipayPayParams, so both payment paths carry the order number
     * and amount the same way.
     */
    private String order_sn;
    /**
     * Kept as text as received; any conversion to a numeric unit is left to the code that reads
     * it.
     */
    private String money;

    public String getDl_wx_notify() {
        return dl_wx_notify;
    }

    public void setDl_wx_notify(String dl_wx_notify) {
        this.dl_wx_notify = dl_wx_notify;
    }

    public String getDl_wx_appId() {
        return dl_wx_appId;
    }

    public void setDl_wx_appId(String dl_wx_appId) {
        this.dl_wx_appId = dl_wx_appId;
    }

    public String getDl_wx_appSecret() {
        return dl_wx_appSecret;
    }

    public void setDl_wx_appSecret(String dl_wx_appSecret) {
        this.dl_wx_appSecret = dl_wx_appSecret;
    }

    public String getDl_wx_partnerId() {
        return dl_wx_partnerId;
    }

    public void setDl_wx_partnerId(String dl_wx_partnerId) {
        this.dl_wx_partnerId = dl_wx_partnerId;
    }

    public String getDl_wx_partnerKey() {
        return dl_wx_partnerKey;
    }

    public void setDl_wx_partnerKey(String dl_wx_partnerKey) {
        this.dl_wx_partnerKey = dl_wx_partnerKey;
    }

    public String getDl_wx_paySignKey() {
        return dl_wx_paySignKey;
    }

    public void setDl_wx_paySignKey(String dl_wx_paySignKey) {
        this.dl_wx_paySignKey = dl_wx_paySignKey;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
