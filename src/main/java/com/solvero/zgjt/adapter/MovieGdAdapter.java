/*
 * Grid of videos built on GroupAdapter: each cell reuses the character_item layout of the news
 * list but fills only the title and the introduction text, leaving its image view untouched.
 */
package com.solvero.zgjt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvero.zgjt.R;
import com.solvero.zgjt.model.MovieModel;

/**
 * 视频宫格：标题和简介
 */
public class MovieGdAdapter extends GroupAdapter<MovieModel.DataBean> {

    /**
     * Rows arrive through addGroup; the list starts empty.
     */
    public MovieGdAdapter(Context context) {
        super(context);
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
