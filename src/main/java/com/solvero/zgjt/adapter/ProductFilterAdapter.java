/*
 * List of product categories: each row is the product_filter_item layout, whose root is cast to a
 * TextView and given the category name from getCatname.
 */
package com.solvero.zgjt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvero.zgjt.R;
import com.solvero.zgjt.model.ProductFilterModel;

/**
 * 产品分类列表：每行一个分类名称
 */
public class ProductFilterAdapter extends GroupAdapter<ProductFilterModel.DataBean> {

    public ProductFilterAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.product_filter_item, parent, false);
        }
        ((TextView) convertView).setText(mDatas.get(position).getCatname());
        return convertView;
    }
}
