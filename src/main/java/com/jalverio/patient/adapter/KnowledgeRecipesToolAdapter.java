/*
 * Turns a list of GoodsInfo labels into text cells for a grid, one labelName each. The caller sets
 * the list with setItems and notifies the adapter; getCount returns 0 while the list is null.
 * getView inflates a cell only when no recycled one is given, keeps its TextView in a ViewHolder
 * on the view tag, and overwrites the text on every bind.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalverio.patient.R;
import com.personal.baseutils.model.GoodsInfo;

import java.util.List;

/**
 * Grid of the child labels of one recipe category, one labelName per cell. Taps are handled by
 * the grid's item click listener in the caller.
 */
public class KnowledgeRecipesToolAdapter extends BaseAdapter {

    Context context;
    List<GoodsInfo> items;

    public KnowledgeRecipesToolAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stored by reference, so the caller's later changes to the list appear after a refresh.
     */
    public void setItems(List<GoodsInfo> items) {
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
            view = LayoutInflater.from(context).inflate(R.layout.item_knowledge_recipes_tool, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Setting the text every time makes a recycled cell drop its earlier label.
        holder.mNameTv.setText(items.get(position).labelName);
        return view;
    }

    static class ViewHolder {
        TextView mNameTv;

        ViewHolder(View view) {
            mNameTv = (TextView) view.findViewById(R.id.m_name_tv);
        }
    }
}
