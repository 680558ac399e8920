/*
 * Extends JCBuriedPoint with callbacks for taps on the player, in normal and fullscreen mode, and
 * on the start thumbnail.
 */
package com.solvero.zgjt.viewplayer;

public interface JCBuriedPointStandard extends JCBuriedPoint {


    /**
     * 点击屏幕
     */
    void onClickBlank(String title,Object... objects);

    /**
     * 全屏状态下点击屏幕
     */
    void onClickBlankFullscreen(String title,Object... objects);


    /**
     * 点击开始按钮,背景封面
     */
    void onClickStartThumb(String title,Object... objects);

}
