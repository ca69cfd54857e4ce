/*
 * Shows GoodsInfo labels in a grid with any number of them selected. The caller provides the
 * labels through setItems and a position-to-boolean map through setStatus, then notifies the
 * adapter after each change. getView looks up each position's entry to pick the selected or the
 * plain colours. Nothing in this class writes to the map.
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
import com.personal.baseutils.model.GoodsInfo;

import java.util.HashMap;
import java.util.List;

/**
 * Grid of labels showing each labelName; the labels whose position is true in the status map are
 * drawn as selected. The caller owns the map and flips it on taps.
 */
public class LableAdapter extends BaseAdapter {

    Context context;
    List<GoodsInfo> items;
    /**
     * Keyed by adapter position; a missing key counts as not selected.
     */
    HashMap<Integer, Boolean> status;

    public LableAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<GoodsInfo> items) {
        this.items = items;
    }

    /**
     * The map is kept by reference, so the caller's later changes show after a refresh without
     * calling this again.
     */
    public void setStatus(HashMap<Integer, Boolean> status) {
        this.status = status;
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
            view = LayoutInflater.from(context).inflate(R.layout.item_lable, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.mLabelTv.setText(items.get(position).labelName);
        // The checks run in this order so that a null map or a missing key falls to the plain
        // style instead of throwing on unboxing; e.g. {0=true, 2=false} highlights only position
        // 0. Both branches set both colours so a recycled cell loses an old highlight.
        if (status != null && status.get(position) != null && status.get(position)) {
            holder.mLabelTv.setBackgroundColor(Color.parseColor("#79c42a"));
            holder.mLabelTv.setTextColor(Color.WHITE);
        } else {
            holder.mLabelTv.setBackgroundColor(Color.parseColor("#f2f2f2"));
            holder.mLabelTv.setTextColor(Color.parseColor("#666666"));
        }
        return view;
    }

    static class ViewHolder {
        TextView mLabelTv;

        ViewHolder(View view) {
            mLabelTv = (TextView) view.findViewById(R.id.m_label_tv);
        }
    }
}
