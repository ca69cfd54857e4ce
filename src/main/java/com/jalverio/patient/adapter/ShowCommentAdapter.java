/*
 * Binds a List<ReplyInfo> to comment rows, reusing the ViewHolder tagged on a recycled row. It
 * sets the avatar, name, reply and time on every call so that nothing carries over from an earlier
 * comment.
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
import com.personal.baseutils.model.ReplyInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/**
 * Comments under a diary: avatar, the writer's name (as "A回复B" when it answers someone), the
 * reply text and how long ago it was written. Taps are handled by the list's item click listener.
 */
public class ShowCommentAdapter extends BaseAdapter {

    Context context;
    List<ReplyInfo> items;

    public ShowCommentAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ReplyInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list, before setItems, gives no rows.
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
        // Inflation and view lookups happen only for a new row; a recycled one hands back its
        // holder from the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_show_comment, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ReplyInfo info = items.get(position);
        // The avatar URL is passed to Utils.LoadPicUrl as it is.
        Utils.LoadPicUrl(context, info.userAvatar, holder.mHeadIv, "", "head");
        // A null or empty userNameReplied marks a top-level comment and shows only the writer.
        // Otherwise, with writer "X" and replied name "Y", the name reads "X回复Y".
        if (TextUtils.isEmpty(info.userNameReplied)) {
            holder.mNameTv.setText(info.userName);
        } else {
            holder.mNameTv.setText(info.userName + "回复" + info.userNameReplied);
        }
        holder.mContentTv.setText(info.reply);
        // A null creation time shows as empty text rather than going to Utils.recentDate.
        holder.mTimeTv.setText(info.timeCreate == null ? "" : Utils.recentDate(info.timeCreate));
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
