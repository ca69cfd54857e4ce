/*
 * Adapts a list of HospitalInfo records into image cells for a Gallery-style view. The screen
 * calls setItems to supply the list and setIndex to choose the emphasised cell, then notifies the
 * adapter so getView runs again. Each getView call picks a photo URL and hands it to
 * Utils.LoadPicUrl. It then sets the cell's alpha and scale from whether its position equals
 * index. Cells are recycled through a ViewHolder stored in the view's tag.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalverio.patient.R;
import com.personal.baseutils.model.HospitalInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/**
 * Doctor photos in a Gallery. The photo at the selected index (set by the screen) is shown at full
 * size and opacity, the others smaller and faded.
 */
public class GalleryAdapter extends BaseAdapter {

    Context context;
    List<HospitalInfo> items;
    /**
     * Defaults to 0, so until setIndex is called the first photo is the emphasised one.
     */
    int index;

    public GalleryAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<HospitalInfo> items) {
        this.items = items;
    }

    /**
     * Only stores the value; cells already on screen keep their old alpha and scale until the
     * adapter is notified and getView runs again.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Needs setItems to have been called with a list covering position; getCount reports 0
        // while the list is null, so the view does not ask before then.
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
            // Passing parent with attachToRoot false lets the item layout's own layout params
            // apply without adding the view to the parent here.
            view = LayoutInflater.from(context).inflate(R.layout.item_gallery, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        HospitalInfo info = items.get(position);
        // Prefers Photourl and falls back to photoUrl when it is null or empty; e.g. Photourl ""
        // and photoUrl "a.jpg" loads "a.jpg".
        String photo = TextUtils.isEmpty(info.Photourl) ? info.photoUrl : info.Photourl;
        Utils.LoadPicUrl(context, photo, holder.mPicIv, "", "head");
        // Both branches set all three properties because views are recycled: a cell last drawn at
        // 0.5 alpha and 0.8 scale would otherwise keep that look when reused for the selected
        // position.
        if (position == index) {
            holder.mPicIv.setAlpha(1.0f);
            holder.mPicIv.setScaleX(1.0f);
            holder.mPicIv.setScaleY(1.0f);
        } else {
            holder.mPicIv.setAlpha(0.5f);
            holder.mPicIv.setScaleX(0.8f);
            holder.mPicIv.setScaleY(0.8f);
        }
        return view;
    }

    static class ViewHolder {
        ImageView mPicIv;

        ViewHolder(View view) {
            mPicIv = (ImageView) view.findViewById(R.id.m_pic_iv);
        }
    }
}
