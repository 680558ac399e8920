/*
 * Feeds a grid of video entries. Each cell shows a square-cornered cover image, a title, a time
 * and a description taken from a VideoModel.DataBean. A cell is inflated only when no recycled
 * view is offered, and its child views are cached in a holder kept as the view's tag. The backing
 * list changes only through addGroup, which appends or replaces, and clearGroup; both are followed
 * by a change notification.
 */
package com.solvero.zgjt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvero.zgjt.R;
import com.solvero.zgjt.model.VideoModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class SubjectstwoGridviewAdapter extends android.widget.BaseAdapter {

    private Context context;
    /**
     * Backing list read by position in getCount, getItem and getView.
     */
    private ArrayList<VideoModel.DataBean> videoModellist;
    private DisplayImageOptions options;

    public SubjectstwoGridviewAdapter(Context context) {
        super();
        this.context = context;
        videoModellist = new ArrayList<VideoModel.DataBean>();
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_item) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.default_item) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.default_item) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory() // 设置下载的图片是否缓存在内存中
                .cacheOnDisc() // 设置下载的图片缓存在磁盘中
                .displayer(new RoundedBitmapDisplayer(0)) // 圆角半径为0，即直角图片
                .build(); // 创建配置过的DisplayImageOption对象
    }

    @Override
    public int getCount() {
        return videoModellist.size();
    }

    @Override
    public Object getItem(int position) {
        return videoModellist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it names a slot rather than a video and shifts when the list
        // is replaced.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderHours viewhoider;
        // Only a missing convertView is inflated and looked up; a recycled one brings its holder
        // in the tag, and all four views are overwritten below for the new position.
        if (convertView == null) {
            viewhoider=new ViewHolderHours();
            convertView = LayoutInflater.from(context).inflate(R.layout.subjectstwogridviewadapter_item, null);
            viewhoider.sub_two_grid_adpt_img= (ImageView) convertView.findViewById(R.id.sub_two_grid_adpt_img);
            viewhoider.sub_two_grid_adpt_txttitle= (TextView) convertView.findViewById(R.id.sub_two_grid_adpt_txttitle);
            viewhoider.sub_two_grid_adpt_txttime= (TextView) convertView.findViewById(R.id.sub_two_grid_adpt_txttime);
            viewhoider.sub_two_grid_adpt_txtcone= (TextView) convertView.findViewById(R.id.sub_two_grid_adpt_txtcone);
            convertView.setTag(viewhoider);
        } else{
            viewhoider=(ViewHolderHours)convertView.getTag();
        }
        // The cover loads asynchronously; the default_item placeholder shows while loading and
        // stays if the URL is empty or loading fails.
        ImageLoader.getInstance().displayImage(videoModellist.get(position).getDefault_image(), viewhoider.sub_two_grid_adpt_img, options);
        viewhoider.sub_two_grid_adpt_txttitle.setText(videoModellist.get(position).getTitle());
        viewhoider.sub_two_grid_adpt_txttime.setText(videoModellist.get(position).getTime());
        viewhoider.sub_two_grid_adpt_txtcone.setText(videoModellist.get(position).getDescription());


        return convertView;
    }
    private class ViewHolderHours{
        ImageView sub_two_grid_adpt_img;
        TextView sub_two_grid_adpt_txttitle;
        TextView sub_two_grid_adpt_txttime;
        TextView sub_two_grid_adpt_txtcone;
    }

    /**
     * With isclear true the list is replaced, otherwise the items are appended; a null liten
     * throws NullPointerException from addAll.
     */
    public void addGroup(List<VideoModel.DataBean> liten,boolean isclear){
        if(isclear){
            clearGroup();
        }
        videoModellist.addAll(liten);
        notifyDataSetChanged();
    }

    public void clearGroup(){
        videoModellist.clear();
        notifyDataSetChanged();
    }
}
