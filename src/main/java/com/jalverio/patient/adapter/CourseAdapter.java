/*
 * Lists the lessons of a course, one row per CourseSeriesInfo in list order, reusing rows through
 * a holder in the view tag. Both texts are rebuilt from the item at each bind, so a recycled row
 * carries nothing over.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalverio.patient.R;
import com.personal.baseutils.model.CourseSeriesInfo;

import java.util.List;

/**
 * Catalogue of a course in the pay dialog: each row shows the 1-based lesson number with the
 * series name, and its length in minutes.
 */
public class CourseAdapter extends BaseAdapter {

    Context context;
    List<CourseSeriesInfo> items;

    public CourseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference; the rows follow it after notifyDataSetChanged.
     */
    public void setItems(List<CourseSeriesInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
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
            view = LayoutInflater.from(context).inflate(R.layout.item_course, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        CourseSeriesInfo info = items.get(position);
        // The lesson number comes from the row position, not from the item: position 0 with series
        // name "Intro" shows "1 Intro".
        holder.mTitleTv.setText((position + 1) + " " + info.getSeriesName());
        // The minutes are joined to the unit text as they are, so 12 shows "12分钟".
        holder.mTimeTv.setText(info.getMinutes() + "分钟");
        return view;
    }

    static class ViewHolder {
        TextView mTitleTv;
        TextView mTimeTv;

        ViewHolder(View view) {
            mTitleTv = (TextView) view.findViewById(R.id.m_title_tv);
            mTimeTv = (TextView) view.findViewById(R.id.m_time_tv);
        }
    }
}
