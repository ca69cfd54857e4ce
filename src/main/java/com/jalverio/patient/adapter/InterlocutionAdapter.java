/*
 * Fills question list rows from AskTopicAddInfo items. Each row shows the asker's avatar and name,
 * an answer count label, an optional appointment count label and the topic text, and shows the
 * expert-reply area only when there are replies. getView reuses the row's ViewHolder through the
 * view tag, so each branch sets both outcomes and a recycled row does not keep the previous item's
 * state. Items are supplied with setItems.
 */
package com.jalverio.patient.adapter;

import android.app.Activity;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.patient.R;
import com.personal.baseutils.model.AskTopicAddInfo;
import com.personal.baseutils.model.UserInfoInterlocution;
import com.personal.baseutils.model.askTopicReplyInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class InterlocutionAdapter extends BaseAdapter {

    private List<AskTopicAddInfo> items;
    Activity context;
    public int curPosition = 0;
    public int mediea = 0;
    private MediaPlayer mediaPlayer;
    List<askTopicReplyInfo> askTopicReplyExpertList;
    private String replyUrl;

    public InterlocutionAdapter(Activity context) {
        this.context = context;
    }

    public void setItems(List<AskTopicAddInfo> items) {
        this.items = items;
    }

    public void setPosition(int pos) {
        curPosition = pos;
    }

    @Override
    public int getCount() {
        // Returns 0 while setItems has not been called or was given null.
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
    public View getView(int position, View view, ViewGroup arg2) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_interlocution, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        AskTopicAddInfo askTopicAddInfo = items.get(position);
        UserInfoInterlocution userInfoInterlocution = askTopicAddInfo.getUserInfo();
        // The name prefers getName and falls back to getNickName when the name is empty or null.
        // With no user info at all, a fixed name text and an empty avatar url are used.
        if (userInfoInterlocution != null) {
            Utils.LoadPicUrl(context, userInfoInterlocution.getPhotourl(), holder.img_Head, "", "head");
            if(!TextUtils.isEmpty(userInfoInterlocution.getName())){
               holder.tv_name.setText(userInfoInterlocution.getName());
            }else {
                holder.tv_name.setText(userInfoInterlocution.getNickName());
            }
        } else {
            // When there is no user info the name and the head image are both reset.
            Utils.LoadPicUrl(context, "", holder.img_Head, "", "head");
            holder.tv_name.setText("佚名");
        }
        // A null or "0" answer count shows a fixed waiting label. Any other value is shown with a
        // fixed suffix appended, so "3" becomes "3人已回答".
        if (askTopicAddInfo.getAnswerCount() == null || "0".equals(askTopicAddInfo.getAnswerCount())) {
            holder.tv_answerCount.setText("待回答");
        } else {
            holder.tv_answerCount.setText(askTopicAddInfo.getAnswerCount() + "人已回答");
        }
        // The appointment count shows only when getAskExpert is exactly "1". In that case a null
        // or "0" count gives a fixed label, and any other value has a suffix appended.
        if (askTopicAddInfo.getAskExpert() == null || !askTopicAddInfo.getAskExpert().equals("1")) {
            holder.tv_openCount.setVisibility(View.GONE);
        } else {
            holder.tv_openCount.setVisibility(View.VISIBLE);
            if ("0".equals(askTopicAddInfo.getOpenCount()) || askTopicAddInfo.getOpenCount() == null) {
                holder.tv_openCount.setText("待预约");
            } else {
                holder.tv_openCount.setText(askTopicAddInfo.getOpenCount() + "人已预约");
            }

        }
        holder.tv_topic.setText(askTopicAddInfo.getTopic());
        // linear_medio shows only when the item has at least one entry in its expert reply list.
        if (askTopicAddInfo.getAskTopicReplyExpertList() == null || askTopicAddInfo.getAskTopicReplyExpertList().size() <= 0) {
            holder.linear_medio.setVisibility(View.GONE);
        } else {
            holder.linear_medio.setVisibility(View.VISIBLE);
        }

        return view;
    }


    static class ViewHolder {
        @BindView(R.id.tv_openCount)
        TextView tv_openCount;
        @BindView(R.id.tv_answerCount)
        TextView tv_answerCount;
        @BindView(R.id.tv_topic)
        TextView tv_topic;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.img_Head)
        ImageView img_Head;
        @BindView(R.id.linear_other)
        LinearLayout linear_other;
        @BindView(R.id.linear_medio)
        LinearLayout linear_medio;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
