/*
 * Feeds a RecyclerView with one member cell per CoursePersonnelInfo. onCreateViewHolder inflates a
 * cell and looks up its views once. onBindViewHolder fills the avatar and nickname from the item
 * at the given position each time a cell is reused.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalverio.patient.R;
import com.personal.baseutils.model.CoursePersonnelInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/**
 * Members of a series course in a grid: avatar with the nickname below it. The adapter reads the
 * caller's list itself.
 */
public class CoursePersonnelAdapter extends RecyclerView.Adapter<CoursePersonnelAdapter.ViewHolder> {

    Context context;
    List<CoursePersonnelInfo> list;

    public CoursePersonnelAdapter(Context context, List<CoursePersonnelInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is given for layout params, but the view is not attached here; the
        // RecyclerView attaches it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_course_personnel, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CoursePersonnelInfo info = list.get(position);
        // The avatar is loaded on every bind, so a reused cell does not keep another member's
        // picture.
        Utils.LoadPicUrl(context, info.photourl, holder.mHeadIv, "", "head");
        holder.mNameTv.setText(info.nickName);
    }

    @Override
    public int getItemCount() {
        // A null list reads as zero cells.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mHeadIv;
        TextView mNameTv;

        public ViewHolder(View view) {
            super(view);
            mHeadIv = (ImageView) view.findViewById(R.id.m_head_iv);
            mNameTv = (TextView) view.findViewById(R.id.m_name_tv);
        }
    }
}
