/*
 * Shows a list of course periods in a RecyclerView. Each row inflates adapter_course_period and
 * shows a numbered title, a minutes label and a background chosen by the row's place in the list.
 * The constructor stores the caller's list, or an empty one for null. onCreateViewHolder inflates
 * rows whose views ButterKnife binds, and onBindViewHolder fills them and wires two click
 * callbacks. Row taps go to the listener from setOnItemClickListener and delete taps to the one
 * from setOnItemDeleteClickListener, both with the position. The delete area is visible only when
 * the adapter was built with isEdit true.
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

import java.util.ArrayList;
import java.util.List;

public class CoursePeriodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Fixed at construction. It decides for every row whether delete_layout is VISIBLE or GONE.
     */
    private boolean isEdit = false;
    private List<CourseSeriesInfo> list;
    private OnItemClickListener onItemClickListener;
    private OnItemClickListener onItemDeleteClickListener;

    public CoursePeriodAdapter(Context context, List<CourseSeriesInfo> list, boolean isEdit) {
        this.context = context;
        this.isEdit = isEdit;
        // The caller's list is kept by reference, so later edits to it change what getItemCount
        // and onBindViewHolder see.
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached (false), so the RecyclerView can add the row
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_course_period, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // A one-item list gives its only row bg1. Otherwise the first row gets bg2, the last gets
        // bg3 and every middle row gets bg4. With three items, positions 0, 1 and 2 get bg2, bg4
        // and bg3.
        if (position == 0) {
            if (list.size() == 1) {
                viewHolder.imageView.setImageResource(R.mipmap.course_period_bg1);
            } else {
                viewHolder.imageView.setImageResource(R.mipmap.course_period_bg2);
            }
        } else if (position == list.size() - 1) {
            viewHolder.imageView.setImageResource(R.mipmap.course_period_bg3);
        } else {
            viewHolder.imageView.setImageResource(R.mipmap.course_period_bg4);
        }
        if (isEdit) {
            viewHolder.delete_layout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.delete_layout.setVisibility(View.GONE);
        }
        // Listeners are reassigned on each bind because holders are reused. The final position is
        // captured at bind time, and the delete listener must already be set through
        // setOnItemDeleteClickListener before a tap, since it is called directly.
        viewHolder.delete_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemDeleteClickListener.onItemClick(view, position);
            }
        });
        // Titles are numbered from 1. Position 2 with series name X shows "3 X".
        viewHolder.title_textView.setText((position + 1) + " " + list.get(position).getSeriesName());
        // getMinutes is concatenated as-is, followed by a fixed suffix.
        viewHolder.time_textView.setText(list.get(position).getMinutes() + "分钟");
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
     * ButterKnife.bind in the constructor fills every annotated field, so they are set before
     * onBindViewHolder reads them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.layout)
        LinearLayout layout;
        @BindView(R.id.delete_layout)
        LinearLayout delete_layout;
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.title_textView)
        TextView title_textView;
        @BindView(R.id.time_textView)
        TextView time_textView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
