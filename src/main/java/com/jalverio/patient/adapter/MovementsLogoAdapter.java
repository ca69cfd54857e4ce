/*
 * Turns EventEnrollInfo records into avatar-only cells, loading each photoUrl through
 * Utils.LoadPicUrl. setArrayList stores the list by reference and the caller then notifies the
 * adapter; getCount gives 0 until a list is set. Cells are recycled, with their ImageView held in
 * a ViewHolder on the view tag.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalverio.patient.R;
import com.personal.baseutils.model.EventEnrollInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;

/**
 * Row of enrollee avatars on an activity's detail screen, one photoUrl per cell.
 */
public class MovementsLogoAdapter extends BaseAdapter {

    Context context;
    ArrayList<EventEnrollInfo> arrayList;

    public MovementsLogoAdapter(Context context) {
        this.context = context;
    }

    public void setArrayList(ArrayList<EventEnrollInfo> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Needs a list set through setArrayList that covers position.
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
            view = LayoutInflater.from(context).inflate(R.layout.item_movements_logo, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Loaded on each bind so a recycled cell drops the previous enrollee's avatar.
        Utils.LoadPicUrl(context, arrayList.get(position).photoUrl, holder.mHeadIv, "", "head");
        return view;
    }

    static class ViewHolder {
        ImageView mHeadIv;

        ViewHolder(View view) {
            mHeadIv = (ImageView) view.findViewById(R.id.m_head_iv);
        }
    }
}
