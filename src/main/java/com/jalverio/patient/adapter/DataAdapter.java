/*
 * Builds a list of day groups, each row holding a nested list of readings. getView reuses the row
 * through a holder in the tag and writes the shortened time. It then sets a new RecordTimeAdapter
 * with that group's items on the inner list. The outer adapter thus owns the day rows and the
 * inner one owns the readings of one day.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalverio.patient.R;
import com.personal.baseutils.model.RecordInfo;
import com.personal.baseutils.widget.ListViewForScrollView;

import java.util.List;

/**
 * Measurement history grouped by day: each row shows the day (the first ten characters of the
 * group's time) and, below it, that day's readings through a RecordTimeAdapter.
 */
public class DataAdapter extends BaseAdapter {

    Context context;
    List<RecordInfo> items;

    public DataAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<RecordInfo> items) {
        this.items = items;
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
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_data, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        RecordInfo info = items.get(position);
        String time = info.time;
        // Only strings longer than ten characters are cut. A 19-character time keeps characters 0
        // to 9, a time of ten characters or fewer is shown whole, and a null time skips the cut.
        if (time != null && time.length() > 10) {
            time = time.substring(0, 10);
        }
        holder.mTimeTv.setText(time);
        // A fresh inner adapter is made on every bind, so a recycled row never keeps the readings
        // of the group it showed before.
        RecordTimeAdapter adapter = new RecordTimeAdapter(context);
        adapter.setItems(info.items);
        holder.mRecordLv.setAdapter(adapter);
        return view;
    }

    static class ViewHolder {
        TextView mTimeTv;
        ListViewForScrollView mRecordLv;

        ViewHolder(View view) {
            mTimeTv = (TextView) view.findViewById(R.id.m_time_tv);
            mRecordLv = (ListViewForScrollView) view.findViewById(R.id.m_record_lv);
        }
    }
}
