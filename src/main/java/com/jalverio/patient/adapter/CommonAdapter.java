/*
 * Binds one line of text per HospitalInfo entry into a reused row. The type field picks which
 * field is shown; it starts at 0, so name is shown until setType(1) is called.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalverio.patient.R;
import com.personal.baseutils.model.HospitalInfo;

import java.util.List;

/**
 * One-line option list: type 1 shows each entry's hospitalName, any other type its name.
 */
public class CommonAdapter extends BaseAdapter {

    Context context;
    List<HospitalInfo> items;
    int type;

    public CommonAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<HospitalInfo> items) {
        this.items = items;
    }

    /**
     * The type is read at every bind, so a change takes effect the next time the rows are redrawn.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled row is given; a reused row brings its holder in
        // the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_common, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Only the exact value 1 picks hospitalName; 0, 2 or any other value falls through to
        // name.
        if (type == 1) {
            holder.mNameTv.setText(items.get(position).hospitalName);
        } else {
            holder.mNameTv.setText(items.get(position).name);
        }
        return view;
    }

    static class ViewHolder {
        TextView mNameTv;

        ViewHolder(View view) {
            mNameTv = (TextView) view.findViewById(R.id.m_name_tv);
        }
    }
}
