/*
 * Shows one row per IMUserInfo with avatar and nickname, reusing each row's views through a holder
 * kept in its tag. setArrayList replaces the list reference. getCount, getItem and getView all
 * read that same list, so the rows shown and the objects getItem returns stay in step.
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
 * Friend or member list: each row shows the avatar and nickname. Taps are handled by the list's
 * item click listener in the caller.
 */
public class FriendListAdapter extends BaseAdapter {

    Context context;
    ArrayList<IMUserInfo> arrayList;

    public FriendListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is held by reference; the rows update only once notifyDataSetChanged is called.
     */
    public void setArrayList(ArrayList<IMUserInfo> arrayList) {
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
        // Only a null view is inflated; a recycled one already carries its holder in the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_friend_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        IMUserInfo info = arrayList.get(position);
        // Both fields are set on every bind, so a recycled row shows only this user.
        Utils.LoadPicUrl(context, info.photourl, holder.mHeadIv, "", "head");
        holder.mNameTv.setText(info.nickName);
        return view;
    }

    static class ViewHolder {
        ImageView mHeadIv;
        TextView mNameTv;

        ViewHolder(View view) {
            mHeadIv = (ImageView) view.findViewById(R.id.m_head_iv);
            mNameTv = (TextView) view.findViewById(R.id.m_name_tv);
        }
    }
}
