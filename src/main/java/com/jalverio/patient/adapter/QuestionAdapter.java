/*
 * Feeds a ListView with question rows. setItems stores the list, getCount reports its size, and
 * getView fills a new or recycled row through a ButterKnife-bound ViewHolder. Each row shows the
 * topic and answer count and, from the first reply only, an optional tip marker and a reply
 * preview.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.patient.R;
import com.personal.baseutils.model.QuestionInfo;

import java.util.List;

public class QuestionAdapter extends BaseAdapter {

    Context context;
    List<QuestionInfo> items;
    ShowPicAdapter showPicAdapter;

    public QuestionAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only the reference is stored; the list on screen changes after the caller triggers
     * notifyDataSetChanged.
     */
    public void setItems(List<QuestionInfo> items) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its holder stored as the tag, so recycled rows reuse the
        // holder instead of looking the views up again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_question, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every branch sets the visibility of both mTipTv and mContentTv, because a recycled row
        // may still carry the state of the question it showed before.
        if (items.get(position).askTopicReplyList.size() == 0) {
            holder.mTipTv.setVisibility(View.GONE);
            holder.mContentTv.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(items.get(position).askTopicReplyList.get(0).expertReply)) {
                holder.mTipTv.setVisibility(View.GONE);
                holder.mContentTv.setMaxLines(2);
            } else {
                // expertReply "1" shows the tip and cuts the preview to one line; any other value,
                // empty or not, hides the tip and allows two lines.
                if (items.get(position).askTopicReplyList.get(0).expertReply.equals("1")) {
                    holder.mTipTv.setVisibility(View.VISIBLE);
                    holder.mContentTv.setMaxLines(1);
                } else {
                    holder.mTipTv.setVisibility(View.GONE);
                    holder.mContentTv.setMaxLines(2);
                }
            }
            if (TextUtils.isEmpty(items.get(position).askTopicReplyList.get(0).reply)) {
                holder.mContentTv.setVisibility(View.GONE);
            } else {
                holder.mContentTv.setVisibility(View.VISIBLE);
                holder.mContentTv.setText(items.get(position).askTopicReplyList.get(0).reply);
            }
        }
        holder.mTitleTv.setText(items.get(position).topic);
        // TextUtils.isEmpty treats null and "" alike, so a missing countReply prints 0 before the
        // suffix, while "12" prints 12.
        if (TextUtils.isEmpty(items.get(position).countReply))
            holder.mAnswerTv.setText("0条回答");
        else
            holder.mAnswerTv.setText(items.get(position).countReply + "条回答");
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.m_title_tv) TextView mTitleTv;
        @BindView(R.id.m_tip_tv) TextView mTipTv;
        @BindView(R.id.m_content_tv) TextView mContentTv;
        @BindView(R.id.m_answer_tv) TextView mAnswerTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
