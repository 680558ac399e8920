package com.solvero.zgjt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvero.zgjt.R;
import com.solvero.zgjt.model.MovieModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频宫格：标题和简介
 */
public class MovieGdAdapter extends BaseAdapter {
    private Context mContext;
    private List<MovieModel.DataBean> mDatas = new ArrayList<>();

    public MovieGdAdapter(Context context) {
        mContext = context;
    }

    public void addGroup(List<MovieModel.DataBean> item, boolean isclear) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.character_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.grid_title)).setText(mDatas.get(position).getTitle());
        ((TextView) convertView.findViewById(R.id.grid_subtitle)).setText(mDatas.get(position).getIntroduce());
        return convertView;
    }
}
