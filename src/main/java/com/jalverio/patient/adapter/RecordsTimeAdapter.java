/*
 * Shows one row per time group. Each row has a timeCreate label above a grid of that group's
 * products, drawn by a fresh RecordsAdapter. getView passes the delete flag, the type, the shared
 * selection map and a relay listener to each inner adapter, so share taps in any grid reach the
 * one ShareGoodsListener. from picks which nested product list fills the grid. setType must be
 * called before rows draw, and getHashMap works only after at least one row has drawn.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.patient.R;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.widget.GridViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecordsTimeAdapter extends BaseAdapter {
    Context context;
    List<ProductInfo> items = new ArrayList<>();
    private boolean isDelete = false;
    private String type;
    private ShareGoodsListener listener;
    /**
     * Refers to the inner adapter of the row drawn most recently; it is replaced on every getView
     * call.
     */
    RecordsAdapter collectAdapter;
    /**
     * When from is 1 each grid shows productFavoriteTimeList; any other value uses
     * productViewedTimeList.
     */
    int from;

    public interface ShareGoodsListener{
        void shareGoods(String productId, String productName, String shareUrl, String shareImage);
    }

    /**
     * This one map goes to every inner adapter, so selections from all time groups gather in a
     * single map.
     */
    private HashMap<String, Boolean> hashMap;

    /**
     * Reads the map through the latest inner adapter, which holds the same map set through
     * setHashMap. collectAdapter is null until getView has run at least once.
     */
    public HashMap<String, Boolean> getHashMap() {
        return collectAdapter.getHashMap();
    }

    public void setHashMap(HashMap<String, Boolean> hashMap) {
        this.hashMap = hashMap;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setListener(ShareGoodsListener listener) {
        this.listener = listener;
    }

    public RecordsTimeAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ProductInfo> items) {
        this.items = items;
    }

    public void setFrom(int from){
        this.from = from;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_records_time,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTimeTv.setText(items.get(position).timeCreate);
        // A new inner adapter is built on each draw, even for a recycled row, so it always gets
        // the current flags and map.
        collectAdapter = new RecordsAdapter(context);
        collectAdapter.setPosition(position);
        collectAdapter.setDelete(isDelete);
        collectAdapter.setType(type);
        collectAdapter.setHashMap(hashMap);
        collectAdapter.setListener(new RecordsAdapter.ShareListener() {
            @Override
            public void shareDetail(String id, String title, String url, String logo) {
                // A share tap in the grid is dropped when no outer listener has been set.
                if (listener != null){
                    listener.shareGoods(id,title,url,logo);
                }
            }
        });
        if (from == 1){
            collectAdapter.setItems(items.get(position).productFavoriteTimeList);
        }else{
            collectAdapter.setItems(items.get(position).productViewedTimeList);
        }
        holder.mGoodsGv.setAdapter(collectAdapter);
        // type must be non-null here. The value "delete" hides the time label.
        if (type.equals("delete")){
            holder.mTimeTv.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.m_time_tv)
        TextView mTimeTv;
        @BindView(R.id.m_goods_gv)
        GridViewForScrollView mGoodsGv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
