/*
 * Shows course periods in a RecyclerView using the adapter_course_new_period row. Each row has a
 * fixed background, a lesson title numbered from 1, a minutes label and a formatted start time.
 * The constructor keeps the caller's list, or an empty one for null. onBindViewHolder fills each
 * ButterKnife-bound ViewHolder and sends a tap on the row's layout to the listener from
 * setOnItemClickListener with the row position.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.patient.R;
import com.jalverio.patient.utils.OnItemClickListener;
import com.personal.baseutils.model.CourseSeriesInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CoursePeriodNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private boolean isEdit = false;
    private List<CourseSeriesInfo> list;
    private OnItemClickListener onItemClickListener;
    private OnItemClickListener onItemDeleteClickListener;

    public CoursePeriodNewAdapter(Context context, List<CourseSeriesInfo> list, boolean isEdit) {
        this.context = context;
        this.isEdit = isEdit;
        // The caller's list is stored by reference, so its later contents are what getItemCount
        // and binding use.
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_course_new_period, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Unlike CoursePeriodAdapter, every row uses the same background whatever its position.
        viewHolder.imageView.setImageResource(R.mipmap.course_period_bg);
        // The lesson number is position plus 1. Position 0 with name X gives 第1节 X.
        viewHolder.title_textView.setText("第" + (position + 1) + "节 " + list.get(position).getSeriesName());
        viewHolder.time_textView.setText(list.get(position).getMinutes() + "分钟");
        // getTimeBegin is parsed as a long, divided by 1000 with integer division, and turned back
        // into a string for Utils.convertDate. So 1500000000123 becomes "1500000000". A null or
        // non-numeric value makes parseLong throw NumberFormatException.
        viewHolder.time.setText("开课时间:" + Utils.convertDate("" + Long.parseLong(list.get(position).getTimeBegin()) / 1000, "MM月dd日 HH:mm"));
        // The listener is reassigned on every bind because holders are recycled. It reports the
        // position captured at bind time, and onItemClickListener must be set before any tap.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(view, position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemDeleteClickListener(OnItemClickListener onItemClickListener) {
        this.onItemDeleteClickListener = onItemClickListener;
    }


    /**
     * The constructor runs ButterKnife.bind, so all five fields are set before onBindViewHolder
     * uses them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout)
        LinearLayout layout;
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.title_textView)
        TextView title_textView;
        @BindView(R.id.time_textView)
        TextView time_textView;
        @BindView(R.id.time)
        TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
