/*
 * Shows a list of courses, each row with a cover image, a name, a price label and a lesson count.
 * setCourseInfos replaces the whole list at once. getView builds rows on demand and recycles views
 * through a holder stored in each view's tag.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.patient.R;
import com.jalverio.patient.widget.RoundImageView;
import com.personal.baseutils.model.CourseInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;

public class SeriseCourseAdapter extends BaseAdapter {
    Context context;
    /**
     * Starts as an empty list, so the adapter reports 0 rows before any data is set.
     */
    ArrayList<CourseInfo> courseInfos = new ArrayList<>();

    public SeriseCourseAdapter(Context context) {
        this.context = context;

    }


    public void setCourseInfos(ArrayList<CourseInfo> courseInfos) {
        this.courseInfos = courseInfos;
    }

    @Override
    public int getCount() {
        return courseInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return courseInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            // A row is inflated only when no recycled view is passed; after that, the holder in
            // its tag is reused.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_series_course, null);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        Utils.LoadPicUrl(context, courseInfos.get(position).getCourseLogo(), mHolder.image, "",
                "pic");
        mHolder.name.setText(courseInfos.get(position).getCourseName());
        // A fixed label is shown only for a null price or the exact text "0.0". A price such as
        // "0" or "0.00" is still shown as a price, after the "¥ " prefix.
        if (courseInfos.get(position).getCoursePrice() != null && !courseInfos.get(position)
                .getCoursePrice().equals("0.0"))
            mHolder.price.setText("¥ " + courseInfos.get(position).getCoursePrice());
        else
            mHolder.price.setText("免费");
        // The count is the size of the course's series list, placed between two fixed pieces of
        // text; getCourseSeriesList must return a non-null list for every course.
        mHolder.count.setText("共" + courseInfos.get(position).getCourseSeriesList().size() + "节");
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.image)
        RoundImageView image;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.count)
        TextView count;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
