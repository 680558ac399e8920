/*
 * Shows a list of strings, one per row in the certificate_item layout. The list given to the
 * constructor is kept as is rather than copied, so changes the caller makes appear once
 * notifyDataSetChanged is called. Rows are recycled through a holder stored in the view tag.
 */
package com.solvero.zgjt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvero.zgjt.R;

import java.util.ArrayList;

public class CertificateListAdapter extends android.widget.BaseAdapter {
    private Context context;
    private ArrayList<String> certificate_List;

    /**
     * certificate_List must not be null, since getCount calls size on it.
     */
    public CertificateListAdapter(Context context,ArrayList<String> certificate_List) {
        this.context = context;
        this.certificate_List=certificate_List;
    }

    @Override
    public int getCount() {
        return certificate_List.size();
    }

    @Override
    public Object getItem(int position) {
        return certificate_List.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CertificateListAdapter.CouponsViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflation uses the parent's context, and only new rows get a holder.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.certificate_item, null);
            viewHolder = new CertificateListAdapter.CouponsViewHolder();
            viewHolder.certificate_item_txt = (TextView) convertView.findViewById(R.id.certificate_item_txt);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CertificateListAdapter.CouponsViewHolder) convertView.getTag();
        }
        viewHolder.certificate_item_txt.setText(certificate_List.get(position));
        return convertView;
    }
    private class CouponsViewHolder {
        TextView certificate_item_txt;
    }
}
