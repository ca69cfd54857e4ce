/*
 * Adapts a list of ProductInfo into product rows showing an image, a name and a discounted price.
 * A row looks greyed out when its product is not on sale (productIsOn is not "1"). In delete mode
 * each row shows a tick icon whose state comes from a shared map of selected item ids; tapping it
 * toggles the entry and redraws the list. Tapping a product that is on sale opens its detail
 * screen, and the share icon builds a share URL that it passes to the registered ShareListener.
 * The caller supplies the items, the map and the listener through setters before the list draws.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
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
import com.jalverio.patient.activity.store.GoodsDetailsActivity;
import com.jalverio.patient.model.AccountInfo;
import com.personal.baseutils.Api;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecordsAdapter extends BaseAdapter {
    Context context;
    int position;
    List<ProductInfo> items = new ArrayList<>();
    private boolean isDelete = false;
    private String type;
    private ShareListener listener;
    public interface ShareListener {
        void shareDetail(String id, String title, String url, String logo);
    }
    /**
     * Selection state keyed by ProductInfo.id. A tap stores true and a second tap removes the key
     * instead of storing false, so a missing key and false both mean not selected. The map must be
     * set before delete mode draws or a tick is tapped.
     */
    private HashMap<String, Boolean> hashMap;

    public void setHashMap(HashMap<String, Boolean> hashMap) {
        this.hashMap = hashMap;
    }

    public HashMap<String, Boolean> getHashMap() {
        return hashMap;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    public RecordsAdapter(Context context) {
        this.context = context;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * The list is kept by reference, so later changes to it show after the next redraw. A null
     * list makes getCount return 0.
     */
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
        // The row id is just its position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row reuses the holder stored in its tag, so every branch below must reset
        // whatever it changes.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_records,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        Utils.LoadPicUrl(context, items.get(position).productLogo,holder.mPicIv,"","head");
        holder.mTitleTv.setText(items.get(position).productName);
        // The discounted price gets a yuan sign in front, so a priceDiscount of "12.5" shows as
        // "¥12.5".
        holder.mPriceTv.setText("¥"+items.get(position).priceDiscount);
        // A null or empty productIsOn, or any value other than "1" (such as "0"), marks the
        // product as not on sale.
        if (TextUtils.isEmpty(items.get(position).productIsOn)||!items.get(position).productIsOn.equals("1")){//失效
            holder.mInvalidIv.setVisibility(View.VISIBLE);
            holder.mTitleTv.setTextColor(ContextCompat.getColor(context,R.color.third_txt_color));
            holder.mPriceTv.setTextColor(ContextCompat.getColor(context,R.color.third_txt_color));
            // The share icon is set in both branches, but only valid rows get a click listener. A
            // recycled view that last showed a valid row has its old listener cleared here.
            holder.mShareIv.setImageResource(R.mipmap.share_gray);
            holder.mShareIv.setOnClickListener(null);
        }else{
            holder.mInvalidIv.setVisibility(View.GONE);
            holder.mTitleTv.setTextColor(ContextCompat.getColor(context,R.color.title_color));
            holder.mPriceTv.setTextColor(ContextCompat.getColor(context,R.color.pink_txt_color));
            holder.mShareIv.setImageResource(R.mipmap.share_gray);
            // The listener reads items.get(position) when the tap happens, not when the row was
            // drawn, so it uses whatever list is current at that moment.
            holder.mShareIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The share URL carries the productId, the app id and the signed-in
                        // account's uniqueCode and userId, plus typeFlag=1. The logo goes through
                        // UrlWithHttp before it is handed to the listener.
                        String url = Api.SHARE_URL + "goods_details.html?productId=" + items.get(position).productId +
                                "&appid=" + Api.appid + "&fromunique=" +
                                AccountInfo.getInstance().loadAccount().uniqueCode + "&fromuid=" + AccountInfo.getInstance().loadAccount().userId + "&typeFlag=1";
                        listener.shareDetail(items.get(position).productId,items.get(position).productName,url,Utils.UrlWithHttp(items.get(position).productLogo));
                    }
                }
            });
        }

        //选择标志
        if (isDelete) {
            holder.checkBoxLl.setVisibility(View.VISIBLE);
            // A null entry and a false entry both draw the unchecked icon, in line with the toggle
            // below.
            if (hashMap.get(items.get(position).id) == null || !hashMap.get(items.get(position).id)) {
                holder.checkBox.setImageResource(R.mipmap.circle_uncheck_gray);
            } else {
                holder.checkBox.setImageResource(R.mipmap.circle_check_green);
            }
        } else {
            holder.checkBoxLl.setVisibility(View.GONE);
        }
        // The click listener is attached even when the tick area is hidden outside delete mode.
        holder.checkBoxLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle: an unselected id is stored as true and a selected id is removed.
                // notifyDataSetChanged then redraws the rows so the icon matches the map.
                if (hashMap.get(items.get(position).id) == null || !hashMap.get(items.get(position).id)) {
                    hashMap.put(items.get(position).id, true);
                } else {
                    hashMap.remove(items.get(position).id);
                }
                notifyDataSetChanged();
            }
        });
        holder.mGoodLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same on-sale test as the display branch, so a tap on a greyed-out row
                // does nothing.
                if (!TextUtils.isEmpty(items.get(position).productIsOn)&&items.get(position).productIsOn.equals("1")){
                    Intent intent = new Intent(context, GoodsDetailsActivity.class);
                    intent.putExtra("productId",items.get(position).productId);
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the row's views after a single lookup at inflate time. ButterKnife.bind fills the
     * annotated fields by their ids.
     */
    static class ViewHolder {
        @BindView(R.id.m_pic_iv)
        ImageView mPicIv;
        @BindView(R.id.m_title_tv)
        TextView mTitleTv;
        @BindView(R.id.m_price_tv)
        TextView mPriceTv;
        @BindView(R.id.m_share_iv)
        ImageView mShareIv;
        @BindView(R.id.m_invalid_iv)
        ImageView mInvalidIv;
        @BindView(R.id.checkBox)
        ImageView checkBox;
        @BindView(R.id.checkBox_ll)
        LinearLayout checkBoxLl;
        @BindView(R.id.m_good_ll)
        LinearLayout mGoodLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
