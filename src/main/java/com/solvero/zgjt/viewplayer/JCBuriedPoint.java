package com.solvero.zgjt.viewplayer;

/**
 * 播放器埋点回调的基础接口
 */
public interface JCBuriedPoint {
}
