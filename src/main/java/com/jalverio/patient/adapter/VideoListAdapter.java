/*
 * Feeds a list with one row per CourseLiveFilesInfo, but each row's text comes only from its
 * position and the stored series name, so the file objects are never read while drawing. The
 * setters only store references and do not notify the list. The caller must call
 * notifyDataSetChanged, or set the adapter again, to redraw.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalverio.patient.R;
import com.personal.baseutils.model.CourseLiveFilesInfo;

import java.util.ArrayList;

/**
 * Recorded parts of a live course: each row names the series with the 1-based part number, such
 * as "孕期营养 第2段". Taps are handled by the list's item click listener, which plays the file.
 */
public class VideoListAdapter extends BaseAdapter {

    Context context;
    ArrayList<CourseLiveFilesInfo> arrayList;
    String seriseName;

    public VideoListAdapter(Context context) {
        this.context = context;
    }

    public void setArrayList(ArrayList<CourseLiveFilesInfo> arrayList) {
        this.arrayList = arrayList;
    }

    public void setSeriseName(String seriseName) {
        this.seriseName = seriseName;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setArrayList is
        // called.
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
            view = LayoutInflater.from(context).inflate(R.layout.item_video_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // With no series name the space is dropped too: position 0 gives "第1段".
        holder.mNameTv.setText((seriseName == null ? "" : seriseName + " ") + "第" + (position + 1) + "段");
        return view;
    }

    /**
     * Caches the row's TextView in the view's tag, so a recycled row skips findViewById.
     */
    static class ViewHolder {
        TextView mNameTv;

        ViewHolder(View view) {
            mNameTv = (TextView) view.findViewById(R.id.m_name_tv);
        }
    }
}
