/*
 * Feeds a RecyclerView with one comment row per RecipeKnowledge entry. onCreateViewHolder makes a
 * holder once per row view, and onBindViewHolder fills it again for each position shown. Every
 * field is therefore set from the current item on each bind.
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
import com.personal.baseutils.model.RecipeKnowledge;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/**
 * Comments of a series course: each row shows the writer's avatar, the message text and its time.
 * The adapter reads the caller's list itself, so the caller fills that list and notifies.
 */
public class CourseDiscussAdapter extends RecyclerView.Adapter<CourseDiscussAdapter.ViewHolder> {

    Context context;
    List<RecipeKnowledge> list;

    /**
     * The list is kept by reference, not copied, so later changes to it show once the adapter is
     * notified.
     */
    public CourseDiscussAdapter(Context context, List<RecipeKnowledge> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params while leaving the attaching to the RecyclerView.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_course_discuss, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RecipeKnowledge info = list.get(position);
        Utils.LoadPicUrl(context, info.getPhotourl(), holder.mHeadIv, "", "head");
        holder.mContentTv.setText(info.getMessageText());
        holder.mTimeTv.setText(info.getTimeCreate());
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mHeadIv;
        TextView mContentTv;
        TextView mTimeTv;

        public ViewHolder(View view) {
            super(view);
            mHeadIv = (ImageView) view.findViewById(R.id.m_head_iv);
            mContentTv = (TextView) view.findViewById(R.id.m_content_tv);
            mTimeTv = (TextView) view.findViewById(R.id.m_time_tv);
        }
    }
}
