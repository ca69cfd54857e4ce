/*
 * Renders ProductInfo records as grid cells with a picture, a name and a price. The list is given
 * once in the constructor and kept by reference, so the caller changes it in place and notifies
 * the adapter to refresh. getView reuses cells through a ViewHolder kept in the view tag and
 * refills every field on each call.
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
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/**
 * Grid of recommended products: logo, name and discounted price. The caller's list is read
 * directly and taps are handled by the grid's item click listener.
 */
public class GoodsAdapter extends BaseAdapter {

    Context context;
    List<ProductInfo> items;

    public GoodsAdapter(Context context, List<ProductInfo> items) {
        this.context = context;
        // The reference is kept, not copied, so later edits to the caller's list show up on the
        // next refresh.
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
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            // Inflated without a parent, so layout params from the item's root element are not
            // applied; the grid supplies its own.
            view = LayoutInflater.from(context).inflate(R.layout.item_goods, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ProductInfo info = items.get(position);
        Utils.LoadPicUrl(context, info.productLogo, holder.mPicIv, "", "pic");
        holder.mTitleTv.setText(info.productName);
        // The currency sign is joined to priceDiscount by string concatenation; a discount of 12.5
        // shows as "¥12.5".
        holder.mPriceTv.setText("¥" + info.priceDiscount);
        return view;
    }

    /**
     * Caches the three child views so findViewById runs once per inflated cell, not on every bind.
     */
    static class ViewHolder {
        ImageView mPicIv;
        TextView mTitleTv;
        TextView mPriceTv;

        ViewHolder(View view) {
            mPicIv = (ImageView) view.findViewById(R.id.m_pic_iv);
            mTitleTv = (TextView) view.findViewById(R.id.m_title_tv);
            mPriceTv = (TextView) view.findViewById(R.id.m_price_tv);
        }
    }
}
