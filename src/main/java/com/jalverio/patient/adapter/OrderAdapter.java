/*
 * Renders a list of orders, each a ProductInfo, as rows with a status label, a nested list of the
 * order's goods, an optional price row and an optional row of action buttons. getView picks the
 * price row from orderType, and the action row and its buttons from orderStatus. It then builds a
 * fresh MyOrderAdapter for the goods. Taps on the action buttons reach the OnStatusListenner with
 * a command string and the row's position. A goods tap opens OrderDetailsActivity and a tap on the
 * paid button opens PaidActivity. The listener and the items must both be set before rows are
 * shown or tapped.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.store.OrderDetailsActivity;
import com.jalverio.patient.activity.store.PaidActivity;
import com.jalverio.patient.listener.OnStatusListenner;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.ListViewForScrollView;

import java.util.List;

public class OrderAdapter extends BaseAdapter {

    Context context;
    List<ProductInfo> items;
    /**
     * Holds only the goods adapter of the row drawn last; each getView replaces it, while each
     * row's list keeps its own instance.
     */
    MyOrderAdapter myOrderAdapter;


    OnStatusListenner statusListenner;

    public void setOnStatusListenner(OnStatusListenner statusListenner) {
        this.statusListenner = statusListenner;
    }

    public OrderAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ProductInfo> items) {
        this.items = items;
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null) {

            // Rows are recycled through the holder tag, so a view that a branch below leaves
            // untouched keeps its state from the order shown there before.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Types 10, 12, 13, 51 and 61 show both rows and fill the price row. An empty deliveryFee
        // shows as ￥0; otherwise the fee follows the yuan sign.
        if (items.get(position).orderType.equals("10") || items.get(position).orderType.equals("12") || items.get(position).orderType.equals("13") || items.get(position).orderType.equals("51") || items.get(position).orderType.equals("61")) {
            holder.mSecondLl.setVisibility(View.VISIBLE);
            holder.mThirdLl.setVisibility(View.VISIBLE);
            if (Utils.isEmpty(items.get(position).deliveryFee)) {
                holder.mFreightTv.setText("￥0");
            } else {
                holder.mFreightTv.setText("￥" + items.get(position).deliveryFee);
            }

            holder.mNumberTv.setText("共" + items.get(position).itemsCount + "件商品");
            // changeBig receives the totalAmount string, the index of its decimal point, its
            // length and 12. For "25.50" that is 2 and 5, and a value without a point passes -1.
            // totalAmount must not be null here.
            holder.mTotalPriceTv.setText(Utils.changeBig(context, items.get(position).totalAmount, items.get(position).totalAmount.indexOf("."), items.get(position).totalAmount.length(), 12));


        } else if (items.get(position).orderType.equals("30") || items.get(position).orderType.equals("31") || items.get(position).orderType.equals("40") || items.get(position).orderType.equals("41")) {
            // Types 30, 31, 40 and 41 hide the price row but show the action row, which the status
            // checks below may hide again.
            holder.mSecondLl.setVisibility(View.GONE);
            holder.mThirdLl.setVisibility(View.VISIBLE);
        } else if (items.get(position).orderType.equals("20")) {
            // type 20 hides the price row of an order that used this view before
            holder.mSecondLl.setVisibility(View.GONE);
        } else {
            // Any other type hides only the price row and leaves the action row to the status
            // checks.
            holder.mSecondLl.setVisibility(View.GONE);
        }


        // The status checks run after the type checks, so the visibility they give mThirdLl wins
        // over the one set above. Status "1" shows both buttons and sends "cancle" or "pay" with
        // this position.
        if (items.get(position).orderStatus.equals("1")) {
            holder.mThirdLl.setVisibility(View.VISIBLE);
            holder.mFirstTv.setVisibility(View.VISIBLE);
            holder.mSecondTv.setVisibility(View.VISIBLE);
            holder.mFirstTv.setText("取消订单");
            holder.mSecondTv.setText("付款");
            // The paid button shows only when the store name is exactly "商城". A null store hides it.
            if (items.get(position).store != null && "商城".equals(items.get(position).store.storeName)) {
                holder.mPaidTv.setVisibility(View.VISIBLE);
            } else {
                holder.mPaidTv.setVisibility(View.GONE);
            }
            // The listeners are replaced on every bind, so a recycled row never reports the
            // position of the order it showed earlier.
            holder.mFirstTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    statusListenner.status("cancle", position);
                }
            });
            holder.mSecondTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    statusListenner.status("pay", position);
                }
            });
        } else if (items.get(position).orderStatus.equals("32")) {
            // Status "32" keeps the action row visible with all three buttons hidden; the second
            // button still gets its text and a "cancle" listener.
            holder.mThirdLl.setVisibility(View.VISIBLE);
            holder.mFirstTv.setVisibility(View.GONE);
            holder.mPaidTv.setVisibility(View.GONE);
            holder.mSecondTv.setVisibility(View.GONE);
            holder.mSecondTv.setText("取消订单");
            holder.mSecondTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    statusListenner.status("cancle", position);
                }
            });
        } else if (items.get(position).orderStatus.equals("2")) {
            holder.mThirdLl.setVisibility(View.GONE);
        } else if (items.get(position).orderStatus.equals("-11")) {
            // Status "-11" gets the same two buttons, commands and paid-button rule as status "1".
            holder.mThirdLl.setVisibility(View.VISIBLE);
            holder.mFirstTv.setVisibility(View.VISIBLE);
            holder.mSecondTv.setVisibility(View.VISIBLE);
            holder.mFirstTv.setText("取消订单");
            holder.mSecondTv.setText("付款");
            if (items.get(position).store != null && "商城".equals(items.get(position).store.storeName)) {
                holder.mPaidTv.setVisibility(View.VISIBLE);
            } else {
                holder.mPaidTv.setVisibility(View.GONE);
            }
            holder.mFirstTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    statusListenner.status("cancle", position);
                }
            });
            holder.mSecondTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    statusListenner.status("pay", position);
                }
            });
        } else if (items.get(position).orderStatus.equals("11")) {
            holder.mThirdLl.setVisibility(View.GONE);
        } else if (items.get(position).orderStatus.equals("12")) {
            // Status "12" sends "details" from the first button and "confirm" from the second, and
            // always hides the paid button.
            holder.mThirdLl.setVisibility(View.VISIBLE);
            holder.mFirstTv.setVisibility(View.VISIBLE);
            holder.mSecondTv.setVisibility(View.VISIBLE);
            holder.mFirstTv.setText("查看详情");
            holder.mSecondTv.setText("确定收货");
            holder.mPaidTv.setVisibility(View.GONE);
            holder.mFirstTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    statusListenner.status("details", position);
                }
            });
            holder.mSecondTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    statusListenner.status("confirm", position);
                }
            });
        } else if (items.get(position).orderStatus.equals("13")) {
            holder.mThirdLl.setVisibility(View.GONE);
        } else if (items.get(position).orderStatus.equals("0")) {
            // Statuses not listed here also hide the action row.
            holder.mThirdLl.setVisibility(View.GONE);
        } else if (items.get(position).orderStatus.equals("-1")) {
            holder.mThirdLl.setVisibility(View.GONE);
        } else {
            holder.mThirdLl.setVisibility(View.GONE);
        }

        holder.mStatusTv.setText(items.get(position).orderStatusShow);
        // Each row gets a new goods adapter with showService off. The adapter receives the store
        // name, or an empty string when store is null, plus the order status.
        myOrderAdapter = new MyOrderAdapter(context);
        myOrderAdapter.showService = false;
        myOrderAdapter.setType(items.get(position).store == null ? "" : items.get(position).store.storeName);
        myOrderAdapter.setOrderStatus(items.get(position).orderStatus);
        myOrderAdapter.setItems(items.get(position).orderdetailsList);

        holder.mGoodsLv.setAdapter(myOrderAdapter);
        // The handler uses the outer position and not position1, so every goods item in one order
        // opens the same orderId, orderType and orderStatus.
        holder.mGoodsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {

                // An exception thrown while building or starting the intent is caught and dropped,
                // so the tap then does nothing.
                try {
                    Intent intent = new Intent();
                    intent.setClass(context, OrderDetailsActivity.class);
                    intent.putExtra("orderId", items.get(position).orderId);
                    intent.putExtra("orderType", items.get(position).orderType);
                    intent.putExtra("orderStatus", items.get(position).orderStatus);
                    context.startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
        // Set on every row, even when mPaidTv is hidden; it passes only orderId to PaidActivity.
        holder.mPaidTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent();
                    intent.setClass(context, PaidActivity.class);
                    intent.putExtra("orderId", items.get(position).orderId);
                    context.startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
        return convertView;
    }

    /**
     * Stored as the row's tag, so a recycled row reuses these views without looking them up again.
     */
    static class ViewHolder {
        @BindView(R.id.m_status_tv)
        TextView mStatusTv;
        @BindView(R.id.m_goods_lv)
        ListViewForScrollView mGoodsLv;
        @BindView(R.id.m_freight_tv)
        TextView mFreightTv;
        @BindView(R.id.m_number_tv)
        TextView mNumberTv;
        @BindView(R.id.m_total_price_tv)
        TextView mTotalPriceTv;
        @BindView(R.id.m_first_tv)
        TextView mFirstTv;
        @BindView(R.id.m_second_tv)
        TextView mSecondTv;
        @BindView(R.id.m_second_ll)
        LinearLayout mSecondLl;
        @BindView(R.id.m_third_ll)
        LinearLayout mThirdLl;
        @BindView(R.id.m_paid_tv)
        TextView mPaidTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }
}
