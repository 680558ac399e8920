package com.solvero.zgjt.bean;

/**
 * The order a web page asks to pay from the wallet (androidWalletPay's JSON).
 */
public class WalletPayParam {
    private String orderId;
    private String orderSn;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }
}
