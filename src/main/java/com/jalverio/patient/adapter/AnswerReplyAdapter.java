/*
 * Turns a list of sub-replies into list-view rows, reusing each row's views through a ViewHolder
 * kept in the view's tag. setReplies only swaps the list reference. getView then reads the reply
 * at the position and fills every field on each call. Where data is missing it writes empty text
 * or loads the avatar with a null URL, so a recycled row never shows the previous reply's values.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalverio.patient.R;
import com.personal.baseutils.model.AskTopicSubReply;
import com.personal.baseutils.model.UserInfoInterlocution;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/**
 * List adapter for the sub-replies under one community answer: avatar, name, the reply text
 * (prefixed with "@name" when it answers someone) and how long ago it was written.
 */
public class AnswerReplyAdapter extends BaseAdapter {

    Context context;
    List<AskTopicSubReply> replies;

    public AnswerReplyAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list as given; the rows change only after notifyDataSetChanged is
     * called.
     */
    public void setReplies(List<AskTopicSubReply> replies) {
        this.replies = replies;
    }

    @Override
    public int getCount() {
        // An unset list counts as zero rows.
        return replies == null ? 0 : replies.size();
    }

    @Override
    public Object getItem(int i) {
        return replies.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is no row to recycle, so a new one is inflated and its holder
        // attached. Otherwise the holder stored in the tag gives the child views without another
        // findViewById.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_answer_reply, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        AskTopicSubReply reply = replies.get(position);
        UserInfoInterlocution userInfo = reply.userInfo;
        // Without user info the avatar is still loaded, with a null URL, and the name is cleared,
        // so a recycled row drops the old user.
        if (userInfo != null) {
            Utils.LoadPicUrl(context, userInfo.getPhotourl(), holder.mHeadIv, "", "head");
            holder.mNameTv.setText(userInfo.getNickName());
        } else {
            Utils.LoadPicUrl(context, null, holder.mHeadIv, "", "head");
            holder.mNameTv.setText("");
        }
        String content = TextUtils.isEmpty(reply.subReply) ? "" : reply.subReply;
        // Example: repliedUserName "Li" and subReply "ok" give "@Li ok". With no sub-reply text
        // the row shows "@Li ", ending in a space.
        if (!TextUtils.isEmpty(reply.repliedUserName)) {
            holder.mContentTv.setText("@" + reply.repliedUserName + " " + content);
        } else {
            holder.mContentTv.setText(content);
        }
        if (reply.timeCreate != null) {
            holder.mTimeTv.setText(Utils.recentDate(reply.timeCreate));
        } else {
            holder.mTimeTv.setText("");
        }
        return view;
    }

    static class ViewHolder {
        ImageView mHeadIv;
        TextView mNameTv;
        TextView mContentTv;
        TextView mTimeTv;

        ViewHolder(View view) {
            mHeadIv = (ImageView) view.findViewById(R.id.m_head_iv);
            mNameTv = (TextView) view.findViewById(R.id.m_name_tv);
            mContentTv = (TextView) view.findViewById(R.id.m_content_tv);
            mTimeTv = (TextView) view.findViewById(R.id.m_time_tv);
        }
    }
}
