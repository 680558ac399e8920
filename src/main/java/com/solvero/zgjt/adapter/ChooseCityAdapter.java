/*
 * Grid adapter listing area names from CityModel data, one cell per entry. addGroup replaces or
 * appends the data and refreshes the grid. getView inflates a cell only when none is recycled and
 * fills it through a holder kept in the view tag.
 */
package com.solvero.zgjt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvero.zgjt.R;
import com.solvero.zgjt.model.CityModel;

import java.util.ArrayList;
import java.util.List;

public class ChooseCityAdapter extends android.widget.BaseAdapter {
    private Context mContext;
    private List<CityModel.DataBean> mDatas;
    public ChooseCityAdapter(Context context) {
        mContext = context;
        mDatas = new ArrayList<>();
    }
    // 在数据集后添加数据
    public void addGroup(List<CityModel.DataBean> item, boolean isclear) {

        // isclear true drops the current areas before the new ones are added.
        if (isclear) {
            clearGroup();
        }
        //添加新的数据
        mDatas.addAll(item);
        notifyDataSetChanged();
    }

    //清除数据源中的数据
    public void clearGroup() {
        mDatas.clear();
        notifyDataSetChanged();

    }
    @Override
    public int getCount() {
        // Both branches return the size, so an empty list gives 0 cells.
        return mDatas.size() == 0 ? 0 : mDatas.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.company_select_gd_item, null);
            GridViewHolder mholder = new GridViewHolder();
            mholder.item_rl = (RelativeLayout) convertView.findViewById(R.id.item_rl);
            mholder.item_name = (TextView) convertView.findViewById(R.id.item_name);
            mholder.item_iv = (ImageView) convertView.findViewById(R.id.iv_location);
            convertView.setTag(mholder);
        }

        // The holder is read from the tag for new and recycled cells alike, since it was attached
        // at inflation.
        GridViewHolder mholder = (GridViewHolder) convertView.getTag();
        mholder.item_name.setText(mDatas.get(position).getAreaname());
        // The background and the hidden location icon are set on every bind, so each cell looks
        // the same whatever view it reuses.
        mholder.item_rl.setBackgroundResource(R.drawable.shape_classify_item);
        mholder.item_iv.setVisibility(View.GONE);
        return convertView;
    }

    class GridViewHolder {
        RelativeLayout item_rl;
        TextView item_name;
        ImageView item_iv;
    }
}
