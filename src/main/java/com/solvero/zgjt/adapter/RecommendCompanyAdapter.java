/*
 * Grid of recommended companies on GroupAdapter: each cell uses the same home_grid_item layout as
 * RecommendAdapter, loading the company thumb into grid_img and showing the company name as the
 * title.
 */
package com.solvero.zgjt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvero.zgjt.R;
import com.solvero.zgjt.model.CompanyListModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 推荐企业宫格：企业图片和名称
 */
public class RecommendCompanyAdapter extends GroupAdapter<CompanyListModel.DataBean> {
    private final DisplayImageOptions options;

    public RecommendCompanyAdapter(Context context) {
        super(context);
        // Always caches in memory and on disk, unlike RecommendAdapter, whose memory caching
        // depends on its constructor flag.
        options = imageOptions(true);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_grid_item, parent, false);
        }
        // The title slot takes getCompany, as this bean has no title field.
        ImageLoader.getInstance().displayImage(mDatas.get(position).getThumb(), (ImageView) convertView.findViewById(R.id.grid_img), options);
        ((TextView) convertView.findViewById(R.id.grid_title)).setText(mDatas.get(position).getCompany());
        return convertView;
    }
}
