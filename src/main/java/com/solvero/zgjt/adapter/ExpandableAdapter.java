/*
 * Shows classification groups as an expandable list, where each group has one child row holding a
 * grid of that group's entries. Groups arrive through addGroup, and getChildView builds a fresh
 * GridAdapter over the group's entry list for each bind. A grid tap changes that list's choosed
 * flags and refreshes the grid. A tap on the last entry of the last group is passed to the
 * listener set through OnChoseLocationClick. That listener must be set before such a tap, because
 * it is called without a null check.
 */
package com.solvero.zgjt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvero.zgjt.R;
import com.solvero.zgjt.bean.CompanyClassifyBean;
import com.solvero.zgjt.view.MyGridView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class ExpandableAdapter extends BaseExpandableListAdapter {

    private List<CompanyClassifyBean> mDatas;
    private Context mContext;
    private OnChoseLocationClick mOnChoseLocationClick;

    public ExpandableAdapter(Context context) {
        this.mContext = context;
        this.mDatas = new ArrayList<CompanyClassifyBean>();
    }

    /**
     * Registers the callback used for the last entry of the last group.
     */
    public void OnChoseLocationClick(OnChoseLocationClick onItemClickListener) {
        this.mOnChoseLocationClick = onItemClickListener;
    }

    /**
     * With isclear true the groups are replaced, otherwise appended. Each group's entry count is
     * logged, so getDataBean() must not be null for any group.
     */
    public void addGroup(List<CompanyClassifyBean> item, boolean isclear) {
        if (isclear) {
            clearGroup();
        }
        mDatas.addAll(item);
        for (int i = 0; i < mDatas.size(); i++) {
            Logger.e("" + mDatas.get(i).getDataBean().size());
        }
        notifyDataSetChanged();
    }

    public void clearGroup() {
        mDatas.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getGroupCount() {
        return mDatas.size() == 0 ? 0 : mDatas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child: the whole grid of its entries.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mDatas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the entry at childPosition in the group's list, or null when that list is null.
        // Because of the single child, childPosition is always 0 in practice.
        return (mDatas.get(groupPosition).getDataBean() != null) ? mDatas.get(groupPosition).getDataBean().get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView
                    = LayoutInflater.from(mContext).inflate(R.layout.company_choose_group_item, parent, false);
            GroupViewHolder mHolder = new GroupViewHolder();
            mHolder.tvclassify = (TextView) convertView.findViewById(R.id.tv_classify);
            mHolder.ivExpand = (ImageView) convertView.findViewById(R.id.iv_expand);
            convertView.setTag(mHolder);
        }
        GroupViewHolder mHolder = (GroupViewHolder) convertView.getTag();
        mHolder.tvclassify.setText(mDatas.get(groupPosition).getFirstclassify());

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView
                    = LayoutInflater.from(mContext).inflate(R.layout.company_choose_child_item, parent, false);
            ChildViewHolder mHolder = new ChildViewHolder();
            mHolder.gridView = (MyGridView) convertView.findViewById(R.id.gridview);
            convertView.setTag(mHolder);
        }
        ChildViewHolder mHolder = (ChildViewHolder) convertView.getTag();
        // A new GridAdapter wraps the group's own list each time, so choosed flags changed in the
        // grid are written back into mDatas and remain after the group collapses.
        final GridAdapter gridAdapter = new GridAdapter(mDatas.get(groupPosition).getDataBean());
        mHolder.gridView.setAdapter(gridAdapter);
        mHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Both conditions must hold. For example, with 3 groups and 5 entries in the last,
                // only group 2, position 4 calls the listener.
                if (groupPosition == mDatas.size() - 1 && position == mDatas.get(groupPosition).getDataBean().size() - 1) {
                    mOnChoseLocationClick.OnChoseLocation(view);
                }


                // In any group but the last, the tapped entry's choosed flag is toggled and all
                // other entries are cleared. A group therefore has at most one chosen entry, and a
                // second tap deselects it. Taps in the last group never change choosed.
                if (groupPosition != mDatas.size() - 1) {
                    mDatas.get(groupPosition).getDataBean().get(position).setChoosed(!mDatas.get(groupPosition).getDataBean().get(position).isChoosed());
                    for (int i = 0; i < mDatas.get(groupPosition).getDataBean().size(); i++) {
                        if (i != position) {
                            mDatas.get(groupPosition).getDataBean().get(i).setChoosed(false);
                        }
                    }
                    gridAdapter.notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as not selectable, so taps are handled by the grid's item listener
        // rather than by the expandable list.
        return false;
    }

    static class GroupViewHolder {
        TextView tvclassify;
        ImageView ivExpand;
    }

    static class ChildViewHolder {
        MyGridView gridView;
    }

    private class GridAdapter extends android.widget.BaseAdapter {
        private List<CompanyClassifyBean.DateBean> mlist;

        public GridAdapter(List<CompanyClassifyBean.DateBean> list) {
            this.mlist = list;
        }

        @Override
        public int getCount() {
            return mlist.size() == 0 ? 0 : mlist.size();
        }

        @Override
        public Object getItem(int position) {
            return mlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.company_select_gd_item, null);
                GridViewHolder mholder = new GridViewHolder();
                mholder.item_rl = (RelativeLayout) convertView.findViewById(R.id.item_rl);
                mholder.item_name = (TextView) convertView.findViewById(R.id.item_name);
                mholder.item_iv = (ImageView) convertView.findViewById(R.id.iv_location);

                convertView.setTag(mholder);
            }
            GridViewHolder mholder = (GridViewHolder) convertView.getTag();

            // A chosen entry gets the highlighted background and red text. The entry named "定位"
            // keeps the plain look even when chosen.
            if (mlist.get(position).isChoosed()) {
                if (mlist.get(position).getName().equals("定位")) {
                    mholder.item_rl.setBackgroundResource(R.drawable.shape_classify_item);
                    mholder.item_name.setTextColor(Color.parseColor("#333333"));
                } else {
                    mholder.item_rl.setBackgroundResource(R.drawable.seladress);
                    mholder.item_name.setTextColor(Color.parseColor("#fe3b32"));
                }
            } else {
                mholder.item_rl.setBackgroundResource(R.drawable.shape_classify_item);
                mholder.item_name.setTextColor(Color.parseColor("#333333"));
            }
            mholder.item_name.setText(mlist.get(position).getName());
            // The location icon appears when islocation is true. Otherwise the entry named "定位"
            // gets the alternate icon, and all other entries hide it with GONE, so it takes no
            // space.
            if (mlist.get(position).islocation()) {
                mholder.item_iv.setVisibility(View.VISIBLE);
                mholder.item_iv.setImageResource(R.drawable.dingwei);
            } else {
                if (mlist.get(position).getName().equals("定位")) {
                    mholder.item_iv.setVisibility(View.VISIBLE);
                    mholder.item_iv.setImageResource(R.drawable.dingwei2);
                } else {
                    mholder.item_iv.setVisibility(View.GONE);
                }
            }

            return convertView;
        }

        class GridViewHolder {
            RelativeLayout item_rl;
            TextView item_name;
            ImageView item_iv;
        }
    }

    public interface OnChoseLocationClick {
        void OnChoseLocation(View view);
    }
}
