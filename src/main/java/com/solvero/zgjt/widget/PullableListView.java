/*
 * Tells PullToRefreshLayout whether the list sits at its top or bottom edge, through static checks
 * that the grid shares.
 */
package com.solvero.zgjt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 可下拉、上拉的ListView：到顶时可下拉，到底时可上拉，没有条目时两者都可以
 */
public class PullableListView extends ListView implements Pullable {

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canPullDown() {
        return atTop(this);
    }

    @Override
    public boolean canPullUp() {
        return atBottom(this);
    }

    /** 没有条目，或第一项可见且顶边不高于上内边距 */
    static boolean atTop(AbsListView v) {
        // && binds before ||, so an empty adapter allows the pull without looking at children;
        // otherwise the first laid-out child must be item 0 and must not start above the top
        // padding.
        return v.getCount() == 0 || v.getFirstVisiblePosition() == 0 && v.getChildCount() > 0
                && v.getChildAt(0).getTop() >= v.getPaddingTop();
    }

    /** 没有条目，或最后一项可见且底边不低于下内边距 */
    static boolean atBottom(AbsListView v) {
        // With 20 items, the last visible position must be 19 and the last child's bottom must lie
        // within the bottom padding.
        return v.getCount() == 0 || v.getLastVisiblePosition() == v.getCount() - 1 && v.getChildCount() > 0
                && v.getChildAt(v.getChildCount() - 1).getBottom() <= v.getHeight() - v.getPaddingBottom();
    }
}
