/*
 * Fills list rows for the products of an order, with one layout whose fields are filled
 * differently by the type set through setType: store goods with price, attributes and delivery
 * text, or class and question items with their brief info. A ViewHolder per inflated row keeps its
 * views and the row's current ProductInfo and OrderService, which getView refreshes on each bind,
 * so the listeners made once in the holder act on the row now shown. Tapping the delivery text or
 * the service button builds a web URL ending in the account's userId and opens
 * OrderServiceActivity with it. setItems and setType must be called before the list draws rows.
 */
package com.jalverio.patient.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import com.bumptech.glide.Glide;
import com.jalverio.patient.R;
import com.jalverio.patient.activity.store.OrderServiceActivity;
import com.jalverio.patient.model.AccountInfo;
import com.personal.baseutils.Api;
import com.personal.baseutils.model.OrderService;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class MyOrderAdapter extends BaseAdapter {

    Context context;
    List<ProductInfo> items;
    String type;
    /**
     * Starts empty so the status comparisons in getView never see null; empty matches none of the
     * listed statuses, so the discount price is shown until a status is set.
     */
    private String orderStatus = "";
    /**
     * Public flag read both when binding, to strip the service button's background, and when the
     * button is clicked, to ignore the click.
     */
    public boolean showService = true;

    public MyOrderAdapter(Context context) {
        this.context = context;
    }

    public void setOrderStatus(String orderStatus) {
        // Null or empty input is ignored, so the previous status stays in place.
        if (!TextUtils.isEmpty(orderStatus)) {
            this.orderStatus = orderStatus;
        }
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setItems(List<ProductInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // With no items set the count is zero, so a list shown before setItems has no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item across setItems calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_myorder_goods, null);
            // A holder is made only for newly inflated rows; recycled rows reuse the one kept in
            // the view's tag.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Stored on the holder so the click listeners set up once in its constructor use this
        // row's product.
        holder.productInfo = items.get(position);

        // type is compared without a null check, so setType has to run before any row is bound; a
        // type matching neither branch leaves the main fields as they were on the recycled view.
        if (type.equals("商城")) {
            // An empty logo falls back to the bundled default picture.
            if (Utils.isEmpty(items.get(position).productattr.productLogo)) {
                holder.mPicIv.setImageResource(R.mipmap.icon_defult_pic);
            } else {
                Utils.LoadPicUrl(context, items.get(position).productattr.productLogo, holder.mPicIv, "", "pic");
            }
            holder.mTitleTv.setText(items.get(position).productInfo.productName);
            // For statuses "2", "11", "12", "13" and "0" the row shows the item's unitPrice; for
            // any other status, including the default empty one, it shows
            // productattr.priceDiscount. Example: status "11" with unitPrice 30 shows "¥30".
            if (orderStatus.equals("2") || orderStatus.equals("11") || orderStatus.equals("12") || orderStatus.equals("13") || orderStatus.equals("0")) {
                holder.mPriceTv.setText("¥" + items.get(position).unitPrice);
            } else {
                holder.mPriceTv.setText("¥" + items.get(position).productattr.priceDiscount);
            }
            // Attribute pairs are joined with ";" and stop at the first empty title: with
            // attr2Title empty only the first pair is shown, with only attr3Title empty two pairs
            // such as "Color:Red;Size:M", otherwise all three.
            if (Utils.isEmpty(items.get(position).productInfo.attr2Title)) {
                holder.mInfoTv.setText(items.get(position).productInfo.attr1Title + ":" + items.get(position).productattr.attr1);
            } else if (Utils.isEmpty(items.get(position).productInfo.attr3Title)) {
                holder.mInfoTv.setText(items.get(position).productInfo.attr1Title + ":" + items.get(position).productattr.attr1 + ";" +
                        items.get(position).productInfo.attr2Title + ":" + items.get(position).productattr.attr2);
            } else {
                holder.mInfoTv.setText(items.get(position).productInfo.attr1Title + ":" + items.get(position).productattr.attr1 + ";" +
                        items.get(position).productInfo.attr2Title + ":" + items.get(position).productattr.attr2 + ";" +
                        items.get(position).productInfo.attr3Title + ":" + items.get(position).productattr.attr3);
            }
            // The crossed-out market price is hidden when it equals the price picked above by the
            // same status rule, and shown otherwise.
            if (orderStatus.equals("2") || orderStatus.equals("11") || orderStatus.equals("12") || orderStatus.equals("13") || orderStatus.equals("0")) {
                if (items.get(position).unitPrice.equals(items.get(position).productattr.priceMarket)) {
                    holder.mOldPriceTv.setVisibility(View.GONE);
                } else {
                    holder.mOldPriceTv.setVisibility(View.VISIBLE);
                }
            } else {
                if (items.get(position).productattr.priceDiscount.equals(items.get(position).productattr.priceMarket)) {
                    holder.mOldPriceTv.setVisibility(View.GONE);
                } else {
                    holder.mOldPriceTv.setVisibility(View.VISIBLE);
                }
            }
            // Text is set even when hidden, so it is correct if a later bind shows it.
            holder.mOldPriceTv.setText("¥" + items.get(position).productattr.priceMarket);
            // setFlags replaces all paint flags, leaving only strike-through and anti-aliasing; it
            // runs on every bind because rows are recycled.
            holder.mOldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.mNumberTv.setText("x" + items.get(position).itemsCount);

            holder.vwline.setVisibility(View.VISIBLE);
            holder.tvExpress.setVisibility(View.VISIBLE);
            // The delivery text and its divider stay visible only when the row has delivery data
            // with a non-empty description.
            if (items.get(position).orderDetailsDelivery != null && !TextUtils.isEmpty(items.get(position).orderDetailsDelivery.expressDescribe)) {
                holder.tvExpress.setText(items.get(position).orderDetailsDelivery.expressDescribe);
                holder.vwline.setVisibility(View.VISIBLE);
                holder.tvExpress.setVisibility(View.VISIBLE);
            } else {
                holder.vwline.setVisibility(View.GONE);
                holder.tvExpress.setVisibility(View.GONE);
            }

        } else if (type.equals("课堂") || type.equals("问答")) {
            // Class and question rows never show the delivery text or divider.
            holder.vwline.setVisibility(View.GONE);
            holder.tvExpress.setVisibility(View.GONE);
            if (type.equals("课堂")) {
                Utils.LoadPicUrl(context, items.get(position).orderBriefJsonVo.productPic, holder.mPicIv, "", "pic");
            } else {
                // Question rows load through Glide with a question icon both while loading and on
                // failure; class rows use the shared loader.
                Glide.with(context).load(Utils.UrlWithHttp(items.get(position).orderBriefJsonVo.productPic))
                        .placeholder(R.mipmap.icon_defult_question)
                        .error(R.mipmap.icon_defult_question)
                        .into(holder.mPicIv);
            }
            holder.mTitleTv.setText(items.get(position).orderBriefJsonVo.productName);
            holder.mPriceTv.setText("¥" + items.get(position).orderBriefJsonVo.productPrice);
            holder.mOldPriceTv.setVisibility(View.GONE);
            // Example: a productCount of 12 shows "共12节".
            holder.mNumberTv.setText("共" + items.get(position).orderBriefJsonVo.productCount + "节");
            holder.mInfoTv.setText(items.get(position).orderBriefJsonVo.serviceTime);
        }
        // Runs for every type: the button shows orderServiceMsg when there is one and otherwise
        // turns INVISIBLE, keeping its space in the row.
        if (items.get(position).orderService != null && !TextUtils.isEmpty(items.get(position).orderService.orderServiceMsg)) {
            holder.btnSerivce.setText(items.get(position).orderService.orderServiceMsg);
            holder.btnSerivce.setVisibility(View.VISIBLE);
        } else {
            holder.btnSerivce.setVisibility(View.INVISIBLE);
        }
        if (!showService) {
            // Resource 0 removes the background, so the text shows without the button look when
            // service is turned off.
            holder.btnSerivce.setBackgroundResource(0);
        }
        // Kept on the holder for the button's click listener, which passes it to onServiceClick.
        holder.orderService = items.get(position).orderService;
        return convertView;
    }

    /*订单物流查询*/
    private void onlogisticsDetailquery(ProductInfo info) {
        // Returns without opening anything when the courier code or tracking number is empty.
        // orderDetailsDelivery is dereferenced directly; getView shows tvExpress only for store
        // rows that have delivery data.
        if (TextUtils.isEmpty(info.orderDetailsDelivery.expressCorp)
                || TextUtils.isEmpty(info.orderDetailsDelivery.expressNo)) {
            return;
        }
        // Example: expressCorp "abc", expressNo "123" and userId 7 give Api.logisticsDetailquery
        // followed by "?expressType=abc&expressNumber=123&userId=7".
        StringBuilder urlbuilder = new StringBuilder(Api.logisticsDetailquery);
        urlbuilder.append("?expressType=").append(info.orderDetailsDelivery.expressCorp);
        urlbuilder.append("&expressNumber=").append(info.orderDetailsDelivery.expressNo);
        urlbuilder.append("&userId=" + AccountInfo.getInstance().loadAccount().userId);

        Intent it = new Intent();
        it.setClass(context, OrderServiceActivity.class);
        it.putExtra("url", urlbuilder.toString());
        it.putExtra("title", "物流信息");
        context.startActivity(it);
    }

    /*售后服务*/
    private void onServiceClick(OrderService service, ProductInfo productInfo, String title) {
        // The order ids and item count are written into service in place before getServiceUrl,
        // which builds the URL the page opens.
        service.orderId = productInfo.orderId;
        service.orderDetailId = productInfo.orderDetailId;
        service.pruductNum = productInfo.itemsCount;
        String url = service.getServiceUrl();
        // An empty URL means no page opens; otherwise the user id is appended with "&", so the URL
        // is expected to already carry a query part.
        if (!TextUtils.isEmpty(url)) {
            url = url + "&userId=" + AccountInfo.getInstance().loadAccount().userId;
            Intent it = new Intent();
            it.setClass(context, OrderServiceActivity.class);
            it.putExtra("url", url);
            it.putExtra("title", title);
            // Uses a result so the calling Activity can refresh after the service page closes.
            // The request code must match the one that Activity checks.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(it, OrderServiceActivity.ORDERSERVERREQCODE);
            } else {
                // Without an Activity context the page opens without a result.
                context.startActivity(it);
            }
        }
    }

    /**
     * Non-static so its listeners can call the adapter's private handlers and read showService.
     */
    class ViewHolder {
        @BindView(R.id.m_pic_iv)
        ImageView mPicIv;
        @BindView(R.id.m_title_tv)
        TextView mTitleTv;
        @BindView(R.id.m_info_tv)
        TextView mInfoTv;
        @BindView(R.id.m_price_tv)
        TextView mPriceTv;
        @BindView(R.id.m_old_price_tv)
        TextView mOldPriceTv;
        @BindView(R.id.m_number_tv)
        TextView mNumberTv;
        @BindView(R.id.tvExpress)
        TextView tvExpress;
        @BindView(R.id.vwline)
        View vwline;
        @BindView(R.id.btnSerivce)
        TextView btnSerivce;
        ProductInfo productInfo;
        OrderService orderService;

        ViewHolder(View convertView) {
            // Binding must come first, since the listeners below are attached to the bound fields.
            ButterKnife.bind(this, convertView);
            // Listeners are attached once per inflated row and read productInfo and orderService
            // at click time, so they follow whatever row the holder currently shows; the button's
            // text becomes the page title.
            btnSerivce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (showService) {
                        onServiceClick(orderService, productInfo, btnSerivce.getText().toString());
                    }
                }
            });
            tvExpress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onlogisticsDetailquery(productInfo);
                }
            });

        }
    }
}
