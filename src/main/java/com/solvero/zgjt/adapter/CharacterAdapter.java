/*
 * Article list adapter built on GroupAdapter's mDatas. Each row shows the article's thumbnail,
 * title and introduction.
 */
package com.solvero.zgjt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvero.zgjt.R;
import com.solvero.zgjt.model.ArticleModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 人物风采、专题报道的文章列表：大图在上，标题和简介在下
 */
public class CharacterAdapter extends GroupAdapter<ArticleModel.DataBean> {
    private final DisplayImageOptions options;

    public CharacterAdapter(Context context) {
        super(context);
        // The display options are built once with GroupAdapter.imageOptions(true) and reused for
        // every row.
        options = imageOptions(true);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated only when there is no recycled view to reuse. All three fields are
        // rebound every time, so a reused row never keeps the previous article.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.character_item, parent, false);
        }
        ImageLoader.getInstance().displayImage(mDatas.get(position).getThumb(), (ImageView) convertView.findViewById(R.id.grid_img), options);
        ((TextView) convertView.findViewById(R.id.grid_title)).setText(mDatas.get(position).getTitle());
        ((TextView) convertView.findViewById(R.id.grid_subtitle)).setText(mDatas.get(position).getIntroduce());
        return convertView;
    }
}
