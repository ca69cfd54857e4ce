/*
 * Fills product rows from one of two lists, chosen by the type field: items (TypeInfo) when type
 * is 1, and productItems (ProductInfo) otherwise. The context comes from the constructor; the
 * list, type and size come from setters and should be set before rows are requested. getCount,
 * getItem and getView branch on the same type, so they read the same list. Each row shows an
 * image, a name, a current price and a struck-through old price, which is hidden when the two
 * prices are equal.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.model.TypeInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class SelectedAdapter extends BaseAdapter {
    /**
     * Edge length in dp of the square product image; it stays 0 unless setSize is called.
     */
    int size = 0;
    public List<TypeInfo> items;
    public List<ProductInfo> productItems;
    /**
     * 1 selects items; 2 and every other value select productItems, and differ only in which price
     * fields getView reads.
     */
    int type;
    Context context;

    public SelectedAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<TypeInfo> items) {
        this.items = items;
    }

    public void setProductItems(List<ProductInfo> productItems) {
        this.productItems = productItems;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public int getCount() {
        // A null list for the selected type gives 0 rows, and the other list is never consulted.
        if (type == 1) {
            if (items != null)
                return items.size();
        } else if (productItems != null)
            return productItems.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // No null check is needed here, because getCount returns 0 for a null list and so no
        // position is requested.
        return type == 1 ? items.get(position) : productItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder mHolder;
        // Rows are recycled: a view is inflated only when none is passed in, and its holder is
        // kept in the tag so later binds skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_hot_goods, null);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);

        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // Width and height both come from size converted from dp to pixels, so the picture is
        // square and centered; fresh LayoutParams are set on every bind.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Utils.dip2px(context, size), Utils.dip2px(context, size));
        layoutParams.gravity = Gravity.CENTER;
        mHolder.mPicIv.setLayoutParams(layoutParams);
        // Titles always take two lines, so rows keep the same height whatever the name length.
        mHolder.mTitleTv.setLines(2);
        if (type == 1) {
            String url = Utils.UrlWithHttp(items.get(position).productLogo);
            Utils.LoadPicUrl(context, url, mHolder.mPicIv, "", "head");
            mHolder.mTitleTv.setText(items.get(position).productName);
            mHolder.mPriceTv.setText(items.get(position).minPriceDiscount);
            mHolder.mOldPriceTv.setText("¥" + items.get(position).minPriceMarket);
            // The old price is hidden only when both strings are non-empty and parse to the same
            // number. For example, "99" and "99.00" both give 99.0 and hide it, while "89" and
            // "99" leave it shown. INVISIBLE keeps the view's space, so the layout does not shift.
            // Text that is not a number makes parseDouble throw NumberFormatException.
            if(!TextUtils.isEmpty(items.get(position).minPriceDiscount) && !TextUtils.isEmpty(items.get(position).minPriceMarket) && (Double.parseDouble(items.get(position).minPriceDiscount) == Double.parseDouble(items.get(position).minPriceMarket))){
                mHolder.mOldPriceTv.setVisibility(View.INVISIBLE);
            }else{
                mHolder.mOldPriceTv.setVisibility(View.VISIBLE);
            }
        }else if(type == 2){
            Utils.LoadPicUrl(context, Utils.UrlWithHttp(productItems.get(position).productLogo), mHolder.mPicIv, "", "head");
            mHolder.mTitleTv.setText(productItems.get(position).productName);
            mHolder.mPriceTv.setText(productItems.get(position).minPriceDiscount);
            mHolder.mOldPriceTv.setText("¥" + productItems.get(position).maxPriceMarket);
            if(!TextUtils.isEmpty(productItems.get(position).minPriceDiscount) && !TextUtils.isEmpty(productItems.get(position).maxPriceMarket) && (Double.parseDouble(productItems.get(position).minPriceDiscount) == Double.parseDouble(productItems.get(position).maxPriceMarket))){
                mHolder.mOldPriceTv.setVisibility(View.INVISIBLE);
            }else{
                mHolder.mOldPriceTv.setVisibility(View.VISIBLE);
            }
        } else {
            Utils.LoadPicUrl(context, Utils.UrlWithHttp(productItems.get(position).productLogo), mHolder.mPicIv, "", "head");
            mHolder.mTitleTv.setText(productItems.get(position).productName);
            mHolder.mPriceTv.setText(productItems.get(position).productPrice.priceDiscount);
            mHolder.mOldPriceTv.setText("¥" + productItems.get(position).productPrice.priceMarket);
            if(!TextUtils.isEmpty(productItems.get(position).productPrice.priceDiscount) && !TextUtils.isEmpty(productItems.get(position).productPrice.priceMarket) && (Double.parseDouble(productItems.get(position).productPrice.priceDiscount) == Double.parseDouble(productItems.get(position).productPrice.priceMarket))){
                mHolder.mOldPriceTv.setVisibility(View.INVISIBLE);
            }else{
                mHolder.mOldPriceTv.setVisibility(View.VISIBLE);
            }
        }
        // setFlags replaces all paint flags with anti-aliasing plus strike-through, so the old
        // price is crossed out on every bind, including recycled rows.
        mHolder.mOldPriceTv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint
                .STRIKE_THRU_TEXT_FLAG);
        return convertView;
    }

    /**
     * Holds one row's views; ButterKnife fills the annotated fields by id when the holder is
     * constructed.
     */
    static class ViewHolder {
        @BindView(R.id.m_pic_iv)
        ImageView mPicIv;
        @BindView(R.id.m_title_tv)
        TextView mTitleTv;
        @BindView(R.id.m_price_tv)
        TextView mPriceTv;
        @BindView(R.id.m_old_price_tv)
        TextView mOldPriceTv;
        @BindView(R.id.m_tip_tv)
        TextView mTipTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
