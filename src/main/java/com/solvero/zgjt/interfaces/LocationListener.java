/*
 * Callback that reports a location as an int type plus a string.
 */
package com.solvero.zgjt.interfaces;

/**
 * 自己写的监听获取定位接口
 */
public interface LocationListener {
    public void onLocation(int type, String locstr);
}
