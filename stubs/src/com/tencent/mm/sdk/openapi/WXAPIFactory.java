// Stand-in for the messenger SDK's WXAPIFactory: the messenger app and its payment can't be had
// here. The API it gives finds no app to register with and sends nothing.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendReq(com.tencent.mm.sdk.modelpay.PayReq req) {
                return false;
            }
        };
    }
}
