/*
 * Shows a list of course series as rows, each with a logo, name, start time and status label.
 * setItems stores the data and refreshes the list at once. getView reuses each row's ViewHolder
 * through its tag and fills it from the entry at that position. The start and end time strings
 * live in fields that every getView call overwrites for the row being drawn.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.patient.R;
import com.personal.baseutils.model.CourseSeriesInfo;

import java.util.List;

public class HonmeLiveAdapter extends BaseAdapter {

    Context context;
    String courseStartTime, courseEndTime;
    private List<CourseSeriesInfo> items;


    public HonmeLiveAdapter(Context context) {
        this.context = context;
    }

    /**
     * Storing the list also refreshes the view, so a new list appears without a separate notify
     * call.
     */
    public void setItems(List<CourseSeriesInfo> items) {
        this.items = items;
        notifyDataSetChanged();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_show_home_live, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CourseSeriesInfo info = items.get(position);
        if (info != null) {
            //课程名称
            com.personal.baseutils.utils.Utils.LoadPicUrl(context, info.getSeriesLogo(), holder.img_course, "", "pic");
            holder.tv_course_name.setText(info.getSeriesName());
            //时间的切割
            courseStartTime = com.personal.baseutils.utils.Utils.convertTime(items.get(position).getTimeBeginStr(), "yyyy-MM-dd HH:mm");
            // Minutes are multiplied by 60 and added to the parsed start value, so 90 minutes adds
            // 5400. The sum is formatted back into courseEndTime, while the row shows only the
            // start.
            int lengthTime = Integer.valueOf(items.get(position).getMinutes()) * 60;
            int endT = (int) (Long.parseLong(courseStartTime) + Long.parseLong(lengthTime + ""));
            courseEndTime = com.personal.baseutils.utils.Utils.convertDate(endT + "", "yyyy-MM-dd HH:mm");
            holder.tv_course_time.setText(com.personal.baseutils.utils.Utils.convertDate(courseStartTime, "yyyy-MM-dd HH:mm"));
            //状态
            if (info.getStatus()==1) {//预告
                holder.tv_course_status.setText("预告");
            } else if(info.getStatus() == 3){//正在直播
                holder.tv_course_status.setText("正在直播");
            } else if(info.getStatus() == 4){//已直播
                holder.tv_course_status.setText("已直播");
            } else {
                holder.tv_course_status.setText("");
            }

        }


        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.img_course)
        ImageView img_course;
        @BindView(R.id.tv_course_name)
        TextView tv_course_name;
        @BindView(R.id.tv_course_status)
        TextView tv_course_status;
        @BindView(R.id.tv_course_time)
        TextView tv_course_time;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }

}
