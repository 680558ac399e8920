/*
 * Holds what a payment screen needs to build an Alipay order: the notify address, partner and
 * seller identifiers, the merchant private key and Alipay public key, plus the order number and
 * amount. Every field is a string with a plain getter and setter and stays null until set; nothing
 * here checks or formats the values.
 */
package com.solvero.zgjt.bean;

public class AlipayPayParams {

    private String dl_ali_notify;   //支付宝异步通知地址
    private String dl_ali_partner;  //合作者身份ID
    private String dl_ali_seller;   //支付宝账号
    private String dl_ali_rsa_private;   //商户私钥
    private String dl_ali_rsa_public;    //支付宝公钥
    private String order_sn;
    /**
     * Kept as text exactly as supplied; nothing here parses it as a number, so its format is
     * whatever the setter received.
     */
    private String money;

    public String getDl_ali_notify() {
        return dl_ali_notify;
    }

    public void setDl_ali_notify(String dl_ali_notify) {
        this.dl_ali_notify = dl_ali_notify;
    }

    public String getDl_ali_partner() {
        return dl_ali_partner;
    }

    public void setDl_ali_partner(String dl_ali_partner) {
        this.dl_ali_partner = dl_ali_partner;
    }

    public String getDl_ali_seller() {
        return dl_ali_seller;
    }

    public void setDl_ali_seller(String dl_ali_seller) {
        this.dl_ali_seller = dl_ali_seller;
    }

    public String getDl_ali_rsa_private() {
        return dl_ali_rsa_private;
    }

    public void setDl_ali_rsa_private(String dl_ali_rsa_private) {
        this.dl_ali_rsa_private = dl_ali_rsa_private;
    }

    public String getDl_ali_rsa_public() {
        return dl_ali_rsa_public;
    }

    public void setDl_ali_rsa_public(String dl_ali_rsa_public) {
        this.dl_ali_rsa_public = dl_ali_rsa_public;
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
