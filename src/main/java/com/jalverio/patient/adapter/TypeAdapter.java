/*
 * Draws the store's category rows from a List<TypeInfo> and marks the one at the public
 * curPosition. Selection is read only at bind time, so after changing curPosition the caller has
 * to make the list redraw for the marks to move.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalverio.patient.R;
import com.personal.baseutils.model.TypeInfo;

import java.util.List;

/**
 * Left-hand category list of the store: one categoryName per row; the row at curPosition, which
 * the caller sets, is drawn as selected (white with the green marker) and the others grey.
 */
public class TypeAdapter extends BaseAdapter {

    Context context;
    List<TypeInfo> items;
    /**
     * Starts at 0, so the first row is drawn as selected until the caller sets another index; a
     * value outside the list marks no row.
     */
    public int curPosition;

    public TypeAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<TypeInfo> items) {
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
            view = LayoutInflater.from(context).inflate(R.layout.item_type, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.mNameTv.setText(items.get(position).categoryName);
        // Both branches set the background, the marker and the text colour, because a recycled row
        // may come from the selected position.
        if (position == curPosition) {
            view.setBackgroundColor(Color.WHITE);
            holder.mLineView.setVisibility(View.VISIBLE);
            holder.mNameTv.setTextColor(Color.parseColor("#79c42a"));
        } else {
            view.setBackgroundColor(Color.parseColor("#f5f5f5"));
            // Using INVISIBLE rather than GONE keeps the marker's space in the layout, so the
            // names line up on selected and unselected rows.
            holder.mLineView.setVisibility(View.INVISIBLE);
            holder.mNameTv.setTextColor(Color.parseColor("#333333"));
        }
        return view;
    }

    static class ViewHolder {
        View mLineView;
        TextView mNameTv;

        ViewHolder(View view) {
            mLineView = view.findViewById(R.id.m_line_view);
            mNameTv = (TextView) view.findViewById(R.id.m_name_tv);
        }
    }
}
