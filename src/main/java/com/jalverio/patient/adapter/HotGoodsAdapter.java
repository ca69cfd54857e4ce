/*
 * Supplies product cards to a RecyclerView from one of two lists, chosen by the type field: type 1
 * reads the TypeInfo list and any other value reads the GoodsInfo list. getItemCount and
 * onBindViewHolder make the same choice, so setType should be called together with the matching
 * setter before the view is refreshed. Each card shows a logo, name and discounted price. A tap
 * reports the card's position to the registered OnItemsClickListener.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalverio.patient.R;
import com.personal.baseutils.model.GoodsInfo;
import com.personal.baseutils.model.TypeInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class HotGoodsAdapter extends RecyclerView.Adapter<HotGoodsAdapter.HotViewHolder> {
    public List<TypeInfo> items;
    public List<GoodsInfo> goodsItems;
    Context context;
    OnItemsClickListener onItemsClickListener;
    /**
     * Defaults to 0, which selects goodsItems until setType(1) is called.
     */
    int type;

    public HotGoodsAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setGoodsItems(List<GoodsInfo> goodsItems) {
        this.goodsItems = goodsItems;
    }

    public void setItems(List<TypeInfo> items) {
        this.items = items;
    }

    @Override
    public HotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HotViewHolder holder = new HotViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_hot_goods, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(HotViewHolder holder, final int position) {
        // Both branches set the same visibility, hiding the old price and tip and showing the
        // title, price and symbol. They differ only in which list and price field they read:
        // minPriceDiscount for type 1, productPrice.priceDiscount otherwise.
        if (type == 1) {
            holder.mTitleTv.setVisibility(View.VISIBLE);
            holder.mPriceTv.setVisibility(View.VISIBLE);
            holder.mOldPriceTv.setVisibility(View.GONE);
            holder.mSymbolTv.setVisibility(View.VISIBLE);
            holder.mTipTv.setVisibility(View.GONE);
            // The logo address goes through UrlWithHttp before it is loaded into the image view.
            String url = Utils.UrlWithHttp(items.get(position).productLogo);
            Utils.LoadPicUrl(context, url, holder.mPicIv, "", "head");
            holder.mTitleTv.setText(items.get(position).productName);
            holder.mPriceTv.setText(items.get(position).minPriceDiscount);

        } else {
            holder.mTitleTv.setVisibility(View.VISIBLE);
            holder.mPriceTv.setVisibility(View.VISIBLE);
            holder.mOldPriceTv.setVisibility(View.GONE);
            holder.mSymbolTv.setVisibility(View.VISIBLE);
            holder.mTipTv.setVisibility(View.GONE);
            String url = Utils.UrlWithHttp(goodsItems.get(position).productLogo);
            Utils.LoadPicUrl(context, url, holder.mPicIv, "", "head");
            holder.mTitleTv.setText(goodsItems.get(position).productName);
            Log.e("++++++++++++122232324", "priceDiscount===" + goodsItems.get(position).productPrice.priceDiscount + ";position===" + position);
            holder.mPriceTv.setText(goodsItems.get(position).productPrice.priceDiscount);
        }

        // The position is stored as the row's tag and read back inside the listener. A recycled
        // holder therefore reports the position it was last bound to, not the one it was created
        // for.
        holder.mAllLl.setTag(position);
        holder.mAllLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                onItemsClickListener.OnItemsClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Uses the same type switch as binding, and a list that was never set counts as zero
        // items.
        int size = 0;
        if (type == 1) {
            size = items != null ? items.size() : 0;
        } else {
            size = goodsItems != null ? goodsItems.size() : 0;

        }
        return size;
    }

    class HotViewHolder extends RecyclerView.ViewHolder {
        ImageView mPicIv;
        TextView mTitleTv, mPriceTv, mOldPriceTv, mTipTv, mSymbolTv;
        LinearLayout mAllLl;

        public HotViewHolder(View view) {
            super(view);
            mPicIv = (ImageView) view.findViewById(R.id.m_pic_iv);
            mTitleTv = (TextView) view.findViewById(R.id.m_title_tv);
            mPriceTv = (TextView) view.findViewById(R.id.m_price_tv);
            mOldPriceTv = (TextView) view.findViewById(R.id.m_old_price_tv);
            mTipTv = (TextView) view.findViewById(R.id.m_tip_tv);
            mSymbolTv = (TextView) view.findViewById(R.id.m_symbol_tv);
            mAllLl = (LinearLayout) view.findViewById(R.id.m_all_ll);
        }
    }

    /**
     * Receives the adapter position of the tapped card; the adapter does nothing else on a tap.
     */
    public interface OnItemsClickListener {
        void OnItemsClick(int position);
    }


}
