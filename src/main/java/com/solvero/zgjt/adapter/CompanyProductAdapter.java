/*
 * RecyclerView adapter for company products. Each item shows a thumbnail, the title and a "￥
 * "-prefixed price. addGroup fills or replaces the list and refreshes the whole view. A click
 * hands the tapped item view, not its position, to the CompanyNewsAdapter-style listener.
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
import com.solvero.zgjt.model.CompanyProductListModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业页横向产品条：图片、名称和价格；点击把条目View交给监听（与资讯列表同一个监听接口）
 */
public class CompanyProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<CompanyProductListModel.DataBean> mDatas = new ArrayList<>();
    /**
     * Reuses the listener type from CompanyNewsAdapter, so one handler can serve both lists.
     */
    private CompanyNewsAdapter.OnItemClickListener mOnItemClickListener;
    private final DisplayImageOptions options;

    public CompanyProductAdapter(Context context) {
        mContext = context;
        options = GroupAdapter.imageOptions(true);
    }

    public void setOnItemClickListener(CompanyNewsAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * With isclear true the old items are dropped first. With false the new items are appended
     * after them.
     */
    public void addGroup(List<CompanyProductListModel.DataBean> item, boolean isclear) {
        if (isclear) {
            mDatas.clear();
        }
        mDatas.addAll(item);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.product_grid_item, parent, false);
        // The adapter is the click listener for every item view it creates.
        view.setOnClickListener(this);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View v = holder.itemView;
        // The child views are looked up on each bind, and all three are set so a recycled view
        // shows the current product.
        ImageLoader.getInstance().displayImage(mDatas.get(position).getThumb(), (ImageView) v.findViewById(R.id.grid_img), options);
        ((TextView) v.findViewById(R.id.grid_title)).setText(mDatas.get(position).getTitle());
        ((TextView) v.findViewById(R.id.grid_subtitle)).setText("￥ " + mDatas.get(position).getPrice());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View v) {
        // A click before any listener is set does nothing. The listener receives the item view and
        // has to work out the position itself.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.OnItemClick(v);
        }
    }
}
