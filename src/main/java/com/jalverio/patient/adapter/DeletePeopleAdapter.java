/*
 * Lists group members with a choice mark each and keeps the marks in the public status map, keyed
 * by row position. For each row, getView compares userId with groupManage to decide whether it is
 * the owner's row. The owner's row hides the mark and drops its click listener; any other row
 * shows the mark from status and gets a toggle. A tap flips the entry and calls
 * notifyDataSetChanged, so the marks are redrawn from the map.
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
import java.util.HashMap;

/**
 * Members of a group for the remove-members screen: avatar, nickname and a choice mark. groupManage
 * is the owner's user id; the owner's row shows "群主" instead of the mark and cannot be chosen.
 * Tapping any other row toggles its mark, kept per position in the public status map.
 */
public class DeletePeopleAdapter extends BaseAdapter {

    Context context;
    ArrayList<IMUserInfo> userInfos;
    String groupManage;
    /**
     * Keys are row positions, not user ids, so an entry belongs to whichever member sits at that
     * position in the current list. A missing key means not chosen.
     */
    public HashMap<Integer, Boolean> status = new HashMap<>();

    public DeletePeopleAdapter(Context context) {
        this.context = context;
    }

    public void setUserInfos(ArrayList<IMUserInfo> userInfos) {
        this.userInfos = userInfos;
    }

    /**
     * A null owner id matches no row, so every member can then be chosen.
     */
    public void setGroupManage(String groupManage) {
        this.groupManage = groupManage;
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
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_delete_people, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        IMUserInfo info = userInfos.get(position);
        Utils.LoadPicUrl(context, info.photourl, holder.mHeadIv, "", "head");
        holder.mNameTv.setText(info.nickName);
        // A null userId never matches, so that member is treated as an ordinary row.
        if (info.userId != null && info.userId.equals(groupManage)) {
            holder.mChoiceIv.setVisibility(View.GONE);
            holder.mOwnerTv.setVisibility(View.VISIBLE);
            // A recycled view may still hold the toggle set for another row, so the listener is
            // cleared; without this the owner's row could be marked.
            view.setOnClickListener(null);
        } else {
            holder.mOwnerTv.setVisibility(View.GONE);
            holder.mChoiceIv.setVisibility(View.VISIBLE);
            if (status.get(position) != null && status.get(position)) {
                holder.mChoiceIv.setImageResource(R.mipmap.icon_choice);
            } else {
                holder.mChoiceIv.setImageResource(R.mipmap.icon_unchoice);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: a missing entry counts as false and becomes true. A second tap
                    // stores false, which keeps the key but reads as not chosen.
                    boolean checked = status.get(position) != null && status.get(position);
                    status.put(position, !checked);
                    notifyDataSetChanged();
                }
            });
        }
        return view;
    }

    static class ViewHolder {
        ImageView mHeadIv;
        TextView mNameTv;
        TextView mOwnerTv;
        ImageView mChoiceIv;

        ViewHolder(View view) {
            mHeadIv = (ImageView) view.findViewById(R.id.m_head_iv);
            mNameTv = (TextView) view.findViewById(R.id.m_name_tv);
            mOwnerTv = (TextView) view.findViewById(R.id.m_owner_tv);
            mChoiceIv = (ImageView) view.findViewById(R.id.m_choice_iv);
        }
    }
}
