/*
 * Lists prenatal checkup reminders. Each row is numbered from its position, shows the pregnancy
 * week, and splits the exam date into day, month and year labels. The public completeCount splits
 * the rows into three states: rows before it are done, the row at it is the next checkup, and rows
 * after it are still to come. Each state sets the same five views visible or gone and picks its
 * own text colour, so a recycled row takes on the new state fully. The caller sets completeCount
 * before the list draws.
 */
package com.jalverio.patient.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.patient.R;
import com.personal.baseutils.model.NewsInfo;

import java.util.List;

@SuppressLint("WrongConstant")
public class RemindAdapter extends BaseAdapter {
    Context context;
    List<NewsInfo> items;
    /**
     * The number of leading items treated as done. The default of 0 makes row 0 the next checkup
     * and every other row a later one.
     */
    public int completeCount=0;
    public RemindAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<NewsInfo> items) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_remind,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Numbering starts at 1, so position 0 with pregnant_week 12 reads "第1次产检      孕12周".
        holder.mNumberTv.setText("第"+(position+1)+"次产检      孕"+(items.get(position).pregnant_week)+"周");
        // exam_date must be a dash-separated year-month-day string. time[0] is the year and
        // time[1], time[2] the month and day; fewer than three parts throws
        // ArrayIndexOutOfBoundsException.
        String time[]=items.get(position).exam_date.split("-");
        holder.mMonthTv.setText(time[1]+"月"+time[2]+"日/");
        holder.mYearTv.setText(time[0]+"年");
        // With completeCount 3, rows 0 to 2 take this done branch, row 3 the next-checkup branch
        // and rows 4 and up the last branch.
        if (position<completeCount){
            holder.mNextTv.setVisibility(View.GONE);
            holder.mRemindTv.setVisibility(View.GONE);
            holder.mArrowIv.setVisibility(View.VISIBLE);
            holder.mCompleteTv.setVisibility(View.VISIBLE);
            holder.mNextRemindTv.setVisibility(View.VISIBLE);
            holder.mNumberTv.setTextColor(context.getResources().getColor(R.color.title_color));
            // An empty or null title shows "无" (none) after the label instead of a blank.
            if(TextUtils.isEmpty(items.get(position).title)){
                holder.mNextRemindTv.setText("产检重点:无");
            }else{
                holder.mNextRemindTv.setText("产检重点:"+items.get(position).title);
            }
        }else if(position==completeCount){
            holder.mNextTv.setVisibility(View.VISIBLE);
            holder.mRemindTv.setVisibility(View.VISIBLE);
            holder.mNextRemindTv.setVisibility(View.GONE);
            holder.mCompleteTv.setVisibility(View.GONE);
            holder.mArrowIv.setVisibility(View.GONE);
            holder.mNumberTv.setTextColor(context.getResources().getColor(R.color.third_txt_color));
            holder.mRemindTv.setText("产检重点:"+items.get(position).title);
            if(TextUtils.isEmpty(items.get(position).title)){
                holder.mRemindTv.setText("产检重点:无");
            }else{
                holder.mRemindTv.setText("产检重点:"+items.get(position).title);
            }
        }else{
            holder.mNextTv.setVisibility(View.GONE);
            holder.mRemindTv.setVisibility(View.GONE);
            holder.mCompleteTv.setVisibility(View.GONE);
            holder.mArrowIv.setVisibility(View.VISIBLE);
            holder.mNextRemindTv.setVisibility(View.VISIBLE);
            holder.mNumberTv.setTextColor(context.getResources().getColor(R.color.title_color));
            if(TextUtils.isEmpty(items.get(position).title)){
                holder.mNextRemindTv.setText("产检重点:无");
            }else{
                holder.mNextRemindTv.setText("产检重点:"+items.get(position).title);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.m_next_tv)
        TextView mNextTv;
        @BindView(R.id.m_number_tv)
        TextView mNumberTv;
        @BindView(R.id.m_next_remind_tv)
        TextView mNextRemindTv;
        @BindView(R.id.m_remind_tv)
        TextView mRemindTv;
        @BindView(R.id.m_complete_tv)
        TextView mCompleteTv;
        @BindView(R.id.m_arrow_iv)
        ImageView mArrowIv;
        @BindView(R.id.m_month_tv)
        TextView mMonthTv;
        @BindView(R.id.m_year_tv)
        TextView mYearTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
