/*
 * Builds a grid from two parallel arrays, one of label strings and one of drawable resource ids.
 * setInfos and setImags must both be called before the grid lays out. imags must be at least as
 * long as infos, because getCount reads only infos while getView indexes both. Cells are recycled
 * through a ViewHolder in the view tag.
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

/**
 * Grid of record modules: each cell shows the icon at its index in imags above the name at the
 * same index in infos; the count comes from infos.
 */
public class ModuleAdapter extends BaseAdapter {

    Context context;
    String[] infos;
    /**
     * Drawable resource ids, matched to the entries of infos by index.
     */
    int[] imags;

    public ModuleAdapter(Context context) {
        this.context = context;
    }

    public void setInfos(String[] infos) {
        this.infos = infos;
    }

    public void setImags(int[] imags) {
        this.imags = imags;
    }

    @Override
    public int getCount() {
        // Only infos decides the count, so imags must cover every index below it; e.g. four names
        // need at least four icons.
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
            view = LayoutInflater.from(context).inflate(R.layout.item_module, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // setImageResource runs on each bind, so a recycled cell shows the icon for its new
        // position.
        holder.mPicIv.setImageResource(imags[position]);
        holder.mNameTv.setText(infos[position]);
        return view;
    }

    static class ViewHolder {
        ImageView mPicIv;
        TextView mNameTv;

        ViewHolder(View view) {
            mPicIv = (ImageView) view.findViewById(R.id.m_pic_iv);
            mNameTv = (TextView) view.findViewById(R.id.m_name_tv);
        }
    }
}
