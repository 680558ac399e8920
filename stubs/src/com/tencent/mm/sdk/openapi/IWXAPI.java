// Stand-in for the messenger SDK's IWXAPI: the messenger app and its payment can't be had here.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** Hands the request to the messenger app; false when it could not be sent. */
    boolean sendReq(PayReq req);
}
