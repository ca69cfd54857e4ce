/*
 * Feeds a list of saved products to a list view, one row per ProductInfo, and sends row actions
 * outward. getView inflates or reuses a row, fills in picture, name and price, and styles the row
 * by whether the product is on shelf. Sharing goes to a ShareListener set by the caller. Deletion
 * is posted as a StatusEvent on the default EventBus carrying type, position and the row index.
 * Tapping an on-shelf row opens GoodsDetailsActivity. The click handlers read listener, type and
 * position only when clicked, so setting them later affects rows already on screen.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.store.GoodsDetailsActivity;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.StatusEvent;
import com.personal.baseutils.Api;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CollectAdapter extends BaseAdapter{

    Context context;
    List<ProductInfo> items = new ArrayList<>();
    private ShareListener listener;
    /**
     * Caller-supplied value copied into each delete StatusEvent as its position. It is separate
     * from the row index passed to getView, which goes into the event as choose.
     */
    int position;
    /**
     * Passed to the StatusEvent constructor when delete is clicked. It is read at click time, so a
     * later setType changes the events sent from rows already shown.
     */
    private String type;
    
    public void setType(String type) {
        this.type = type;
    }
    
    public void setListener(final ShareListener listener) {
        this.listener = listener;
    }
    
    public void setPosition(int position){
        this.position = position;
    }
    
    public CollectAdapter(Context context){
        this.context = context;
    }

    /**
     * Stores the caller's list itself, not a copy. Null is accepted and makes getCount return 0.
     * Nothing here refreshes the view, so the caller must do that after a change.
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
        // The row index serves as the id, so ids follow positions rather than products.
        return position;
    }

    @Override
    public View getView(final int index, View v, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse, so one is inflated and its holder
        // kept in the tag. Otherwise the holder stored in that tag is read back.
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.adapter_collect, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        Utils.LoadPicUrl(context,items.get(index).productLogo, holder.mPicIv,"","pic");
        holder.mTitleTv.setText(items.get(index).productName);
        // Utils.changeBig receives the price string, the index of its decimal point, the string's
        // length and 14. For "99.50" that is index 2 and length 5.
        holder.mPriceTv.setText(Utils.changeBig(context, items.get(index).priceDiscount, items.get(index).priceDiscount.indexOf("."), items.get(index).priceDiscount.length(), 14));
        // A productIsOn value of "1" marks the product as on shelf: the invalid badge is hidden
        // and normal colours are used. Any other value greys out the title and both price views
        // and shows the badge.
        if (items.get(index).productIsOn.equals("1")) {
            holder.mInvalidIv.setVisibility(View.GONE);
            holder.mTitleTv.setTextColor(ContextCompat.getColor(context, R.color.title_color));
            holder.mPriceTv.setTextColor(ContextCompat.getColor(context, R.color.pink_txt_color));
            holder.mPrice.setTextColor(ContextCompat.getColor(context, R.color.pink_txt_color));
            holder.mShareIv.setImageResource(R.mipmap.icon_share);
            // Only on-shelf rows get a share listener; off-shelf rows have it cleared.
            holder.mShareIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The share link is built at click time from the current productId, a
                        // typeFlag of 3, the app id and the logged-in account's userId. For
                        // product 42 it reads
                        // goods_details.html?productId=42&typeFlag=3&appid=…&fromuid=… after
                        // Api.SHARE_URL.
                        String url = Api.SHARE_URL + "goods_details.html?productId=" + items.get(index).productId + "&typeFlag=" + 3 + "&appid=" + Api.appid + "&fromuid=" + AccountInfo.getInstance().loadAccount().userId;

                        listener.shareDetail(items.get(index).productId, items.get(index).productName, url, Utils.UrlWithHttp(items.get(index).productLogo));
                    }
                }
            });
        } else {
            holder.mInvalidIv.setVisibility(View.VISIBLE);
            holder.mTitleTv.setTextColor(ContextCompat.getColor(context, R.color.third_txt_color));
            holder.mPriceTv.setTextColor(ContextCompat.getColor(context, R.color.third_txt_color));
            holder.mPrice.setTextColor(ContextCompat.getColor(context, R.color.third_txt_color));
            holder.mShareIv.setImageResource(R.mipmap.icon_share);
            // Rows are recycled, so without clearing, an off-shelf row would keep the share
            // handler of an earlier on-shelf product.
            holder.mShareIv.setOnClickListener(null);
        }
        // A new delete handler is set on every bind, replacing the one from the row's previous
        // product. This keeps the captured index matched to the row now shown.
        holder.mDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatusEvent event = new StatusEvent(type);
                event.setPosition(position);
                event.setChoose(index);
                EventBus.getDefault().post(event);
            }
        });
        holder.mGoodsRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check guards a null productIsOn. Details open only for on-shelf
                // products, so taps on other rows do nothing.
                if((!TextUtils.isEmpty(items.get(index).productIsOn)) && items.get(index).productIsOn.equals("1")){
                    Intent intent = new Intent(context, GoodsDetailsActivity.class);
                    intent.putExtra("productId", items.get(index).productId);
                    context.startActivity(intent);
                }
            }
        });
        return v;
    }
    
    /**
     * Implemented by the host screen. It receives the product id, the name, the share link and the
     * logo passed through Utils.UrlWithHttp.
     */
    public interface ShareListener{
        void shareDetail(String id, String name, String url, String logo);
    }

    static class ViewHolder {
        @BindView(R.id.m_pic_iv)
        ImageView mPicIv;
        @BindView(R.id.m_title_tv)
        TextView mTitleTv;
        @BindView(R.id.m_price_tv)
        TextView mPriceTv;
        @BindView(R.id.m_price)
        TextView mPrice;
        @BindView(R.id.m_share_iv)
        ImageView mShareIv;
        @BindView(R.id.m_invalid_iv)
        ImageView mInvalidIv;
        @BindView(R.id.m_delete_btn)
        Button mDeleteBtn;
        @BindView(R.id.m_goods_rl)
        RelativeLayout mGoodsRl;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
