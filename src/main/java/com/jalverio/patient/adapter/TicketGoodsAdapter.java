/*
 * Shows a list of ProductInfo entries as rows with a logo, a name, the current price and a
 * struck-through original price. getView inflates adapter_ticket_goods only when no convertView is
 * given, keeps the bound views in a ViewHolder stored as the view's tag, and refills them for each
 * position. The type field picks where prices come from: type 1 reads the product's own min
 * discount and max market price, and any other value reads its nested productPrice. setItems and
 * setType only store values, so an attached list redraws only after notifyDataSetChanged.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.patient.R;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/**
 * comment: 代金券适配器
 */
public class TicketGoodsAdapter extends BaseAdapter {

    Context context;
    List<ProductInfo> items;
    /**
     * Any value other than 1, including the default 0, selects the productPrice fields.
     */
    int type;
    public TicketGoodsAdapter(Context context) {
        this.context = context;
    }
    public void setItems(List<ProductInfo> items) {
        this.items = items;
    }
    public void setType(int i){
        type=i;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TicketGoodsAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_ticket_goods, null);
            holder = new TicketGoodsAdapter.ViewHolder(convertView);
            // The holder rides on the row view's tag, so a recycled convertView skips inflating
            // and binding again.
            convertView.setTag(holder);
        } else {
            holder = (TicketGoodsAdapter.ViewHolder) convertView.getTag();
        }

        Utils.LoadPicUrl(context, Utils.UrlWithHttp(items.get(position).productLogo), holder.mPicIv,"","pic");
        holder.mTitleTv.setText(items.get(position).productName);
        //类型
        if(type==1){
            holder.mPriceTv.setText(items.get(position).minPriceDiscount);
            holder.mOldPriceTv.setText("¥"+items.get(position).maxPriceMarket);
            // The market price is hidden when it equals the discount price numerically; for
            // example "12.00" and "12" both parse to 12.0. Empty strings skip the parse through
            // short-circuit &&, but non-empty text must parse as a number. Both branches set
            // visibility because a recycled row may still carry the previous position's state.
            if(!TextUtils.isEmpty(items.get(position).minPriceDiscount)&&!TextUtils.isEmpty(items.get(position).maxPriceMarket)&&
                    Double.parseDouble(items.get(position).minPriceDiscount)==Double.parseDouble(items.get(position).maxPriceMarket)){
                holder.mOldPriceTv.setVisibility(View.INVISIBLE);
            }else{
                holder.mOldPriceTv.setVisibility(View.VISIBLE);
            }
        }else{
            holder.mPriceTv.setText(items.get(position).productPrice.priceDiscount);
            holder.mOldPriceTv.setText("¥"+items.get(position).productPrice.priceMarket);
            if(!TextUtils.isEmpty(items.get(position).productPrice.priceDiscount)&&!TextUtils.isEmpty(items.get(position).productPrice.priceMarket)&&
                    Double.parseDouble(items.get(position).productPrice.priceDiscount)==Double.parseDouble(items.get(position).productPrice.priceMarket)){
                holder.mOldPriceTv.setVisibility(View.INVISIBLE);
            }else{
                holder.mOldPriceTv.setVisibility(View.VISIBLE);
            }
        }



        // setFlags replaces the paint's whole flag set, so anti-aliasing is passed together with
        // strike-through to keep it on.
        holder.mOldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);//价格加横线

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.m_pic_iv)
        ImageView mPicIv;
        @BindView(R.id.m_title_tv)
        TextView mTitleTv;
        @BindView(R.id.m_price_tv)
        TextView mPriceTv;
        @BindView(R.id.m_old_price_tv)
        TextView mOldPriceTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
