/*
 * GroupAdapter for a product grid. Each cell shows a thumbnail, the title and a "￥ "-prefixed
 * price, and clearGroup empties the grid.
 */
package com.solvero.zgjt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvero.zgjt.R;
import com.solvero.zgjt.model.CompanyProductListModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 产品宫格：图片、名称和价格
 */
public class CompanyProductGridAdapter extends GroupAdapter<CompanyProductListModel.DataBean> {
    private final DisplayImageOptions options;

    public CompanyProductGridAdapter(Context context) {
        super(context);
        options = imageOptions(true);
    }

    /**
     * Empties the backing list and refreshes, which leaves the grid with no cells.
     */
    public void clearGroup() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cells are inflated only when no recycled view is offered, and every field is rebound on
        // each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.product_grid_item, parent, false);
        }
        ImageLoader.getInstance().displayImage(mDatas.get(position).getThumb(), (ImageView) convertView.findViewById(R.id.grid_img), options);
        ((TextView) convertView.findViewById(R.id.grid_title)).setText(mDatas.get(position).getTitle());
        ((TextView) convertView.findViewById(R.id.grid_subtitle)).setText("￥ " + mDatas.get(position).getPrice());
        return convertView;
    }
}
