/*
 * Shows course series as RecyclerView cards with a logo, title, speaker line and a clickable
 * detail area. setSeriesInfos only stores the list, so the caller triggers redraws, and
 * getItemCount treats a null list as empty. onBindViewHolder first clears any image left from a
 * recycled holder, then fills each view and routes taps on the detail area to the listener set
 * through setClicked.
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

import com.bumptech.glide.Glide;
import com.jalverio.patient.R;
import com.personal.baseutils.model.CourseSeriesInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class MoreCourseAdapter extends RecyclerView.Adapter<MoreCourseAdapter.ViewHolder> {

    List<CourseSeriesInfo> seriesInfos;
    Context context;
    private OnSelectItemClicked clicked;

    public MoreCourseAdapter(Context context) {
        this.context = context;

    }

    public void setSeriesInfos(List<CourseSeriesInfo> seriesInfos) {
        this.seriesInfos = seriesInfos;
    }


    @Override
    public MoreCourseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so RecyclerView adds the view
        // itself while the root's layout params still take effect.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_more_course, parent, false);
        MoreCourseAdapter.ViewHolder viewHolder = new MoreCourseAdapter.ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Clearing the Glide request and the drawable before loading stops a recycled card from
        // showing the previous series' logo, including when this series has no logo.
        Glide.clear(holder.icon);
        holder.icon.setImageDrawable(null);
        if (seriesInfos.get(position).getSeriesLogo() != null) {
            // The logo field may hold one path or two comma-separated paths; with "a,b" the second
            // part b is loaded, with "a" it is a, and three or more parts load nothing.
            String[] strings = seriesInfos.get(position).getSeriesLogo().split(",");
            if (strings.length == 2) {
                Utils.LoadPicUrl(context, Utils.UrlWithHttp(strings[1]), holder.icon, "", "pic");
            } else if (strings.length == 1) {
                Utils.LoadPicUrl(context, Utils.UrlWithHttp(strings[0]), holder.icon, "", "pic");
            }
        }
        // Appending "" turns a null series name into the text "null" rather than passing null to
        // setText.
        holder.title.setText(seriesInfos.get(position).getSeriesName() + "");
        // Without user info, the name view is cleared.
        if (seriesInfos.get(position).getCourseUserInfo() != null) {
            // When Utils.isEmpty reports the speaker name empty, a fixed anonymous-speaker text is
            // shown after the speaker prefix.
            if (Utils.isEmpty(seriesInfos.get(position).getCourseUserInfo().getName())) {
                holder.name.setText("主讲人:佚名");
            } else {
                holder.name.setText("主讲人:" + seriesInfos.get(position).getCourseUserInfo().getName());
            }
        } else {
            holder.name.setText("");
        }
        // A new listener is attached on each bind, replacing the last one; clicked is read at tap
        // time, so setClicked may also be called after binding.
        holder.detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clicked != null) {
                    clicked.onItemClicked(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return seriesInfos == null ? 0 : seriesInfos.size();
    }

    public void setClicked(OnSelectItemClicked clicked) {
        this.clicked = clicked;
    }

    /**
     * Receives the adapter position captured when the card was bound.
     */
    public interface OnSelectItemClicked {
        void onItemClicked(int position);
    }

    /**
     * Holds one card's views, filled from the item view by ButterKnife in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.detail)
        LinearLayout detail;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
