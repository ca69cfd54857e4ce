/*
 * Shows a list of events, one row per EventsInfo, through a BaseAdapter. The list comes from
 * setArrayList, and getCount and getItem read it directly. getView reuses rows through the
 * ViewHolder kept in the view's tag. It fills the logo, name, address, start time with its
 * weekday, and the enrolment count, then picks a status image by comparing the event's start and
 * end times with the current time.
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
import com.personal.baseutils.model.EventsInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;

/**
 * 描述：我的活动
 */

public class MyMovementsAdapter extends BaseAdapter
{
    private Context context;
    /**
     * Starts empty, so the list shows no rows until setArrayList is called.
     */
    private ArrayList<EventsInfo> arrayList = new ArrayList<>();

    public MyMovementsAdapter(Context context)
    {
        this.context = context;
    }


    /**
     * Keeps the caller's list reference and refreshes nothing, so the caller must notify the
     * adapter afterwards.
     */
    public void setArrayList(ArrayList<EventsInfo> arrayList)
    {
        this.arrayList = arrayList;
    }


    @Override
    public int getCount()
    {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_my_movements, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // The logo is loaded on every bind without clearing first, so the new load is what
        // replaces a recycled row's image.
        Utils.LoadPicUrl(context, arrayList.get(position).eventLogo, holder.logo, "", "pic");

        holder.title.setText(arrayList.get(position).eventName);

        holder.address.setText(arrayList.get(position).address);

        // timeBegin is in milliseconds; dividing by 1000 gives the seconds that Utils.convertDate
        // takes as text. The full date-time format feeds Utils.getWeek, and the short
        // month-day-time format follows it after a space.
        holder.time.setText(Utils.getWeek(Utils.convertDate(arrayList.get(position).timeBegin / 1000 + "", "yyyy-MM-dd HH:mm:ss")) + " " + Utils.convertDate(arrayList.get(position).timeBegin / 1000 + "", "MM-dd HH:mm"));

        // A null or empty enrolment count shows "0" instead of blank text.
        if (TextUtils.isEmpty(arrayList.get(position).countEnrolled))
        {
            holder.number.setText("0");
        } else
        {
            holder.number.setText(arrayList.get(position).countEnrolled);
        }

        // The three tests cover the timeline in order: not started when begin is later than now,
        // in progress when begin ≤ now < end, and finished when end ≤ now. For example, with begin
        // 100, end 200 and now 150, the in-progress image is chosen.
        if (arrayList.get(position).timeBegin > System.currentTimeMillis())
        {
            holder.tagIv.setImageResource(R.mipmap.not_beginning);
        } else if (arrayList.get(position).timeBegin <= System.currentTimeMillis() && arrayList.get(position).timeEnd > System.currentTimeMillis())
        {
            holder.tagIv.setImageResource(R.mipmap.have_in_hand);
        } else if (arrayList.get(position).timeEnd <= System.currentTimeMillis())
        {
            holder.tagIv.setImageResource(R.mipmap.finished);
        }

        return convertView;
    }

    static class ViewHolder
    {
        @BindView(R.id.logo)
        ImageView logo;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.number)
        TextView number;
        @BindView(R.id.tag_iv)
        ImageView tagIv;

        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }
}
