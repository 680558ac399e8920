/*
 * Click callback for multi-type lists, giving holder, item, position and action code.
 */
package com.solvero.zgjt.interfaces;

import com.solvero.zgjt.util.CommonViewHolder;

/**
 * 多类型列表项点击监听接口
 */
public interface OnMultiTypeItemClickListeners<T> {
    void onItemClick(CommonViewHolder holder,T data, int pos, int action);
}
