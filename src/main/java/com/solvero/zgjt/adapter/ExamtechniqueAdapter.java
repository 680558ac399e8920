/*
 * Shows a fixed list of rows, each an image resource drawn as the background of an ImageView next
 * to a line of text. The rows come from two lists given to the constructor, matched by index, and
 * views are reused through a ViewHolder kept in each row's tag.
 */
package com.solvero.zgjt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvero.zgjt.R;

import java.util.ArrayList;

/**
 * ListView Adapter
 */
public class ExamtechniqueAdapter extends android.widget.BaseAdapter {

    private Context context;
    /**
     * The row count comes from this list, so text must hold at least as many entries, or getView
     * fails on the missing index.
     */
    private ArrayList<Integer> imgs;
    private ArrayList<String> text;

    public ExamtechniqueAdapter(Context context, ArrayList<Integer> imgs, ArrayList<String> text) {
        this.context = context;
        this.imgs = imgs;
        this.text = text;

    }

    @Override
    public int getCount() {
        return imgs.size();
    }

    @Override
    public Object getItem(int position) {
        // The item returned is the image resource id, not the text.
        return imgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated and its child views are found once and stored in the tag. A
        // recycled row reads them back from the tag.
        final ViewHolderHours viewhoider;
        if (convertView == null) {
            viewhoider = new ViewHolderHours();
            convertView = LayoutInflater.from(context).inflate(R.layout.examtechniquelistview_item, null);
            viewhoider.exls_img = (ImageView) convertView.findViewById(R.id.exls_img);
            viewhoider.exls_txt = (TextView) convertView.findViewById(R.id.exls_txt);
            convertView.setTag(viewhoider);
        } else {
            viewhoider = (ViewHolderHours) convertView.getTag();
        }

        viewhoider.exls_img.setBackgroundResource(imgs.get(position)); //显示图片
        viewhoider.exls_txt.setText(text.get(position));

        return convertView;
    }

    private class ViewHolderHours {
        ImageView exls_img;
        TextView exls_txt;
    }
}
