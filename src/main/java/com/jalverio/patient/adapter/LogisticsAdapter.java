/*
 * Lists OrderInfo tracking entries as timeline rows, each with a dot, a status line and a time.
 * The caller sets the list with setItems and notifies the adapter. getView recycles rows through a
 * ViewHolder and styles them by position alone, so the order of the list decides which entry is
 * emphasised.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalverio.patient.R;
import com.personal.baseutils.model.OrderInfo;

import java.util.List;

/**
 * Express tracking of an order, one entry per row with its status text and time; the first
 * (latest) entry is drawn in the highlight colour.
 */
public class LogisticsAdapter extends BaseAdapter {

    Context context;
    List<OrderInfo> items;

    public LogisticsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Kept by reference; getCount is 0 until a non-null list is set.
     */
    public void setItems(List<OrderInfo> items) {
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
            view = LayoutInflater.from(context).inflate(R.layout.item_logistics, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        OrderInfo info = items.get(position);
        holder.mStatusTv.setText(info.status);
        holder.mTimeTv.setText(info.time);
        // The choice depends only on position, not on the entry's content: after the list is
        // sorted or an entry is inserted at the front, whatever is now at index 0 takes the
        // highlight. Both branches set the dot and the text colour so a recycled row that was once
        // first loses its highlight.
        if (position == 0) {
            holder.mDotView.setBackgroundColor(Color.parseColor("#79c42a"));
            holder.mStatusTv.setTextColor(Color.parseColor("#79c42a"));
        } else {
            holder.mDotView.setBackgroundColor(Color.parseColor("#cccccc"));
            holder.mStatusTv.setTextColor(Color.parseColor("#666666"));
        }
        return view;
    }

    static class ViewHolder {
        /**
         * A plain View found by id; only its background colour is changed.
         */
        View mDotView;
        TextView mStatusTv;
        TextView mTimeTv;

        ViewHolder(View view) {
            mDotView = view.findViewById(R.id.m_dot_view);
            mStatusTv = (TextView) view.findViewById(R.id.m_status_tv);
            mTimeTv = (TextView) view.findViewById(R.id.m_time_tv);
        }
    }
}
