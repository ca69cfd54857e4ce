/*
 * Binds a List<RecordInfo> to rows, reusing the ViewHolder kept in a recycled row's tag, and
 * reformats each reading's time before showing it.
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

import java.util.List;

/**
 * Blood pressure readings of one day: each row shows the time of day (the part after the date),
 * systolic/diastolic pressure and pulse.
 */
public class RecordTimeAdapter extends BaseAdapter {

    Context context;
    List<RecordInfo> items;

    public RecordTimeAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<RecordInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list, before setItems, yields no rows.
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
        // A new row is inflated only when there is no view to recycle.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_record_time, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        RecordInfo info = items.get(position);
        String time = info.time;
        // Only values longer than 11 characters are cut. Dropping the first 11, a 10-character
        // date and its space, turns "yyyy-MM-dd HH:mm:ss" into "HH:mm:ss", while a null or shorter
        // value is shown unchanged.
        if (time != null && time.length() > 11) {
            time = time.substring(11);
        }
        holder.mTimeTv.setText(time);
        // Pressure reads systolic over diastolic, such as "120/80 mmHg", and the pulse is followed
        // by the per-minute unit.
        holder.mPressureTv.setText(info.sbp + "/" + info.dbp + " mmHg");
        holder.mPulseTv.setText(info.pulse + " 次/分");
        return view;
    }

    static class ViewHolder {
        TextView mTimeTv;
        TextView mPressureTv;
        TextView mPulseTv;

        ViewHolder(View view) {
            mTimeTv = (TextView) view.findViewById(R.id.m_time_tv);
            mPressureTv = (TextView) view.findViewById(R.id.m_pressure_tv);
            mPulseTv = (TextView) view.findViewById(R.id.m_pulse_tv);
        }
    }
}
