/*
 * Shows company news in a list, one row per item: the title, the plain text taken from the HTML
 * content, and a line with the date and the editor. Callers load pages through addGroup, where
 * isclear true replaces the data and false appends to it; both paths notify the list. Rows reuse
 * convertView, and a ViewHolder is kept in the view's tag so the child views are looked up only
 * once per inflated row.
 */
package com.solvero.zgjt.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvero.zgjt.R;
import com.solvero.zgjt.model.CompanyNewsListModel;
import com.solvero.zgjt.util.DateUtils;
import com.solvero.zgjt.util.HTMLUtils;

import java.util.ArrayList;
import java.util.List;

public class ComNewsAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty and is changed only by addGroup and clearGroup, both of which call
     * notifyDataSetChanged.
     */
    private List<CompanyNewsListModel.DataBean> mDatas;


    public ComNewsAdapter(Context mContext) {
        this.mContext = mContext;
        mDatas = new ArrayList<>();
    }

    /**
     * With isclear true, clearGroup empties the data and notifies, then the new items are added
     * and the list is notified again. A null item list throws at addAll after the old data has
     * already been cleared.
     */
    public void addGroup(List<CompanyNewsListModel.DataBean> item, boolean isclear) {
        if (isclear)
            clearGroup();
        mDatas.addAll(item);
        notifyDataSetChanged();

    }

    public void clearGroup() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Both branches give the list size, so an empty list gives 0.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row gets its holder stored as its tag; a recycled row already has one, which the
        // next line reads back.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.company_news_item, null);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.newsTitle.setText(mDatas.get(position).getTitle());
        viewHolder.newsSubtitle.setText(HTMLUtils.getTextFromHtml(mDatas.get(position).getContent()));
        try {
            if (!TextUtils.isEmpty(mDatas.get(position).getEditor())) {
                // The edit time is in seconds and is scaled to milliseconds. With an editor set,
                // the text is the yyyy-MM-dd date, then two spaces, a bar and two spaces, then the
                // editor name; with an empty or null editor, only the date is shown.
                viewHolder.newsTime.setText(DateUtils.longToString(mDatas.get(position).getEdittime() * 1000l, "yyyy-MM-dd")+"  |  "+mDatas.get(position).getEditor());
            } else {
                viewHolder.newsTime.setText(DateUtils.longToString(mDatas.get(position).getEdittime() * 1000l, "yyyy-MM-dd"));
            }
        } catch (Exception e) {
            // On any exception the time view keeps the text it held before, which on a recycled
            // row belongs to an earlier item.
            e.printStackTrace();
        }
        return convertView;
    }

    class ViewHolder {
        private TextView newsTitle;
        private TextView newsSubtitle;
        private TextView newsTime;

        public ViewHolder(View view) {
            newsTitle = (TextView) view.findViewById(R.id.news_title);
            newsSubtitle = (TextView) view.findViewById(R.id.news_subtitle);
            newsTime = (TextView) view.findViewById(R.id.news_time);
        }
    }
}
