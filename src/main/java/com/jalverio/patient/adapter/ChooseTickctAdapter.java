/*
 * Shows coupons as selectable tickets, at most one of which a click leaves marked as chosen. The
 * caller supplies items, a status mode and optionally a shared selection map, and getView paints
 * each row from these and attaches a click handler to the choice icon. A click flips the selection
 * in hashMap, reports the new state to the OnChooseListenner, and calls notifyDataSetChanged so
 * every row repaints from the updated map.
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
import com.jalverio.patient.listener.OnChooseListenner;
import com.personal.baseutils.model.CouponInfo;

import java.util.HashMap;
import java.util.List;

public class ChooseTickctAdapter extends BaseAdapter {

    OnChooseListenner onChooseListenner;

    public void setOnChooseListenner(OnChooseListenner onChooseListenner) {
        this.onChooseListenner = onChooseListenner;
    }


    Context context;
    List<CouponInfo> items;
    String couponId;
    /**
     * A value of 0 makes rows selectable, with a red background and a visible icon. Any other
     * value grays the ticket and hides the icon.
     */
    int status;
    /**
     * Maps position to chosen flag. setHashMap replaces this reference, so the caller and the
     * adapter then read and write the same map.
     */
    HashMap<Integer, Boolean> hashMap = new HashMap<>();

    public ChooseTickctAdapter(Context context) {
        this.context = context;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setHashMap(HashMap<Integer, Boolean> hashMap) {
        this.hashMap = hashMap;
    }

    public void setItems(List<CouponInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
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
    public View getView(int i, View view, ViewGroup viewGroup) {

        final ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_choose_ticket, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (status == 0) {
            holder.mLeftBgLl.setBackgroundResource(R.mipmap.icon_ticket_left_red);
            holder.mChoiceIv.setVisibility(View.VISIBLE);
            // A null entry counts as unchosen.
            if (hashMap.get(i) != null && hashMap.get(i)) {
                holder.mChoiceIv.setImageResource(R.mipmap.icon_pay_choice);
            } else {
                holder.mChoiceIv.setImageResource(R.mipmap.icon_pay_unchoice);
            }
        } else {
            holder.mLeftBgLl.setBackgroundResource(R.mipmap.icon_ticket_left_gray);
            holder.mChoiceIv.setVisibility(View.GONE);
        }

        holder.mPriceTv.setText(items.get(i).counponValue);
        holder.mTipTv.setText("满" + items.get(i).amountBench + "元可用");
        holder.mTitleTv.setText(items.get(i).couponName);
        // Only the part before the first space of each time is kept; for example, begin "d1 t1"
        // and expiry "d2 t2" display as "d1～d2".
        holder.mTimeTv.setText(items.get(i).timeBeginReceived.split(" ")[0] + "～" + items.get(i).timeExpireReceived.split(" ")[0]);

        // The position travels in the icon's tag because the icon and its listener are reused for
        // other rows. A new listener is set on every bind.
        holder.mChoiceIv.setTag(i);
        holder.mChoiceIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Integer position = (Integer) view.getTag();
                // Clicking a chosen row sets it to false and reports "unchoose". Clicking any
                // other row clears all entries first, so selecting row 3 while row 1 is chosen
                // leaves only {3=true} and reports "choose" with "3".
                if (hashMap.get(position) != null && hashMap.get(position)) {
                    hashMap.put(position, false);
                    onChooseListenner.chooseAddress(false, "unchoose", i + "");
                } else {
                    hashMap.clear();
                    hashMap.put(position, true);
                    onChooseListenner.chooseAddress(false, "choose", i + "");
                }
                // Repaints all rows so that the icon of the previously chosen row reverts.
                notifyDataSetChanged();
            }
        });
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.m_price_tv)
        TextView mPriceTv;
        @BindView(R.id.m_tip_tv)
        TextView mTipTv;
        @BindView(R.id.m_title_tv)
        TextView mTitleTv;
        @BindView(R.id.m_time_tv)
        TextView mTimeTv;
        @BindView(R.id.m_choice_iv)
        ImageView mChoiceIv;
        @BindView(R.id.m_left_bg_ll)
        LinearLayout mLeftBgLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
