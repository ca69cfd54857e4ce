/*
 * Renders one coupon list whose mode comes from the status and type fields, both zero until their
 * setters run. getView fills the texts and picks the left background from type. It then chooses
 * the action in a fixed order: type 1 or 2 first, then status 3, then status 1 against everything
 * else. Only the last branch attaches a click listener; all the others clear it, so a recycled row
 * cannot fire an old one.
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
import com.personal.baseutils.model.CouponInfo;

import java.util.List;

/**
 * Coupon rows: value, threshold, name, validity dates and an action on the right.
 * status picks the list: 1 coupons still to claim ("立即领取"), 2 the user's coupons ("去使用"),
 * 3 coupons already claimed, shown without an action. type picks the state of the user's coupons:
 * 0 unused, 1 used, 2 expired; used and expired coupons are drawn in grey with no action.
 * A tap on an action reports status and position through OnStatusListenner.
 */
public class TicketAdapter extends BaseAdapter {

    Context context;
    List<CouponInfo> items;
    /**
     * Read when the button is clicked, not when the row is bound, so the listener receives
     * whatever value was set last.
     */
    int status;
    int type;
    OnStatusListenner onStatusListenner;

    public TicketAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<CouponInfo> items) {
        this.items = items;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOnStatusListenner(OnStatusListenner onStatusListenner) {
        this.onStatusListenner = onStatusListenner;
    }

    @Override
    public int getCount() {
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
            view = LayoutInflater.from(context).inflate(R.layout.item_ticket, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        CouponInfo info = items.get(position);
        holder.mPriceTv.setText(info.counponValue);
        holder.mTipTv.setText("满" + info.amountBench + "元可用");
        holder.mTitleTv.setText(info.couponName);
        // Both ends keep only their date part, giving a line such as "yyyy-MM-dd～yyyy-MM-dd".
        holder.mTimeTv.setText(day(info.timeBeginReceived) + "～" + day(info.timeExpireReceived));

        // Only type 0 uses icon_ticket_left_red; every other type uses the gray resource.
        if (type == 0) {
            holder.mLeftBgLl.setBackgroundResource(R.mipmap.icon_ticket_left_red);
        } else {
            holder.mLeftBgLl.setBackgroundResource(R.mipmap.icon_ticket_left_gray);
        }

        // type is tested before status, so a used or expired coupon shows no action even when
        // status is 1 or 2.
        if (type == 1) {
            holder.mActionTv.setText("已使用");
            holder.mActionTv.setOnClickListener(null);
        } else if (type == 2) {
            holder.mActionTv.setText("已过期");
            holder.mActionTv.setOnClickListener(null);
        } else if (status == 3) {
            holder.mActionTv.setText("已领取");
            holder.mActionTv.setOnClickListener(null);
        } else {
            // status 1 reads "立即领取"; status 2, and any other value not caught above such as the
            // default 0, reads "去使用".
            holder.mActionTv.setText(status == 1 ? "立即领取" : "去使用");
            holder.mActionTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onStatusListenner != null) {
                        // position is captured at each bind, so the report names the row the
                        // button was on when it was last drawn.
                        onStatusListenner.chooseStatus(status, position);
                    }
                }
            });
        }
        return view;
    }

    /**
     * The date part of a "yyyy-MM-dd HH:mm:ss" time.
     */
    private String day(String time) {
        // split(" ")[0] returns the whole string when it has no space, and an empty string stays
        // empty.
        return time == null ? "" : time.split(" ")[0];
    }

    public interface OnStatusListenner {
        void chooseStatus(int status, int position);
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
