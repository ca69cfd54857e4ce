/*
 * Shows course labels in a RecyclerView and reports taps back to the screen by position. Each bind
 * sets the label text and a new click listener on the whole row. The listener field is read only
 * when the tap happens, so it may be set before or after binding.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalverio.patient.R;
import com.jalverio.patient.utils.OnItemClickListener;
import com.personal.baseutils.model.GoodsInfo;

import java.util.List;

/**
 * One row per course label, showing its labelName; a tap reports the row position through the
 * OnItemClickListener. The caller's list is read directly.
 */
public class CourseTagAdapter extends RecyclerView.Adapter<CourseTagAdapter.ViewHolder> {

    Context context;
    List<GoodsInfo> list;
    OnItemClickListener onItemClickListener;

    public CourseTagAdapter(Context context, List<GoodsInfo> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Until a listener is set, taps on rows do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_course_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.mNameTv.setText(list.get(position).labelName);
        // A new listener on each bind replaces the one a reused row had, so the row reports the
        // position passed to this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mNameTv;

        public ViewHolder(View view) {
            super(view);
            mNameTv = (TextView) view.findViewById(R.id.m_name_tv);
        }
    }
}
