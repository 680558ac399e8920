// Stand-in for the messenger SDK's PayReq: the messenger app and its payment can't be had here.
// The app only creates one; it sets no fields.
package com.tencent.mm.sdk.modelpay;

public class PayReq {
}
