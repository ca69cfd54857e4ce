/*
 * Binds cart products to selectable rows whose chosen state lives in a caller-owned map keyed by
 * row position. getView reads the name and attribute titles from item.productInfo, and the logo,
 * price and chosen values from item.productattr, so both must be non-null. Tapping the mark flips
 * the map entry, redraws only that mark and reports the new state, so any totals are left to the
 * caller. setHashMap must be called before the first row is drawn, because getView reads the map
 * directly.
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

import java.util.HashMap;
import java.util.List;

/**
 * Rows of a shared shopping cart: choice mark, logo, name, chosen attributes, price and count.
 * The selection lives in the caller's hashMap, keyed by position; tapping the mark flips it there
 * and reports the new state through OnChangeStatusListenner.
 */
public class ShareShopCartAdapter extends BaseAdapter {

    Context context;
    List<ProductInfo> items;
    /**
     * Maps a row position to its chosen flag, and a missing or false entry means not chosen. The
     * keys are positions, not product ids.
     */
    HashMap<Integer, Boolean> hashMap;
    OnChangeStatusListenner onChangeStatusListenner;

    public ShareShopCartAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ProductInfo> items) {
        this.items = items;
    }

    public void setHashMap(HashMap<Integer, Boolean> hashMap) {
        this.hashMap = hashMap;
    }

    public void setOnChangeStatusListenner(OnChangeStatusListenner onChangeStatusListenner) {
        this.onChangeStatusListenner = onChangeStatusListenner;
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
    public View getView(final int i, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_share_shop_cart, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ProductInfo item = items.get(i);
        Utils.LoadPicUrl(context, Utils.UrlWithHttp(item.productattr.productLogo), holder.mPicIv, "", "pic");
        holder.mTitleTv.setText(item.productInfo.productName);
        holder.mTypeTv.setText(attrs(item));
        holder.mPriceTv.setText("¥" + item.productattr.priceDiscount);
        // The count shown is item.quantity, not the number field that the order list uses.
        holder.mNumberTv.setText("x" + item.quantity);
        // Set on every bind, since a recycled row may still show the mark of another position.
        if (hashMap.get(i) != null && hashMap.get(i)) {
            holder.mChoiceIv.setImageResource(R.mipmap.icon_choice_blue);
        } else {
            holder.mChoiceIv.setImageResource(R.drawable.circle_gray_white);
        }
        // The anonymous listener reaches the holder through a final copy. It is replaced on each
        // bind, so a recycled row's mark always acts on its current position i.
        final ViewHolder finalHolder = holder;
        holder.mChoiceIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing entry counts as not chosen, so the first tap on a row stores true. For
                // example, with {0=true} a tap on row 0 stores and reports false, while a tap on
                // row 1 stores and reports true.
                if (hashMap.get(i) != null && hashMap.get(i)) {
                    hashMap.put(i, false);
                    finalHolder.mChoiceIv.setImageResource(R.drawable.circle_gray_white);
                    // The listener is optional; without it the map still changes.
                    if (onChangeStatusListenner != null) {
                        onChangeStatusListenner.changeStatus(false);
                    }
                } else {
                    hashMap.put(i, true);
                    finalHolder.mChoiceIv.setImageResource(R.mipmap.icon_choice_blue);
                    if (onChangeStatusListenner != null) {
                        onChangeStatusListenner.changeStatus(true);
                    }
                }
            }
        });
        return view;
    }

    /**
     * Joins the attribute titles of the product with the chosen values, such as "颜色:红,尺码:L".
     */
    private String attrs(ProductInfo item) {
        StringBuilder sb = new StringBuilder();
        // Titles come from the product and values from the chosen attribute set, paired by index.
        // A pair is kept only when Utils.isEmpty reports its title as not empty.
        String[][] pairs = {{item.productInfo.attr1Title, item.productattr.attr1},
                {item.productInfo.attr2Title, item.productattr.attr2},
                {item.productInfo.attr3Title, item.productattr.attr3}};
        for (String[] pair : pairs) {
            if (!Utils.isEmpty(pair[0])) {
                // The comma is added before each kept pair but the first, so no leading or
                // trailing comma appears.
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(pair[0]).append(":").append(pair[1]);
            }
        }
        return sb.toString();
    }

    public interface OnChangeStatusListenner {
        void changeStatus(boolean flag);
    }

    static class ViewHolder {
        ImageView mChoiceIv;
        ImageView mPicIv;
        TextView mTitleTv;
        TextView mTypeTv;
        TextView mPriceTv;
        TextView mNumberTv;

        ViewHolder(View view) {
            mChoiceIv = (ImageView) view.findViewById(R.id.m_choice_iv);
            mPicIv = (ImageView) view.findViewById(R.id.m_pic_iv);
            mTitleTv = (TextView) view.findViewById(R.id.m_title_tv);
            mTypeTv = (TextView) view.findViewById(R.id.m_type_tv);
            mPriceTv = (TextView) view.findViewById(R.id.m_price_tv);
            mNumberTv = (TextView) view.findViewById(R.id.m_number_tv);
        }
    }
}
