/*
 * Shows a list of course series, one row per CourseSeriesInfo, through a BaseAdapter. The caller
 * supplies the list with setSeriesInfos, and getCount and getItem read that list directly. getView
 * reuses a recycled row through the ViewHolder stored in the view's tag. It then fills the logo, a
 * status block chosen from the item's status code, the series name, the speaker's hospital and
 * name, and the start time. Each branch sets every view it changes, so a recycled row keeps
 * nothing from the item it showed before.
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

import com.bumptech.glide.Glide;
import com.jalverio.patient.R;
import com.personal.baseutils.model.CourseSeriesInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：课堂
 */
public class MotherClassAdapter extends BaseAdapter
{
    /**
     * Starts as an empty list, so getCount returns 0 before setSeriesInfos is called.
     */
    List<CourseSeriesInfo> seriesInfos = new ArrayList<>();

    Context context;
    boolean isMore = true;

    public MotherClassAdapter(Context context, boolean isMore)
    {
        this.context = context;
        this.isMore = isMore;
    }

    /**
     * Stores the caller's list reference as is and does not refresh any views, so the caller must
     * notify the adapter after setting or changing the list.
     */
    public void setSeriesInfos(ArrayList<CourseSeriesInfo> seriesInfos)
    {
        this.seriesInfos = seriesInfos;
    }

    @Override
    public int getCount()
    {
        return seriesInfos.size();
    }

    @Override
    public Object getItem(int position)
    {
        return seriesInfos.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so ids change whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        if (convertView == null)
        {
            // Inflating with a null parent means the layout's root layout parameters are not
            // applied against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_mother_class, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        // Glide.clear cancels any load still pending into the reused ImageView, and
        // setImageDrawable(null) blanks it. Together they stop a recycled row from showing, or
        // later receiving, the previous item's picture.
        Glide.clear(holder.icon);
        holder.icon.setImageDrawable(null);
        // getCourses() must be non-null here. The course logo is loaded first, so it stays only
        // when the series logo is null or splits into three or more entries. For example, "a,b,c"
        // loads nothing further.
        if (seriesInfos.get(position).getCourses().getCourseLogo() != null)
        {
            Utils.LoadPicUrl(context, Utils.UrlWithHttp(seriesInfos.get(position).getCourses().getCourseLogo()), holder.icon, "", "pic");
        }
        if (seriesInfos.get(position).getSeriesLogo() != null)
        {
            // series logo overrides the course logo; with two entries the second one is used
            String[] logos = seriesInfos.get(position).getSeriesLogo().split(",");
            if (logos.length == 2)
            {
                Utils.LoadPicUrl(context, Utils.UrlWithHttp(logos[1]), holder.icon, "", "pic");
            } else if (logos.length == 1)
            {
                Utils.LoadPicUrl(context, Utils.UrlWithHttp(logos[0]), holder.icon, "", "pic");
            }
        }

        // Status 1 gets the preview look and status 3 gets the live look, which shows view and
        // iconLiving and uses a green button. Status 4 and every other code, 2 included, get the
        // finished look. Each case sets status, view, iconLiving and mSeeTv, so a recycled row
        // cannot keep another status's styling.
        switch (seriesInfos.get(position).getStatus())
        {
            case 1:
                holder.status.setText("预告");
                holder.view.setVisibility(View.GONE);
                holder.iconLiving.setVisibility(View.GONE);
                holder.mSeeTv.setBackgroundResource(R.drawable.round_themecolor);
                holder.mSeeTv.setText("预约报名");

                break;
            case 3:
                holder.status.setText("直播中");
                holder.view.setVisibility(View.VISIBLE);
                holder.iconLiving.setVisibility(View.VISIBLE);
                holder.mSeeTv.setBackgroundResource(R.drawable.round_green);
                holder.mSeeTv.setText("马上观看");
                break;
            case 4:
                holder.status.setText("已播");
                holder.view.setVisibility(View.GONE);
                holder.iconLiving.setVisibility(View.GONE);
                holder.mSeeTv.setBackgroundResource(R.drawable.round_gray_radiu5);
                holder.mSeeTv.setText("已结束");
                break;
            default:
                holder.status.setText("已播");
                holder.view.setVisibility(View.GONE);
                holder.iconLiving.setVisibility(View.GONE);
                holder.mSeeTv.setBackgroundResource(R.drawable.round_gray_radiu5);
                holder.mSeeTv.setText("已结束");
                break;
        }

        // getCourseUserInfo() is read separately from the series, so a series can have a name but
        // no speaker details.
        holder.courseName.setText(seriesInfos.get(position).getSeriesName());
        // With no course user info, unitTv and name are cleared.
        if (seriesInfos.get(position).getCourseUserInfo() != null)
        {
            holder.unitTv.setText(seriesInfos.get(position).getCourseUserInfo().getHospitalName());
            if (Utils.isEmpty(seriesInfos.get(position).getCourseUserInfo().getName()))
            {
                // A blank or empty name gets a fixed placeholder text instead of an empty field.
                holder.name.setText("佚名");
            } else
            {
                holder.name.setText("" + seriesInfos.get(position).getCourseUserInfo().getName());
            }
        } else
        {
            holder.unitTv.setText("");
            holder.name.setText("");
        }

        // timeBegin is a millisecond count held as a string. Long.parseLong fails on null or
        // non-numeric text. Dividing by 1000 turns it into seconds before it goes to
        // Utils.convertDate as text, so "90000" becomes "90".
        String time = Utils.convertDate(Long.parseLong(seriesInfos.get(position).getTimeBegin()) / 1000 + "", "yyyy年MM月dd日HH:mm");
        // When the formatted text contains the current year, that year and the 年 after it are
        // removed. Times in the current year therefore show only the month, day and clock time.
        if (time.contains(Utils.currentDate("year")))
        {
            holder.time.setText(time.replace(Utils.currentDate("year") + "年", ""));
        } else
        {
            holder.time.setText(time);
        }

        return convertView;
    }


    static class ViewHolder
    {
        @BindView(R.id.icon_imageView)
        ImageView icon;
        @BindView(R.id.icon_living)
        ImageView iconLiving;
        @BindView(R.id.status_textView)
        TextView status;
        @BindView(R.id.courseName_textView)
        TextView courseName;
        @BindView(R.id.unit_textView)
        TextView unitTv;
        @BindView(R.id.name_textView)
        TextView name;
        @BindView(R.id.time_textView)
        TextView time;
        @BindView(R.id.view)
        View view;
        @BindView(R.id.m_see_tv)
        TextView mSeeTv;

        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }
}
