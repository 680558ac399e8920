/*
 * A RecyclerView adapter that shows at most the first three company news items, each with its
 * title, editor and a time text from DateUtils.translateDate. Every position reports the same view
 * type, so onCreateViewHolder always builds a SecondViewHolder, and onBindViewHolder casts to that
 * type. The adapter itself is the click listener for every row and passes the clicked view to one
 * optional OnItemClickListener. addGroup and clearGroup manage the whole stored list, even though
 * getItemCount limits the display to three items.
 */
package com.solvero.zgjt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvero.zgjt.R;
import com.solvero.zgjt.model.CompanyNewsListModel;
import com.solvero.zgjt.util.DateUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class CompanyNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<CompanyNewsListModel.DataBean> mDatas;
    /**
     * Optional; while it is null, row clicks are ignored.
     */
    private OnItemClickListener mOnItemClickListener;
    private int Type_Header = 0;
    private int Type_Commen = 1;
    /**
     * Shows the default_item drawable while loading, for an empty URI and on failure, caches in
     * memory and on disk, and fades images in over 10 ms.
     */
    private final DisplayImageOptions options;

    public CompanyNewsAdapter(Context mConText) {
        this.mContext = mConText;
        mDatas = new ArrayList<>();
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_item)
                .showImageForEmptyUri(R.drawable.default_item)
                .showImageOnFail(R.drawable.default_item)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(10))
                .build();
    }


    /**
     * Receives only the clicked row view, not a position; a caller that needs the item must work
     * it out from the view.
     */
    public interface OnItemClickListener {
        public void OnItemClick(View view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false takes layout params from the RecyclerView without
        // attaching the row, which the RecyclerView does itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.second_news_item, parent, false);
        SecondViewHolder viewHolder = new SecondViewHolder(view);
        // One shared listener for all rows, so onClick gets the row view and nothing else.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SecondViewHolder) holder).newsTitle.setText(mDatas.get(position).getTitle());
        ((SecondViewHolder) holder).newEditor.setText(mDatas.get(position).getEditor());

        // The stored edit time is boxed with Long.valueOf and passed to translateDate as is.
        long l = mDatas.get(position).getEdittime();
        String s = DateUtils.translateDate(Long.valueOf(l));
        ((SecondViewHolder) holder).newsTime.setText(s);
    }

    /**
     * Caps the count at three: 5 stored items give 3, 2 give 2, and 0 give 0.
     */
    @Override
    public int getItemCount() {
        // at most three items are shown
        return mDatas.size() == 0 ? 0 : mDatas.size() < 3 ? mDatas.size() : 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position uses the same type, which the SecondViewHolder cast in onBindViewHolder
        // depends on.
        return Type_Commen;
    }


    class FirstViewHolder extends RecyclerView.ViewHolder {
        private ImageView newsImages;
        private TextView newsTitle;

        public FirstViewHolder(View itemView) {
            super(itemView);
            newsImages = (ImageView) itemView.findViewById(R.id.news_img);
            newsTitle = (TextView) itemView.findViewById(R.id.news_title);
        }
    }

    class SecondViewHolder extends RecyclerView.ViewHolder {
        private TextView newsTitle;
        private TextView newsTime;
        private TextView newEditor;

        public SecondViewHolder(View itemView) {
            super(itemView);
            newsTitle = (TextView) itemView.findViewById(R.id.news_title);
            newEditor = (TextView) itemView.findViewById(R.id.news_editor);
            newsTime = (TextView) itemView.findViewById(R.id.news_time);
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.OnItemClick(v);
        }
    }

    /**
     * The full list is stored, but only the first three items are displayed; with isclear true the
     * old items are cleared and notified before the append.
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
}
