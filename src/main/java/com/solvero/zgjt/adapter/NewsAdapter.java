/*
 * Feeds a list view with news rows from an in-memory list that callers fill through addGroup and
 * empty through clearGroup, each of which tells the view to redraw. getCount caps the rows at
 * three, so only the first three items are ever bound. getView inflates a row or reuses one, keeps
 * its three text views in a ViewHolder stored as the view tag, then writes the title, description
 * and a formatted time.
 */
package com.solvero.zgjt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvero.zgjt.R;
import com.solvero.zgjt.model.InfoModel;
import com.solvero.zgjt.util.DateUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Backing list; it starts empty and changes only through addGroup and clearGroup, which keep
     * the view in step by calling notifyDataSetChanged.
     */
    private List<InfoModel.DataBean.FindCpzListBean> mDatas;
    private final DisplayImageOptions options;

    @Override
    public int getCount() {
        // Caps the row count at three: size 0 gives 0, size 2 gives 2, size 5 gives 3, so the list
        // view never asks for a position past the third item.
        int count = 3;
        if (mDatas.size() == 0) {
            count = 0;
        }else if (mDatas.size() < 3){
            count = mDatas.size();
        }
        return count;
    }

    @Override
    public Object getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder mHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.new_item, null);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        mHolder.newsTitle.setText(mDatas.get(position).getTitle());
        mHolder.newsDesc.setText(mDatas.get(position).getDescription());
        // A non-empty time must be a string of decimal digits, because Long.parseLong throws
        // NumberFormatException otherwise; null or empty skips parsing.
        if (mDatas.get(position).getTime() != null && !mDatas.get(position).getTime().equals("")) {
            long timestamp = Long.parseLong(mDatas.get(position).getTime());
            String date=DateUtils.translateDate(timestamp);
            mHolder.newsTime.setText(date);
        }else {
            // Setting empty text matters because a reused row may still show the previous item's
            // time.
            mHolder.newsTime.setText("");
        }
        return convertView;
    }


    class ViewHolder {
        private final TextView newsTitle;
        private final TextView newsDesc;
        private final TextView newsTime;

        public ViewHolder(View convertView) {
            newsTitle = (TextView) convertView.findViewById(R.id.new_title);
            newsDesc = (TextView) convertView.findViewById(R.id.new_desc);
            newsTime = (TextView) convertView.findViewById(R.id.news_time);
        }
    }

    public NewsAdapter(Context context) {
        this.mContext = context;
        mDatas = new ArrayList<>();
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_item) //设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.default_item)//设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.default_item)  //设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中
                .displayer(new FadeInBitmapDisplayer(300))// 设置图片渐显效果
                .build();
    }

    /**
     * Appends items in order; with isclear true the old items are dropped first, so a refresh
     * replaces the list instead of adding copies.
     */
    public void addGroup(List<InfoModel.DataBean.FindCpzListBean> item, boolean isclear) {
        if (isclear) {
            clearGroup();
        }
        mDatas.addAll(item);
        notifyDataSetChanged();
    }


    public void clearGroup() {
        mDatas.clear();
        notifyDataSetChanged();
    }
}
