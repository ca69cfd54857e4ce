package com.jalverio.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalverio.patient.R;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.widget.ListViewForScrollView;

import java.util.List;

/**
 * List adapter for products grouped by day: each row shows the day and, below it, the products
 * of that day through a CollectAdapter. from 1 reads the collected products
 * (productFavoriteTimeList), from 2 the browsed ones (productViewedTimeList). The inner adapter
 * gets the row position and the type tag, so its delete events carry both indexes; its share
 * taps are passed on to the ShareGoodsListener.
 */
public class CollectTimeAdapter extends BaseAdapter {

    Context context;
    List<ProductInfo> items;
    int from;
    String type = "delete";
    ShareGoodsListener listener;

    public CollectTimeAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ProductInfo> items) {
        this.items = items;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setListener(ShareGoodsListener listener) {
        this.listener = listener;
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
            view = LayoutInflater.from(context).inflate(R.layout.item_collect_time, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ProductInfo info = items.get(position);
        holder.mTimeTv.setText(info.timeCreate);

        CollectAdapter adapter = new CollectAdapter(context);
        adapter.setPosition(position);
        adapter.setType(type);
        adapter.setItems(from == 2 ? info.productViewedTimeList : info.productFavoriteTimeList);
        adapter.setListener(new CollectAdapter.ShareListener() {
            @Override
            public void shareDetail(String id, String name, String url, String logo) {
                if (listener != null) {
                    listener.shareGoods(id, name, url, logo);
                }
            }
        });
        holder.mGoodsLv.setAdapter(adapter);
        return view;
    }

    /**
     * Implemented by the screen that shares a product picked in one of the rows.
     */
    public interface ShareGoodsListener {
        void shareGoods(String productId, String shareContent, String shareUrl, String shareImage);
    }

    static class ViewHolder {
        TextView mTimeTv;
        ListViewForScrollView mGoodsLv;

        ViewHolder(View view) {
            mTimeTv = (TextView) view.findViewById(R.id.m_time_tv);
            mGoodsLv = (ListViewForScrollView) view.findViewById(R.id.m_goods_lv);
        }
    }
}
