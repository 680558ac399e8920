/*
 * Feeds a grid of district names from a fixed array and colours one of them red as the current
 * choice. SetText moves that mark and asks the grid to redraw, and every other cell uses the
 * option_d colour.
 */
package com.solvero.zgjt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvero.zgjt.R;

/**
 * District choices of the search popup; SetText marks the chosen one.
 */
public class GridViewAreaTypeAdapter extends BaseAdapter {
    private Context context;
    private String[] areas;
    /**
     * Index of the red cell. It starts at 0, so the first district shows as chosen before any
     * SetText call, and a value outside the array leaves no cell red.
     */
    private int selected = 0;

    public GridViewAreaTypeAdapter(Context context, String[] areas) {
        this.context = context;
        this.areas = areas;
    }

    public void SetText(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return areas.length;
    }

    @Override
    public Object getItem(int position) {
        return areas[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) (convertView == null
                ? LayoutInflater.from(context).inflate(R.layout.item_area_type, parent, false) : convertView);
        tv.setText(areas[position]);
        tv.setTextColor(context.getResources().getColor(position == selected ? R.color.red : R.color.option_d));
        return tv;
    }
}
