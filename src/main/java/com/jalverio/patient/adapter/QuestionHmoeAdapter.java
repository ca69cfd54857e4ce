/*
 * Turns a List<QuestionInfo> into home-screen rows, reusing each recycled row's ViewHolder and
 * rewriting all four text views on every call so that no value lingers from an earlier question.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalverio.patient.R;
import com.personal.baseutils.model.QuestionInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/**
 * Question preview on the home screen: the topic, an expert mark for questions put to an expert
 * (askExpert "1"), the number of answers and how long ago it was asked. Taps are handled by the
 * list's item click listener.
 */
public class QuestionHmoeAdapter extends BaseAdapter {

    Context context;
    List<QuestionInfo> items;

    public QuestionHmoeAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<QuestionInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list, before setItems is called, shows no rows.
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
        // A row is inflated only when the list has no view to recycle; otherwise the holder stored
        // in the tag is reused.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_question_hmoe, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        QuestionInfo info = items.get(position);
        holder.mTopicTv.setText(info.topic);
        // Written as "1".equals so that a null askExpert hides the mark; any other value, such as
        // "0", hides it too.
        holder.mExpertTv.setVisibility("1".equals(info.askExpert) ? View.VISIBLE : View.GONE);
        // An empty or null countReply is shown as zero, so the row reads "0个回答"; a value of "5"
        // gives "5个回答".
        holder.mCountTv.setText((TextUtils.isEmpty(info.countReply) ? "0" : info.countReply) + "个回答");
        // A null creation time leaves the text empty instead of being passed to Utils.recentDate.
        holder.mTimeTv.setText(info.timeCreate == null ? "" : Utils.recentDate(info.timeCreate));
        return view;
    }

    static class ViewHolder {
        TextView mTopicTv;
        TextView mExpertTv;
        TextView mCountTv;
        TextView mTimeTv;

        ViewHolder(View view) {
            mTopicTv = (TextView) view.findViewById(R.id.m_topic_tv);
            mExpertTv = (TextView) view.findViewById(R.id.m_expert_tv);
            mCountTv = (TextView) view.findViewById(R.id.m_count_tv);
            mTimeTv = (TextView) view.findViewById(R.id.m_time_tv);
        }
    }
}
