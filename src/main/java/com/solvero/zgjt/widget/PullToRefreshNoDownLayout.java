/*
 * Turns off the downward pull of PullToRefreshLayout and offers a listener typed for this class.
 * That listener is adapted onto the parent's listener, so its callbacks receive this layout.
 */
package com.solvero.zgjt.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 只能上拉加载的PullToRefreshLayout：下拉不会刷新，onRefresh不会被触发
 */
public class PullToRefreshNoDownLayout extends PullToRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshNoDownLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshNoDownLayout pullToRefreshLayout);
    }

    public PullToRefreshNoDownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The parent reads this flag only while handling touches, so setting it after super
        // returns turns the pull off before any gesture.
        pullDownEnabled = false;
    }

    /**
     * Overloads the parent's setter; the adapter forwards both callbacks and passes this layout as
     * the argument.
     */
    public void setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                listener.onRefresh(PullToRefreshNoDownLayout.this);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                listener.onLoadMore(PullToRefreshNoDownLayout.this);
            }
        });
    }
}
