/*
 * Lets PullToRefreshLayout ask a grid whether it is at its top or bottom, using the same edge
 * checks as PullableListView.
 */
package com.solvero.zgjt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 可下拉、上拉的GridView：到顶时可下拉，到底时可上拉，没有条目时两者都可以
 */
public class PullableGridView extends GridView implements Pullable {

    public PullableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canPullDown() {
        return PullableListView.atTop(this);
    }

    @Override
    public boolean canPullUp() {
        return PullableListView.atBottom(this);
    }
}
