/*
 * Binds IMGroupInfo records to rows that show a logo, a name and an optional member count.
 * setGroupInfos stores the list by reference and the caller notifies the adapter afterwards; until
 * a list is set, getCount reports 0. Each getView either inflates a new row and tags it with a
 * ViewHolder or reuses the tag of a recycled row. It then rewrites every field.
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
import com.personal.baseutils.model.IMGroupInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/**
 * Group list: logo, group name and, when the server gives it, the member count.
 */
public class GroupListAdapter extends BaseAdapter {

    Context context;
    List<IMGroupInfo> groupInfos;

    public GroupListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the reference only; the list view learns of the change when the caller notifies the
     * adapter.
     */
    public void setGroupInfos(List<IMGroupInfo> groupInfos) {
        this.groupInfos = groupInfos;
    }

    @Override
    public int getCount() {
        return groupInfos == null ? 0 : groupInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Requires setGroupInfos to have been called with a list covering position.
        return groupInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_group_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        IMGroupInfo info = groupInfos.get(position);
        Utils.LoadPicUrl(context, info.groupLogo, holder.mLogoIv, "", "head");
        holder.mNameTv.setText(info.groupName);
        // Visibility is set in both branches because rows are recycled: a row that hid the count
        // for one group must show it again for the next. An empty or null countMember hides the
        // view, while "12" shows "12人".
        if (TextUtils.isEmpty(info.countMember)) {
            holder.mCountTv.setVisibility(View.GONE);
        } else {
            holder.mCountTv.setVisibility(View.VISIBLE);
            holder.mCountTv.setText(info.countMember + "人");
        }
        return view;
    }

    /**
     * Holds the row's child views so binding does no view lookups after inflation.
     */
    static class ViewHolder {
        ImageView mLogoIv;
        TextView mNameTv;
        TextView mCountTv;

        ViewHolder(View view) {
            mLogoIv = (ImageView) view.findViewById(R.id.m_logo_iv);
            mNameTv = (TextView) view.findViewById(R.id.m_name_tv);
            mCountTv = (TextView) view.findViewById(R.id.m_count_tv);
        }
    }
}
