/*
 * Home recommendation grid on GroupAdapter: each home_grid_item cell loads the bean's thumb into
 * grid_img and shows its title, with image caching fixed once per adapter.
 */
package com.solvero.zgjt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvero.zgjt.R;
import com.solvero.zgjt.model.InfoModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 首页推荐宫格：图片和标题；下拉刷新后新建的适配器（isloading）不用内存里的旧图
 */
public class RecommendAdapter extends GroupAdapter<InfoModel.DataBean.RecommendListBean> {
    private final DisplayImageOptions options;

    public RecommendAdapter(Context context, boolean isloading) {
        super(context);
        // The flag is inverted: isloading true gives cacheInMemory(false), so images are kept only
        // on disk, while false caches them in memory too. Disk caching stays on either way.
        options = imageOptions(!isloading);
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
