/*
 * Feeds a list widget with rows for live knowledge course series: a logo image, series name, a
 * speaker label, online count, start time and a status label. setItems replaces the list and
 * notifies observers, and getCount treats a null list as empty. getView inflates the row layout
 * only when no recycled view is offered, keeping the row's views in a ViewHolder stored as the
 * view's tag. For a non-null item all six views are written on each call, so a recycled row does
 * not keep text from its previous item.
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
import com.personal.baseutils.model.knowledgeCourseSeriesl;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class LiveKnowledgeAdapter extends BaseAdapter {

    /**
     * Used both to inflate rows and as the context for Glide image requests.
     */
    Context context;
    public LiveKnowledgeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference rather than a copy and redraws; passing null makes
     * getCount report zero rows.
     */
    public void setItems(List<knowledgeCourseSeriesl> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    private List<knowledgeCourseSeriesl> items;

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
        // The position doubles as the row id, so ids follow list order and change whenever
        // setItems brings a different list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveKnowledgeAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated without a parent, so the root's layout attributes have no parent layout to
            // apply to.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_show_knowledge_live, null);
            viewHolder = new LiveKnowledgeAdapter.ViewHolder(convertView);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_label = (TextView) convertView.findViewById(R.id.tv_label);
            viewHolder.tv_manSize = (TextView) convertView.findViewById(R.id.tv_manSize);
            viewHolder.tv_Playback = (TextView) convertView.findViewById(R.id.tv_Playback);
            viewHolder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            viewHolder.img_knowledge_wd = (ImageView) convertView.findViewById(R.id.img_knowledge_wd);
            // The holder travels with the view as its tag, which is how the else branch recovers
            // it when the list hands back a recycled row.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LiveKnowledgeAdapter.ViewHolder) convertView.getTag();
        }
        knowledgeCourseSeriesl knowledge = items.get(position);
        if (knowledge  != null) {
            // The logo path goes through Utils.UrlWithHttp before loading; calling Glide's into()
            // on a reused image view also cancels that view's earlier request.
            String pic_url = Utils.UrlWithHttp(knowledge.getSeriesLogo());
            Glide.with(context).load(pic_url).into(viewHolder.img_knowledge_wd);
            viewHolder.tv_title.setText(knowledge.seriesName);
            // Shows the name and provider name together when both exist, otherwise whichever is
            // present; with neither present, or with no user info, the label is cleared.
            viewHolder.tv_label.setText("");
            if (knowledge.getCourseUserInfo() != null){
                if (knowledge.getCourseUserInfo().getName() != null && knowledge.getCourseUserInfo().getProviderName() != null) {
                    viewHolder.tv_label.setText(knowledge.getCourseUserInfo().getName()+" | "+knowledge.getCourseUserInfo().getProviderName());
                } else if (knowledge.getCourseUserInfo().getName() != null) {
                    viewHolder.tv_label.setText(knowledge.getCourseUserInfo().getName());
                } else if (knowledge.getCourseUserInfo().getProviderName() != null) {
                    viewHolder.tv_label.setText(knowledge.getCourseUserInfo().getProviderName());
                }
            }
            viewHolder.tv_manSize.setText(knowledge.getOnlineCount());
            // The begin time string is read with a pattern that includes seconds and written back
            // with a pattern that stops at minutes, so the shown time drops the seconds field.
            String time = Utils.convertDate(Utils.convertTime(knowledge.getTimeBeginStr(),"yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd HH:mm");
            viewHolder.tv_Playback.setText(time);
            // Only status codes 1, 3 and 4 set a label; any other code clears the status text.
            if ("1".equals(knowledge.getStatus())){
                viewHolder.tv_status.setText("预告");
            } else if ("3".equals(knowledge.getStatus())) {
                viewHolder.tv_status.setText("直播中");
            } else if ("4".equals(knowledge.getStatus())){
                viewHolder.tv_status.setText("回放");
            } else {
                viewHolder.tv_status.setText("");
            }

        }
        return convertView;
    }

    /**
     * Holds one row's views; the constructor binds the annotated fields from the row view through
     * ButterKnife, which fills them by the ids given in each annotation.
     */
    static class ViewHolder {
        @BindView(R.id.tv_title)TextView tv_title;
        @BindView(R.id.tv_label)TextView tv_label;
        @BindView(R.id.tv_manSize)TextView tv_manSize;
        @BindView(R.id.tv_Playback)TextView tv_Playback;
        @BindView(R.id.img_knowledge_wd)ImageView img_knowledge_wd;
        @BindView(R.id.tv_status)TextView tv_status;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
