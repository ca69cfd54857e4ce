/*
 * Lists label categories for a ListView and highlights one row as selected. curPosition holds the
 * highlighted index; getView compares each position with it to pick the background, divider
 * visibility and text color, then shows the category name.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.patient.R;
import com.personal.baseutils.model.labelCategory;

import java.util.List;

public class RecipesAdapter1 extends BaseAdapter {

    /**
     * Public and starts at 0, so the first row is highlighted until setPosition or a direct write
     * changes it.
     */
    public int curPosition = 0;

    Context context;
    List<labelCategory> items;

    private String select;

    public RecipesAdapter1(Context context) {
        this.context = context;
    }

    public void setItems(List<labelCategory> items) {
        this.items = items;
    }
    public void setSelect(String select) {
        this.select = select;
    }

    /**
     * Only updates the index; rows already drawn keep their old highlight until the adapter is
     * told to redraw, for example with notifyDataSetChanged.
     */
    public void setPosition(int position) {
        this.curPosition = position;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_recipes, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // With curPosition 2, row 2 gets a white background, a visible line and theme-colored
        // text, and every other row gets graylight, a hidden line and the clrDiaryDetail color;
        // both branches set all three so recycled rows carry no stale state.
        if (curPosition == position){
            holder.mTypeLl.setBackgroundResource(R.color.white);
            holder.line.setVisibility(View.VISIBLE);
            holder.mTypeTv.setTextColor(context.getResources().getColor(R.color.themecolor));
        }else {
            holder.mTypeLl.setBackgroundResource(R.color.graylight);
            holder.line.setVisibility(View.GONE);
            holder.mTypeTv.setTextColor(context.getResources().getColor(R.color.clrDiaryDetail));
        }
        holder.mTypeTv.setText(items.get(position).getCategoryName());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.m_type_tv) TextView mTypeTv;
        @BindView(R.id.m_type_ll) LinearLayout mTypeLl;
        @BindView(R.id.line) View line;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
