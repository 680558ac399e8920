/*
 * Base for list adapters that keep their rows in one growing list: subclasses supply only getView
 * and read mDatas, while addGroup appends a page of rows (clearing first when asked) and triggers
 * a redraw. imageOptions is the shared image setting for the adapters of this package.
 */
package com.solvero.zgjt.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.solvero.zgjt.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器的共同部分：保存条目，addGroup追加（isclear时先清空）；子类只写getView
 */
public abstract class GroupAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas = new ArrayList<>();

    public GroupAdapter(Context context) {
        mContext = context;
    }

    /** 加载中、空地址、失败都显示默认图，存磁盘；inMemory决定是否存内存 */
    static DisplayImageOptions imageOptions(boolean inMemory) {
        return new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_item)
                .showImageForEmptyUri(R.drawable.default_item).showImageOnFail(R.drawable.default_item)
                .cacheInMemory(inMemory).cacheOnDisk(true).build();
    }

    /**
     * item must not be null, since addAll throws on it; isclear true replaces the rows, false
     * appends the next page.
     */
    public void addGroup(List<T> item, boolean isclear) {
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
}
