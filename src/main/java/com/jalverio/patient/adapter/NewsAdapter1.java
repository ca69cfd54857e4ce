/*
 * Feeds a ListView with article rows built from a list of ArticlesInfo, which the caller supplies
 * through setItems along with a share listener through setOnShareListener. getView reuses a
 * recycled row when one is passed in, taking its ViewHolder from the view tag. It then loads
 * snapPicture through Utils.UrlWithHttp with Glide, which shows one image while loading and
 * another on failure. It also fills the title, countView after a fixed prefix, countLike and the
 * text Utils.recentDate gives for timeCreate. Tapping the share view passes the item's brief,
 * articleId and picture URL to the listener.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalverio.patient.R;
import com.personal.baseutils.model.ArticlesInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class NewsAdapter1 extends BaseAdapter {

    Context context;
    List<ArticlesInfo> items;

    OnShareListener onShareListener;

    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    public NewsAdapter1(Context context) {
        this.context = context;
    }

    /**
     * Only stores the reference; nothing here refreshes the list view after the list changes.
     */
    public void setItems(List<ArticlesInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setItems is called.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids do not follow an article when the list order
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null) {

            // Inflating with a null parent means the row's root layout params are not taken from
            // the parent ViewGroup.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_news1, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String url = Utils.UrlWithHttp(items.get(position).snapPicture);
        Glide.with(context).load(url).placeholder(R.mipmap.icon_defult).error(R.mipmap.icon_defult_pic).into(holder.mPicIv);
        holder.mTitleTv.setText(items.get(position).title);
        holder.mReadTv.setText("阅读 " + items.get(position).countView);
        holder.mGoodsTv.setText(items.get(position).countLike);
        holder.mTipTv.setText(Utils.recentDate(items.get(position).timeCreate));
        // A new listener replaces the one left on a recycled row, so a tap reports the current
        // position. setOnShareListener must have been called before any tap, since onClick calls
        // the listener directly.
        holder.mShareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareListener.share(items.get(position).brief, items.get(position).articleId, Utils.UrlWithHttp(items.get(position).snapPicture));
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.m_pic_iv)
        ImageView mPicIv;
        @BindView(R.id.m_title_tv)
        TextView mTitleTv;
        @BindView(R.id.m_tip_tv)
        TextView mTipTv;
        @BindView(R.id.m_read_tv)
        TextView mReadTv;
        @BindView(R.id.m_goods_tv)
        TextView mGoodsTv;
        @BindView(R.id.m_share_tv)
        TextView mShareTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }

    public interface OnShareListener {
        void share(String brief, String articleId, String pic);
    }
}
