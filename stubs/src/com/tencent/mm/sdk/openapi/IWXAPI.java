// Stand-in for the messenger SDK's IWXAPI: the messenger app and its payment can't be had here.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
    boolean registerApp(String appId);
}
