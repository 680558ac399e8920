// Stand-in for the messenger SDK's PayReq: the messenger app and its payment can't be had here.
// It only carries the fields the app fills in.
package com.tencent.mm.sdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
}
