/*
 * Shows a list of articles in three row layouts chosen from each article's layout string: no
 * picture, one small picture, or three pictures. getItemViewType maps the string to a type,
 * getView inflates or reuses the matching layout with its holder kept in the view tag, then fills
 * title, source name and a relative publish time. The share area of every row reports ("share",
 * position) to the OnStatusListenner, which must be set before any tap. setItems and the listener
 * setter only store references.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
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
import com.jalverio.patient.listener.OnStatusListenner;
import com.personal.baseutils.model.Article;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/**
 * 阅读
 */
public class KnowledgeAdapter extends BaseAdapter {

    /**
     * Kept as passed in; null yields zero rows.
     */
    List<Article> items;
    Context context;
    OnStatusListenner statusListenner;

    public KnowledgeAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * 状态监听
     * @param statusListenner
     */
    public void setStatusListenner(OnStatusListenner statusListenner) {
        this.statusListenner = statusListenner;
    }

    public void setItems(List<Article> items) {
        this.items = items;
    }

    /**
     * Row-type count given to the ListView; it must exceed the highest type index used, here 3.
     */
    final int VIEW_TYPE = 4;
    final int TYPE_1 = 0;
    final int TYPE_2 = 1;
    final int TYPE_3 = 2;
    final int TYPE_4 = 3;

    @Override
    public int getItemViewType(int position) {
        // "1" gives TYPE_1, "2" or "3" gives TYPE_2, "4" gives TYPE_4, anything else falls back to
        // TYPE_1, so TYPE_3 is never returned. layout must not be null, as equals is called on it.
        return items.get(position).layout.equals("1") ? TYPE_1
                : ((items.get(position).layout.equals("2") || items.get(position).layout.equals("3")) ? TYPE_2
                : items.get(position).layout.equals("4") ? TYPE_4 : TYPE_1);
    }

    @Override
    public int getViewTypeCount() {
        // ListView keeps one recycle pool per type, so a recycled view handed to getView always
        // has the layout of the requested type.
        return VIEW_TYPE;
    }

    @Override
    public int getCount() {
        // Zero rows while items is null, which keeps getItemViewType and getView from touching a
        // null list.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder1 holder1 = null;
        ViewHolder2 holder2 = null;
        ViewHolder4 holder4 = null;

        // The type picks both the layout to inflate and the holder class to cast the recycled tag
        // to; the two must match or the cast fails.
        int type = getItemViewType(i);

        if (view == null) {
            switch (type) {
                case TYPE_1:
                    // Inflated with no parent, so the list lays out the row itself.
                    view = LayoutInflater.from(context).inflate(R.layout.adapter_knowledger_no_pic, null);
                    holder1 = new ViewHolder1(view);
                    view.setTag(holder1);
                    break;
                case TYPE_2:
                    view = LayoutInflater.from(context).inflate(R.layout.adapter_knowledger_small_pic, null);
                    holder2 = new ViewHolder2(view);
                    view.setTag(holder2);
                    break;
                case TYPE_3:
                    break;
                case TYPE_4:
                    view = LayoutInflater.from(context).inflate(R.layout.adapter_knowledger_three_pic, null);
                    holder4 = new ViewHolder4(view);
                    view.setTag(holder4);
                    break;
            }
        } else {
            // A reused row already carries the holder for this type in its tag, so no new lookup
            // of child views happens.
            switch (type) {
                case TYPE_1:
                    holder1 = (ViewHolder1) view.getTag();
                    break;
                case TYPE_2:
                    holder2 = (ViewHolder2) view.getTag();
                    break;
                case TYPE_3:
                    break;
                case TYPE_4:
                    holder4 = (ViewHolder4) view.getTag();
                    break;
            }
        }

        switch (type) {
            case TYPE_1:
                holder1.mTitleTv.setText(items.get(i).title.trim());
                holder1.mSiteTv.setText(items.get(i).source_name);
                // pub_time must parse as a long, otherwise NumberFormatException; it is
                // integer-divided by 1000 before convertDate formats it with the yyyy-MM-dd
                // HH:mm:ss pattern, so "1500" passes "1". recentDate then turns that string into
                // the shown text.
                holder1.mTimeTv.setText(Utils.recentDate(Utils.convertDate(Long.parseLong(items.get(i).pub_time) / 1000 + "", "yyyy-MM-dd HH:mm:ss")));
                // Replaced on each bind so a recycled row reports its current position i.
                holder1.mShareLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        statusListenner.status("share",i);//分享
                    }
                });
                break;
            case TYPE_2:
                holder2.mTitleTv.setText(items.get(i).title.trim());
                // A single-picture article must have at least one image; an empty list throws
                // here.
                Utils.LoadPicUrl(context, items.get(i).images.get(0), holder2.mSmallPicIv, "", "pic");
                holder2.mSiteTv.setText(items.get(i).source_name);

                holder2.mTimeTv.setText(Utils.recentDate(Utils.convertDate(Long.parseLong(items.get(i).pub_time) / 1000 + "", "yyyy-MM-dd HH:mm:ss")));
                holder2.mShareLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        statusListenner.status("share",i);//分享
                    }
                });
                break;
            case TYPE_3:
                break;
            case TYPE_4:
                holder4.mTitleTv.setText(items.get(i).title.trim());
                // Three-picture articles need at least three images; fewer makes images.get(2)
                // throw.
                Utils.LoadPicUrl(context, items.get(i).images.get(0), holder4.mLeftPicIv, "", "pic");
                Utils.LoadPicUrl(context, items.get(i).images.get(1), holder4.mMidPicIv, "", "pic");
                Utils.LoadPicUrl(context, items.get(i).images.get(2), holder4.mRightPicIv, "", "pic");
                holder4.mSiteTv.setText(items.get(i).source_name);
                holder4.mTimeTv.setText(Utils.recentDate(Utils.convertDate(Long.parseLong(items.get(i).pub_time) / 1000 + "", "yyyy-MM-dd HH:mm:ss")));
                holder4.mShareLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is called without a null check, so it must be set before
                        // rows are tapped.
                        statusListenner.status("share",i);//分享
                    }
                });
                break;
        }

        return view;
    }

    /**
     * 无图的
     */
    static class ViewHolder1 {
        @BindView(R.id.m_title_tv)
        TextView mTitleTv;
        @BindView(R.id.m_site_tv)
        TextView mSiteTv;
        @BindView(R.id.m_time_tv)
        TextView mTimeTv;
        @BindView(R.id.m_share_ll)
        LinearLayout mShareLl;

        ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 单图的
     */
    static class ViewHolder2 {
        @BindView(R.id.m_title_tv)
        TextView mTitleTv;
        @BindView(R.id.m_small_pic_iv)
        ImageView mSmallPicIv;
        @BindView(R.id.m_site_tv)
        TextView mSiteTv;
        @BindView(R.id.m_time_tv)
        TextView mTimeTv;
        @BindView(R.id.m_share_ll)
        LinearLayout mShareLl;

        ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 3个图的
     */
    static class ViewHolder4 {
        @BindView(R.id.m_title_tv)
        TextView mTitleTv;
        @BindView(R.id.m_left_pic_iv)
        ImageView mLeftPicIv;
        @BindView(R.id.m_mid_pic_iv)
        ImageView mMidPicIv;
        @BindView(R.id.m_right_pic_iv)
        ImageView mRightPicIv;
        @BindView(R.id.m_site_tv)
        TextView mSiteTv;
        @BindView(R.id.m_time_tv)
        TextView mTimeTv;
        @BindView(R.id.m_share_ll)
        LinearLayout mShareLl;

        ViewHolder4(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
