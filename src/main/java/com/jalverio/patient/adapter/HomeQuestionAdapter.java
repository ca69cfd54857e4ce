/*
 * Feeds a list of question entries to a list view, one row per entry. Each row shows the question
 * text and answer count, an optional reservation count and price, and an optional photo grid.
 * setItems supplies the data, and getCount and getView read it. Each row's views are found once
 * through ViewHolder and kept as the row's tag for reuse. Tapping a photo gathers the URLs of all
 * of that entry's media and opens QuestionBigPhotoActivity at the tapped index.
 */
package com.jalverio.patient.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.home.QuestionBigPhotoActivity;
import com.personal.baseutils.model.AskTopicAddInfo;
import com.personal.baseutils.model.AskTopicMedia;
import com.personal.baseutils.widget.GridViewForScrollView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页提问的adapter
 */

public class HomeQuestionAdapter extends BaseAdapter {
    public int curPosition = 0;
    Activity context;
    private List<AskTopicAddInfo> items;


    public HomeQuestionAdapter(Activity context) {
        this.context = context;

    }


    /**
     * Only replaces the list reference and triggers no refresh, so the caller has to notify the
     * adapter after changing the data.
     */
    public void setItems(List<AskTopicAddInfo> items) {
        this.items = items;
    }

    public void setPosition(int position) {
        curPosition = position;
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
        // Rows are recycled: a new row is inflated and its holder attached as the tag only when no
        // old view is offered; otherwise the stored holder is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_home_question, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final AskTopicAddInfo askTopicAddInfo = items.get(position);
        // A null or "0" count shows the waiting-for-answer text; any other value gets a suffix, so
        // "3" becomes "3人已回答".
        if (askTopicAddInfo.getAnswerCount() == null || "0".equals(askTopicAddInfo.getAnswerCount())) {
            holder.tvAnswerCount.setText("待回答");
        } else {
            holder.tvAnswerCount.setText(askTopicAddInfo.getAnswerCount() + "人已回答");
        }
        // Only entries whose askExpert is "1" show the reservation count and price. Both branches
        // set visibility because a recycled row may still show them from an earlier entry.
        if (askTopicAddInfo.getAskExpert() != null && askTopicAddInfo.getAskExpert().equals("1")) {
            holder.tvOpenCount.setVisibility(View.VISIBLE);
            if ( "0".equals(askTopicAddInfo.getOpenCount()) || askTopicAddInfo.getOpenCount() == null) {
                holder.tvOpenCount.setText("待预约");
            } else {
                holder.tvOpenCount.setText(askTopicAddInfo.getOpenCount() + "人已预约");
            }
            holder.money.setVisibility(View.VISIBLE);
            // The price string is shown as given after a yuan sign, so "20" becomes "¥20".
            holder.money.setText("¥" + askTopicAddInfo.getAskPrice());
        } else {
            holder.tvOpenCount.setVisibility(View.GONE);
            holder.money.setVisibility(View.GONE);
        }

        holder.content.setText(askTopicAddInfo.getTopic());


        //有图片的时候显示图片
        if (askTopicAddInfo.getAskTopicMediaList() != null && askTopicAddInfo.getAskTopicMediaList().size() > 0) {
            holder.photoGrid.setVisibility(View.VISIBLE);
            // A new photo adapter is built on every bind, so the grid shows this entry's media and
            // not that of the row's previous entry.
            HomeQuestionPhotoAdapter adapter = new HomeQuestionPhotoAdapter(context);
            adapter.setArrayList(askTopicAddInfo.getAskTopicMediaList());
            holder.photoGrid.setAdapter(adapter);
            holder.photoGrid.setOnTouchInvalidPositionListener(new GridViewForScrollView.OnTouchInvalidPositionListener() {
                @Override
                public boolean onTouchInvalidPosition(int motionEvent) {
                    return false;
                }
            });
            holder.photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int innerPosition, long id) {
                    // The URL list is rebuilt from the captured entry at tap time and sent with
                    // the tapped grid index, so index 2 opens the third image. The cast is needed
                    // for putExtra and holds because the list is an ArrayList.
                    List<String> images = new ArrayList<>();
                    for (AskTopicMedia media : askTopicAddInfo.getAskTopicMediaList()) {
                        images.add(media.getMediaUrl_1());
                    }
                    Intent intent = new Intent(context, QuestionBigPhotoActivity.class);
                    intent.putExtra("images", (Serializable) images);
                    intent.putExtra("index", innerPosition);
                    context.startActivity(intent);
                }
            });
        } else
            holder.photoGrid.setVisibility(View.GONE);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.tv_openCount)
        TextView tvOpenCount;
        @BindView(R.id.tv_answerCount)
        TextView tvAnswerCount;
        @BindView(R.id.photo_grid)
        GridViewForScrollView photoGrid;
        @BindView(R.id.money)
        TextView money;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }
}
