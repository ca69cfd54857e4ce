package com.jalverio.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalverio.patient.R;

/**
 * The blood-pressure monitors that can be linked. The list is fixed in the app: one model, the
 * same one the device detail screen names; the screen handles taps on the rows.
 */
public class EquipmentAdapter extends BaseAdapter {

    Context context;
    String[] names = {"康康血压计"};

    public EquipmentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_equipment, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.mNameTv.setText(names[position]);
        return view;
    }

    static class ViewHolder {
        TextView mNameTv;

        ViewHolder(View view) {
            mNameTv = (TextView) view.findViewById(R.id.m_name_tv);
        }
    }
}
