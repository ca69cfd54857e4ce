/*
 * Shows the feedback types set through setInfos as grid cells and colours each cell from the
 * public map, which the caller flips and then redraws. Every cell's background and text colour are
 * set on each bind, so a recycled cell never keeps an earlier cell's highlight.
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

import java.util.HashMap;

/**
 * Grid of feedback types, one name of infos per cell; the type whose index is true in the public
 * map is drawn as chosen. The caller owns the map and sets it directly.
 */
public class SuggestAdapter extends BaseAdapter {

    Context context;
    String[] infos;
    /**
     * Maps a position to its chosen flag, and missing or false entries are drawn unchosen. The
     * field is public and can be replaced, which is why getView also guards against null.
     */
    public HashMap<Integer, Boolean> map = new HashMap<>();

    public SuggestAdapter(Context context) {
        this.context = context;
    }

    public void setInfos(String[] infos) {
        this.infos = infos;
    }

    @Override
    public int getCount() {
        return infos == null ? 0 : infos.length;
    }

    @Override
    public Object getItem(int position) {
        return infos[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_suggest, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.mTypeTv.setText(infos[position]);
        // The three checks keep a null map or a missing key from unboxing null. For example, with
        // {2=true} only the third cell takes the highlight colours.
        if (map != null && map.get(position) != null && map.get(position)) {
            holder.mTypeTv.setBackgroundColor(Color.parseColor("#79c42a"));
            holder.mTypeTv.setTextColor(Color.WHITE);
        } else {
            holder.mTypeTv.setBackgroundColor(Color.parseColor("#f2f2f2"));
            holder.mTypeTv.setTextColor(Color.parseColor("#666666"));
        }
        return view;
    }

    static class ViewHolder {
        TextView mTypeTv;

        ViewHolder(View view) {
            mTypeTv = (TextView) view.findViewById(R.id.m_type_tv);
        }
    }
}
