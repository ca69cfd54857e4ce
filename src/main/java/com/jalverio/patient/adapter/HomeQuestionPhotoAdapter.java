/*
 * Shows AskTopicMedia pictures in a grid. The caller supplies the list through setArrayList and
 * notifies the adapter. getView turns each item's mediaUrl_1 into a full URL with
 * Utils.UrlWithHttp, and Glide loads it into the cell's ImageView, centre-cropped. Cells are
 * recycled through a ViewHolder in the view tag.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalverio.patient.R;
import com.personal.baseutils.model.AskTopicMedia;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/**
 * Grid of the pictures attached to a question; each cell loads the media's mediaUrl_1. Taps are
 * handled by the grid's item click listener in the caller.
 */
public class HomeQuestionPhotoAdapter extends BaseAdapter {

    Context context;
    List<AskTopicMedia> arrayList;

    public HomeQuestionPhotoAdapter(Context context) {
        this.context = context;
    }

    /**
     * Kept by reference; getCount reports 0 until a non-null list is set.
     */
    public void setArrayList(List<AskTopicMedia> arrayList) {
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
            view = LayoutInflater.from(context).inflate(R.layout.item_home_question_photo, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The stored URL passes through Utils.UrlWithHttp before loading instead of going to Glide
        // as it is.
        String url = Utils.UrlWithHttp(arrayList.get(position).getMediaUrl_1());
        // Glide.with(context) ties the request to that context's lifecycle, and loading into a
        // recycled ImageView replaces the earlier request on it, so a fast scroll does not leave a
        // stale picture. centerCrop fills the view and cuts off the overflow.
        Glide.with(context).load(url).centerCrop().into(holder.mPicIv);
        return view;
    }

    static class ViewHolder {
        ImageView mPicIv;

        ViewHolder(View view) {
            mPicIv = (ImageView) view.findViewById(R.id.m_pic_iv);
        }
    }
}
