/*
 * Fills the rows of an order-confirmation list from a List<ProductInfo> set through setItems, with
 * a per-product delivery flag map set through setHashMap. getView reuses a row's ViewHolder when
 * the list hands back a recycled view and rewrites every widget on each call, while attrs builds
 * the attribute line from up to three title/value pairs. Both setters only store the reference, so
 * neither one redraws the list.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.text.TextUtils;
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
 * Products of the order being submitted: logo, name, chosen attributes ("title:value" pairs),
 * price and count. hashMap holds, per productId, the flag the delivery check returned for the
 * chosen address; a product flagged true shows the "cannot be delivered" note.
 */
public class OrderGoodsAdapter extends BaseAdapter {

    Context context;
    List<ProductInfo> items;
    /**
     * Keyed by productId; a null map or a missing key means the product shows no note.
     */
    HashMap<String, Boolean> hashMap;

    public OrderGoodsAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ProductInfo> items) {
        this.items = items;
    }

    public void setHashMap(HashMap<String, Boolean> hashMap) {
        this.hashMap = hashMap;
    }

    @Override
    public int getCount() {
        // When setItems has not been called yet, the list counts as empty rather than failing.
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
        // A recycled row already carries its ViewHolder in its tag, so the child views are looked
        // up only once per inflated row.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_order_goods, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ProductInfo info = items.get(position);
        Utils.LoadPicUrl(context, Utils.UrlWithHttp(info.productLogo), holder.mPicIv, "", "pic");
        holder.mTitleTv.setText(info.productName);
        holder.mTypeTv.setText(attrs(info));
        holder.mPriceTv.setText("¥" + info.priceDiscount);
        holder.mNumberTv.setText("x" + info.number);
        // Checked in three steps so that a null map or a product without an entry falls to GONE
        // instead of unboxing null. Both branches set visibility because a recycled row may still
        // show the note from an earlier product.
        if (hashMap != null && hashMap.get(info.productId) != null && hashMap.get(info.productId)) {
            holder.mTipTv.setVisibility(View.VISIBLE);
        } else {
            holder.mTipTv.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Joins the attributes that have a title, such as "颜色:红,尺码:L".
     */
    private String attrs(ProductInfo info) {
        StringBuilder sb = new StringBuilder();
        // Titles and values pair by index, and a pair is kept only when its title is non-empty,
        // whatever its value.
        String[][] pairs = {{info.attr1Title, info.attr1}, {info.attr2Title, info.attr2}, {info.attr3Title, info.attr3}};
        for (String[] pair : pairs) {
            if (!TextUtils.isEmpty(pair[0])) {
                // A comma goes before every kept pair but the first. So with an empty first title
                // and "尺码"/"L" as the second pair the result is "尺码:L" with no leading comma, and
                // with no titles at all it is empty.
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(pair[0]).append(":").append(pair[1]);
            }
        }
        return sb.toString();
    }

    static class ViewHolder {
        ImageView mPicIv;
        TextView mTitleTv;
        TextView mTypeTv;
        TextView mPriceTv;
        TextView mNumberTv;
        TextView mTipTv;

        ViewHolder(View view) {
            mPicIv = (ImageView) view.findViewById(R.id.m_pic_iv);
            mTitleTv = (TextView) view.findViewById(R.id.m_title_tv);
            mTypeTv = (TextView) view.findViewById(R.id.m_type_tv);
            mPriceTv = (TextView) view.findViewById(R.id.m_price_tv);
            mNumberTv = (TextView) view.findViewById(R.id.m_number_tv);
            mTipTv = (TextView) view.findViewById(R.id.m_tip_tv);
        }
    }
}
