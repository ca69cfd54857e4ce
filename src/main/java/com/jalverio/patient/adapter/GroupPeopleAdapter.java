/*
 * Fills a grid with IMUserInfo records, one avatar and nickname per cell. The caller passes an
 * ArrayList to setUserInfos and notifies the adapter; getCount returns 0 while none is set.
 * getView recycles cells through the ViewHolder stored in the view tag, loads the avatar through
 * Utils.LoadPicUrl and sets the nickname.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalverio.patient.R;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;

/**
 * Grid of group members: each cell shows the avatar with the nickname below it.
 */
public class GroupPeopleAdapter extends BaseAdapter {

    Context context;
    ArrayList<IMUserInfo> userInfos;

    public GroupPeopleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list by reference; later edits to it appear after the adapter is
     * notified.
     */
    public void setUserInfos(ArrayList<IMUserInfo> userInfos) {
        this.userInfos = userInfos;
    }

    @Override
    public int getCount() {
        return userInfos == null ? 0 : userInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return userInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_group_people, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        IMUserInfo info = userInfos.get(position);
        // The image loader is called on every bind, including for recycled cells, so the previous
        // occupant's avatar is replaced with this member's photourl.
        Utils.LoadPicUrl(context, info.photourl, holder.mHeadIv, "", "head");
        holder.mNameTv.setText(info.nickName);
        return view;
    }

    /**
     * Kept in the view tag so the lookups happen once per inflated cell.
     */
    static class ViewHolder {
        ImageView mHeadIv;
        TextView mNameTv;

        ViewHolder(View view) {
            mHeadIv = (ImageView) view.findViewById(R.id.m_head_iv);
            mNameTv = (TextView) view.findViewById(R.id.m_name_tv);
        }
    }
}
