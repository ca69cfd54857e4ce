/*
 * Binds MyScoreInfo records to rows with a description, a creation time and a points amount. The
 * caller sets the list with setScoreInfos and notifies the adapter. getView recycles rows through
 * a ViewHolder and chooses the sign and colour of the amount from scoreChange alone. Every field
 * of a row is rewritten on each bind.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalverio.patient.R;
import com.personal.baseutils.model.MyScoreInfo;

import java.util.List;

/**
 * Points history: each row shows what the change was for, when it happened and the signed
 * amount, gains in green with a "+" and spendings in red.
 */
public class MyScoreAdapter extends BaseAdapter {

    Context context;
    List<MyScoreInfo> scoreInfos;

    public MyScoreAdapter(Context context) {
        this.context = context;
    }

    public void setScoreInfos(List<MyScoreInfo> scoreInfos) {
        this.scoreInfos = scoreInfos;
    }

    @Override
    public int getCount() {
        return scoreInfos == null ? 0 : scoreInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return scoreInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_my_score, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        MyScoreInfo info = scoreInfos.get(position);
        holder.mDescTv.setText(info.changeDesc);
        holder.mTimeTv.setText(info.timeCreate);
        // Only values above zero get the "+" and the gain colour, so 5 shows "+5". Zero and
        // negative values take the other branch: -3 shows "-3" through its own sign, and 0 shows
        // "0" in the spending colour.
        if (info.scoreChange > 0) {
            holder.mScoreTv.setText("+" + info.scoreChange);
            holder.mScoreTv.setTextColor(Color.parseColor("#79c42a"));
        } else {
            // The empty-string prefix makes a String of the number, so the CharSequence form of
            // setText is used rather than the one that takes a resource id.
            holder.mScoreTv.setText("" + info.scoreChange);
            holder.mScoreTv.setTextColor(Color.parseColor("#ff5a5f"));
        }
        return view;
    }

    static class ViewHolder {
        TextView mDescTv;
        TextView mTimeTv;
        TextView mScoreTv;

        ViewHolder(View view) {
            mDescTv = (TextView) view.findViewById(R.id.m_desc_tv);
            mTimeTv = (TextView) view.findViewById(R.id.m_time_tv);
            mScoreTv = (TextView) view.findViewById(R.id.m_score_tv);
        }
    }
}
