/*
 * Shows NearContactInfo records as conversation rows with an avatar, name, message text and time.
 * The caller sets the list with setArrayList and notifies the adapter; getCount returns 0 while it
 * is null. getView recycles rows through a ViewHolder in the view tag and rewrites the four fields
 * on every bind. The tag and unRead fields decide whether the unread view shows and what text it
 * holds.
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
import com.jalverio.patient.model.NearContactInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;

/**
 * Recent conversations: avatar, name, last message text and its time. A row whose tag is "2" has
 * an unread message and shows the unread mark, with the unread count when one is known.
 */
public class NearContactAdapter extends BaseAdapter {

    Context context;
    ArrayList<NearContactInfo> arrayList;

    public NearContactAdapter(Context context) {
        this.context = context;
    }

    /**
     * Kept by reference, so edits to the caller's list show on the next refresh.
     */
    public void setArrayList(ArrayList<NearContactInfo> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_near_contact, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        NearContactInfo info = arrayList.get(position);
        Utils.LoadPicUrl(context, info.photoUrl, holder.mHeadIv, "", "head");
        holder.mNameTv.setText(info.name);
        holder.mTextTv.setText(info.text);
        holder.mTimeTv.setText(info.time);
        // The "2".equals form means a null tag counts as no unread mark instead of throwing. The
        // else branch hides the view again for a recycled row that last showed it.
        if ("2".equals(info.tag)) {
            holder.mUnreadTv.setVisibility(View.VISIBLE);
            // An empty, null or "0" unRead shows the mark with no number, while "3" shows "3".
            holder.mUnreadTv.setText(TextUtils.isEmpty(info.unRead) || "0".equals(info.unRead) ? "" : info.unRead);
        } else {
            holder.mUnreadTv.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Holds all five child views so binding does no lookups after a row is inflated.
     */
    static class ViewHolder {
        ImageView mHeadIv;
        TextView mNameTv;
        TextView mTextTv;
        TextView mTimeTv;
        TextView mUnreadTv;

        ViewHolder(View view) {
            mHeadIv = (ImageView) view.findViewById(R.id.m_head_iv);
            mNameTv = (TextView) view.findViewById(R.id.m_name_tv);
            mTextTv = (TextView) view.findViewById(R.id.m_text_tv);
            mTimeTv = (TextView) view.findViewById(R.id.m_time_tv);
            mUnreadTv = (TextView) view.findViewById(R.id.m_unread_tv);
        }
    }
}
