/*
 * Binds coupon-centre rows and routes each action tap through the shared OnChooseListenner, using
 * that interface's two methods for its two actions. Whether a row offers claiming depends only on
 * the coupon's status text being exactly "待领取"; every other value, including null, falls to the
 * use action. A new click listener replaces the old one on each bind, so recycled rows act on
 * their current position.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalverio.patient.R;
import com.jalverio.patient.listener.OnChooseListenner;
import com.personal.baseutils.model.CouponInfo;

import java.util.List;

/**
 * Coupons of the coupon centre: value, threshold, name, validity dates and an action. A coupon
 * still to claim (status "待领取") offers "立即领取", reported through chooseTime with the row
 * position; a claimed one offers "去使用", reported through chooseAddress with the position.
 */
public class TicketCenterAdapter extends BaseAdapter {

    Context context;
    List<CouponInfo> items;
    OnChooseListenner onChooseListenner;

    public TicketCenterAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<CouponInfo> items) {
        this.items = items;
    }

    public void setOnChooseListenner(OnChooseListenner onChooseListenner) {
        this.onChooseListenner = onChooseListenner;
    }

    @Override
    public int getCount() {
        // When no items have been set, there are no rows.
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
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_ticket_center, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        CouponInfo info = items.get(position);
        // This is always the same resource here, unlike TicketAdapter, which greys out used and
        // expired coupons.
        holder.mLeftBgLl.setBackgroundResource(R.mipmap.icon_ticket_left_red);
        holder.mPriceTv.setText(info.counponValue);
        holder.mTipTv.setText("满" + info.amountBench + "元可用");
        holder.mTitleTv.setText(info.couponName);
        holder.mTimeTv.setText(day(info.timeBeginReceived) + "～" + day(info.timeExpireReceived));
        // Declared final so the listener keeps the decision made at bind time for this row.
        final boolean toReceive = "待领取".equals(info.status);
        holder.mActionTv.setText(toReceive ? "立即领取" : "去使用");
        holder.mActionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing.
                if (onChooseListenner == null) {
                    return;
                }
                if (toReceive) {
                    // The position goes out as a decimal string, for example "3" for the fourth
                    // row.
                    onChooseListenner.chooseTime("" + position);
                } else {
                    // Passes false and an empty string ahead of the position; those two arguments
                    // are constants and carry no row data.
                    onChooseListenner.chooseAddress(false, "", "" + position);
                }
            }
        });
        return view;
    }

    /**
     * The date part of a "yyyy-MM-dd HH:mm:ss" time.
     */
    private String day(String time) {
        // A time without a space is returned whole, and null shows as empty text.
        return time == null ? "" : time.split(" ")[0];
    }

    static class ViewHolder {
        LinearLayout mLeftBgLl;
        TextView mPriceTv;
        TextView mTipTv;
        TextView mTitleTv;
        TextView mTimeTv;
        TextView mActionTv;

        ViewHolder(View view) {
            mLeftBgLl = (LinearLayout) view.findViewById(R.id.m_left_bg_ll);
            mPriceTv = (TextView) view.findViewById(R.id.m_price_tv);
            mTipTv = (TextView) view.findViewById(R.id.m_tip_tv);
            mTitleTv = (TextView) view.findViewById(R.id.m_title_tv);
            mTimeTv = (TextView) view.findViewById(R.id.m_time_tv);
            mActionTv = (TextView) view.findViewById(R.id.m_action_tv);
        }
    }
}
