/*
 * Shows a list of image URLs in a grid, handing each cell's ImageView to the shared ImageLoader
 * with options built by GroupAdapter.imageOptions, so loading, empty and failed images all show
 * the default picture.
 */
package com.solvero.zgjt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.solvero.zgjt.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Grid of a school's photos, one image URL per cell.
 */
public class GridviewAdapter extends BaseAdapter {
    private Context context;
    private List<String> urls;
    private DisplayImageOptions options;

    public GridviewAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
        options = GroupAdapter.imageOptions(true);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid asks for no cells and getItem and getView are
        // not reached with it.
        return urls == null ? 0 : urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of item_school_img is cast straight to ImageView, so that layout must be a
            // lone ImageView.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_school_img, parent, false);
        }
        ImageLoader.getInstance().displayImage(urls.get(position), (ImageView) convertView, options);
        return convertView;
    }
}
