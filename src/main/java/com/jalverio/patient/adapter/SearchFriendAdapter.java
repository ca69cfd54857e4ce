/*
 * Binds the search results set through setUserInfos to rows, reusing the ViewHolder tagged on a
 * recycled row and rewriting the avatar, nickname and area on every call.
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

import java.util.List;

/**
 * Users found by a search: avatar, nickname and area on each row.
 */
public class SearchFriendAdapter extends BaseAdapter {

    Context context;
    /**
     * Null until setUserInfos is called; getCount treats that as zero rows.
     */
    List<IMUserInfo> userInfos;

    public SearchFriendAdapter(Context context) {
        this.context = context;
    }

    public void setUserInfos(List<IMUserInfo> userInfos) {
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
        // Child views are looked up once per inflated row; a recycled row hands back its holder
        // through the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_search_friend, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        IMUserInfo info = userInfos.get(position);
        // photourl goes to Utils.LoadPicUrl as it is, without the Utils.UrlWithHttp step that the
        // product lists apply to logos.
        Utils.LoadPicUrl(context, info.photourl, holder.mHeadIv, "", "head");
        // Both texts are set on every bind so that none is left over from the row's earlier user.
        holder.mNameTv.setText(info.nickName);
        holder.mAreaTv.setText(info.areaName);
        return view;
    }

    static class ViewHolder {
        ImageView mHeadIv;
        TextView mNameTv;
        TextView mAreaTv;

        ViewHolder(View view) {
            mHeadIv = (ImageView) view.findViewById(R.id.m_head_iv);
            mNameTv = (TextView) view.findViewById(R.id.m_name_tv);
            mAreaTv = (TextView) view.findViewById(R.id.m_area_tv);
        }
    }
}
