package com.solvero.zgjt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvero.zgjt.R;
import com.solvero.zgjt.model.InfoModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页推荐宫格：图片和标题；下拉刷新后新建的适配器（isloading）不用内存里的旧图
 */
public class RecommendAdapter extends BaseAdapter {
    private Context mContext;
    private List<InfoModel.DataBean.RecommendListBean> mDatas = new ArrayList<>();
    private final DisplayImageOptions options;

    public RecommendAdapter(Context context, boolean isloading) {
        mContext = context;
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_item)
                .showImageForEmptyUri(R.drawable.default_item).showImageOnFail(R.drawable.default_item)
                .cacheInMemory(!isloading).cacheOnDisk(true).build();
    }

    public void addGroup(List<InfoModel.DataBean.RecommendListBean> item, boolean isclear) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_grid_item, parent, false);
        }
        ImageLoader.getInstance().displayImage(mDatas.get(position).getThumb(), (ImageView) convertView.findViewById(R.id.grid_img), options);
        ((TextView) convertView.findViewById(R.id.grid_title)).setText(mDatas.get(position).getTitle());
        return convertView;
    }
}
