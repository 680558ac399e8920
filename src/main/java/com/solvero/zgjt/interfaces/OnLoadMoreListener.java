/*
 * Callback asking for more list data; isTop flags which end.
 */
package com.solvero.zgjt.interfaces;

/**
 * 滚动更多监听接口
 */
public interface OnLoadMoreListener {
    void onLoadMore(boolean isTop);
}
