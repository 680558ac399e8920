/*
 * Binds article entries to list rows showing a thumbnail, a title and an introduction. Callers
 * load data with addGroup, which replaces or appends, and each change calls notifyDataSetChanged.
 * getView reuses rows through a ViewHolder kept in the view tag and loads thumbnails
 * asynchronously with the shared image options.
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
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class ArticleAdapter extends android.widget.BaseAdapter {
    private List<ArticleModel.DataBean> datas;
    private Context mContext;
    /**
     * Shared by every row: default_item is shown while loading, for an empty URI and on failure.
     * Images are cached in memory and on disk and drawn with corners rounded to radius 10.
     */
    private final DisplayImageOptions options;

    public ArticleAdapter(Context mContext) {
        this.mContext = mContext;
        datas = new ArrayList<>();
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_item)
                .showImageForEmptyUri(R.drawable.default_item)
                .showImageOnFail(R.drawable.default_item)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(10))
                .build();
    }

    /**
     * With isclear true the new page replaces the data, otherwise it is appended; e.g. two calls
     * of 10 items with false give 20 rows.
     */
    public void addGroup(List<ArticleModel.DataBean> item, boolean isclear) {

        if (isclear) {
            clearGroup();
        }
        //添加新的数据
        datas.addAll(item);
        notifyDataSetChanged();
    }

    //清除数据源中的数据
    public void clearGroup() {
        datas.clear();
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return datas.size() == 0 ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when data is cleared or replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are inflated only when no recycled view is offered; otherwise the holder saved in
        // the tag is reused.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.article_item, null);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.article_img);
            viewHolder.title = (TextView) convertView.findViewById(R.id.article_title);
            viewHolder.subtitle = (TextView) convertView.findViewById(R.id.article_subtitle);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Logger.e(datas.get(position).getThumb());
        // An empty thumbnail string hides the image so the text takes the row. The else branch
        // sets VISIBLE again because a recycled row may have been hidden.
        if (datas.get(position).getThumb().equals("")) {
            viewHolder.img.setVisibility(View.GONE);
        } else {
            viewHolder.img.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(datas.get(position).getThumb(), viewHolder.img, options);
        }

        viewHolder.title.setText(datas.get(position).getTitle());
        viewHolder.subtitle.setText(datas.get(position).getIntroduce());
        return convertView;
    }

    class ViewHolder {
        ImageView img;
        TextView title;
        TextView subtitle;
    }
}
