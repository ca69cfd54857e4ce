/*
 * Shows EventEnrollInfo records in a grid, each as an avatar loaded from photoUrl with the
 * contactName beneath it. The caller stores an ArrayList with setArrayList and notifies the
 * adapter; getCount returns 0 while it is null. getView inflates a cell only when none is
 * recycled. It keeps the cell's views in a ViewHolder on the tag and rewrites both on each bind.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalverio.patient.R;
import com.personal.baseutils.model.EventEnrollInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;

/**
 * Grid of the people enrolled in an activity: avatar with the contact name below it.
 */
public class MovementsJoinAdapter extends BaseAdapter {

    Context context;
    ArrayList<EventEnrollInfo> arrayList;

    public MovementsJoinAdapter(Context context) {
        this.context = context;
    }

    /**
     * Kept by reference; the caller refreshes the grid itself after changing the list.
     */
    public void setArrayList(ArrayList<EventEnrollInfo> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_movements_join, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        EventEnrollInfo info = arrayList.get(position);
        // Loading on every bind replaces the image that a recycled cell still shows from an
        // earlier enrollee.
        Utils.LoadPicUrl(context, info.photoUrl, holder.mHeadIv, "", "head");
        holder.mNameTv.setText(info.contactName);
        return view;
    }

    /**
     * Saves the two findViewById lookups that each bind would otherwise cost.
     */
    static class ViewHolder {
        ImageView mHeadIv;
        TextView mNameTv;

        ViewHolder(View view) {
            mHeadIv = (ImageView) view.findViewById(R.id.m_head_iv);
            mNameTv = (TextView) view.findViewById(R.id.m_name_tv);
        }
    }
}
