package com.solvero.zgjt.urlscheme;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

public interface SchemeListener {
    /**
     * tab跳转的urlscheme
     *
     * @param toTab 用于主页界面tab跳转，对应界面的下标
     */
    void navigation(int toTab);

    /**
     * 切换主页界面的Fragment
     *
     * @param tabPosition 要切换的Fragment下标，0为首页
     * @return 切换到的Fragment
     */
    Fragment toFragment(int tabPosition);

    /**
     * 获取当前跳转的Context
     *
     * @return 当前跳转的Context
     */
    Context getCurrentContext();

    /**
     * 跳转处理
     *
     * @param intent 跳转的Intent
     */
    void jump(Intent intent);
}
