package com.solvero.zgjt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvero.zgjt.R;
import com.solvero.zgjt.model.ProductFilterModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品分类列表：每行一个分类名称
 */
public class ProductFilterAdapter extends BaseAdapter {
    private Context mContext;
    private List<ProductFilterModel.DataBean> mDatas = new ArrayList<>();

    public ProductFilterAdapter(Context context) {
        mContext = context;
    }

    public void addGroup(List<ProductFilterModel.DataBean> item, boolean isclear) {
        if (isclear) {
            mDatas.clear();
        }
        mDatas.addAll(item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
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
