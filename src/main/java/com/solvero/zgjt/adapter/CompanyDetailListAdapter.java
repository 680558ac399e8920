/*
 * Backs either the news list or the article list of a company detail screen, and the isnews flag
 * given at construction chooses which. Each of getCount, getItem, getView, addGroup and clearGroup
 * branches on that flag and touches only the chosen list, so the other list stays empty for the
 * whole life of the adapter. addGroup takes the whole detail bean and pulls out the matching
 * sub-list. Rows reuse convertView with a tagged holder and show a title and an edit time
 * formatted to the date and hour.
 */
package com.solvero.zgjt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvero.zgjt.R;
import com.solvero.zgjt.model.CompanyDetailModel;
import com.solvero.zgjt.util.DateUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class CompanyDetailListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Fixed at construction; picks the list that every method reads and writes.
     */
    private boolean isnews;
    private List<CompanyDetailModel.DataBean.NewsBean> mNewsData;
    private List<CompanyDetailModel.DataBean.ArticleBean> mArticleData;
    /**
     * Image options: the default_item drawable while loading, for an empty URI and on failure,
     * memory and disk caching, and corners rounded with radius 10.
     */
    private final DisplayImageOptions options;

    public CompanyDetailListAdapter(Context context, boolean isnews) {
        mContext = context;
        this.isnews = isnews;
        mNewsData = new ArrayList<>();
        mArticleData = new ArrayList<>();
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_item)
                .showImageForEmptyUri(R.drawable.default_item)
                .showImageOnFail(R.drawable.default_item)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(10))
                .build();
    }

    @Override
    public int getCount() {
        // Counts only the list chosen by isnews; both ternary branches give its size.
        int i = 0;
        if (isnews) {
            i = mNewsData.size() == 0 ? 0 : mNewsData.size();
        } else {
            i = mArticleData.size() == 0 ? 0 : mArticleData.size();

        }
        return i;
    }

    @Override
    public Object getItem(int position) {
        // The position indexes the chosen list; a position out of range throws from the list.
        return isnews ? mNewsData.get(position) : mArticleData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated and tagged with its holder; a recycled row returns the holder it
        // was tagged with earlier.
        ViewHolder mHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.company_detail_news_item, null);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        if (isnews) {
            mHolder.title.setText(mNewsData.get(position).getTitle());
            try {
                // Shows the date plus the hour. The edit time is in seconds and scaled to
                // milliseconds; a null edit time throws here and is caught below, which clears the
                // time text.
                String s = DateUtils.longToString(mNewsData.get(position).getEdittime() * 1000L, "yyyy-MM-dd HH");
                mHolder.time.setText(s);
            } catch (Exception e) {
                mHolder.time.setText("");
                e.printStackTrace();
            }
        } else {
            // The article branch does the same as the news branch, using the article's title and
            // edit time, with the same seconds-to-milliseconds scaling and the same blank text on
            // failure.
            mHolder.title.setText(mArticleData.get(position).getTitle());
            try {
                String s = DateUtils.longToString(mArticleData.get(position).getEdittime() * 1000L, "yyyy-MM-dd HH");
                mHolder.time.setText(s);
            } catch (Exception e) {
                mHolder.time.setText("");
                e.printStackTrace();
            }
        }

        return convertView;
    }

    class ViewHolder {
        private TextView title;
        private TextView time;

        public ViewHolder(View itemView) {
            title = (TextView) itemView.findViewById(R.id.company_detail_news_title);
            time = (TextView) itemView.findViewById(R.id.company_detail_news_time);
        }
    }

    /**
     * With isclear true, the chosen list is cleared and notified before the new items are added.
     * If the matching sub-list from the bean is null, addAll throws after the clear has already
     * happened.
     */
    public void addGroup(CompanyDetailModel.DataBean dataBean, boolean isclear) {
        if (isnews) {
            if (isclear)
                clearGroup();
            mNewsData.addAll(dataBean.getNewsList());
            notifyDataSetChanged();
        } else {
            if (isclear)
                clearGroup();
            mArticleData.addAll(dataBean.getArticleList());
            notifyDataSetChanged();

        }
    }

    /**
     * Clears only the list chosen by isnews, then notifies once.
     */
    public void clearGroup() {
        if (isnews) {
            mNewsData.clear();
        } else {
            mArticleData.clear();
        }
        notifyDataSetChanged();
    }
}
