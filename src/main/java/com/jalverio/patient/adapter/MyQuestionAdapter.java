/*
 * Lists question topics, each row with its time, answer count, price and a play button for the
 * first expert reply's audio. One flag on the adapter tracks playback for the whole list: a tap
 * starts the row's reply through NetMediaManager when idle and stops playback otherwise. Playback
 * completion resets the flag and the icon of the row that started it.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.patient.R;
import com.jalverio.patient.utils.NetMediaManager;
import com.personal.baseutils.model.AskTopicAddInfo;
import com.personal.baseutils.model.askTopicReplyInfo;

import java.util.List;

public class MyQuestionAdapter extends BaseAdapter {

    Context context;
    List<AskTopicAddInfo> items;

    public MyQuestionAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<AskTopicAddInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // Null items give an empty list.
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

    /**
     * Holds the reply URL of the last bound row that had one; playback uses the per-row copy
     * instead.
     */
    private String ReplyUrl;
    /**
     * 0 means idle and 1 playing; shared by every row, so a new reply cannot start while one is
     * marked as playing.
     */
    private int flag = 0;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_my_question, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AskTopicAddInfo info = items.get(position);
        holder.m_title_tv.setText(info.getTopic());
        holder.m_time_tv.setText(info.getTimeCreate());
        holder.m_comment_tv.setText(info.getAnswerCount() + "人已回答");
        // Example: an askPrice of 5 shows "￥5".
        holder.tv_money.setText("￥" + info.getAskPrice());
        String rowReplyUrl = null;
        // Only the first expert reply is playable; rows without replies keep playUrl null.
        if (info.getAskTopicReplyExpertList() != null && info.getAskTopicReplyExpertList().size() > 0) {
            askTopicReplyInfo replyInfo = info.getAskTopicReplyExpertList().get(0);
            ReplyUrl = replyInfo.getReplyUrl();
            rowReplyUrl = ReplyUrl;
        }
        // each row plays its own reply, not the one of the row bound last
        final String playUrl = rowReplyUrl;
        // A new listener is set on every bind so it captures this row's holder and URL, replacing
        // the one from the view's previous row.
        holder.img_media_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag == 0) {
                    // A row without a reply ignores the tap and leaves flag at 0.
                    if (playUrl == null) {
                        return;
                    }
                    flag = 1;
                    holder.img_media_play.setImageResource(R.mipmap.icon_media_pause);
                    NetMediaManager.playSound("http://" + playUrl, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Resets the flag and the icon on the holder captured when this
                            // listener was set.
                            flag = 0;
                            holder.img_media_play.setImageResource(R.mipmap.icon_voice_play);
                        }
                    });
                } else {
                    // With flag at 1 a tap on any row stops playback and resets that row's icon.
                    flag = 0;
                    holder.img_media_play.setImageResource(R.mipmap.icon_voice_play);
                    NetMediaManager.stop();
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.m_title_tv)
        TextView m_title_tv;
        @BindView(R.id.tv_media_time)
        TextView tv_media_time;
        @BindView(R.id.m_time_tv)
        TextView m_time_tv;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.m_comment_tv)
        TextView m_comment_tv;
        @BindView(R.id.img_media_play)
        ImageView img_media_play;

        /**
         * The fields are usable only after this bind.
         */
        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
