/*
 * Lists nutrition entries from a list of NutritionInfo, with one recycled row per entry. getView
 * colours the type label by the numeric intakeType and puts foodintakeStr in it. It then shows the
 * ingredient name or the recipe name and appends a unit suffix to quantity. setItems only stores
 * the list reference, and a null list gives zero rows.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.patient.R;
import com.personal.baseutils.model.NutritionInfo;

import java.util.List;

public class NutritionAdapter extends BaseAdapter {

    Context context;
    List<NutritionInfo> items;

    public NutritionAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<NutritionInfo> items) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_nutrition, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // intakeType must hold a decimal integer, because parseInt throws NumberFormatException
        // otherwise. Values 0 to 2 get yellow, 3 and 4 the theme background, and 5 to 7 blue. Any
        // other value, negatives and 8 included, gets green; for example "4" falls into the second
        // group.
        switch (Integer.parseInt(items.get(position).intakeType)) {
            case 0:
            case 1:
            case 2:
                holder.mTypeTv.setBackgroundResource(R.drawable.rect_yellow);
                break;
            case 3:
            case 4:
                holder.mTypeTv.setBackgroundResource(R.drawable.rect_theme);
                break;
            case 5:
            case 6:
            case 7:
                holder.mTypeTv.setBackgroundResource(R.drawable.rect_blue);
                break;
            default:
                holder.mTypeTv.setBackgroundResource(R.drawable.rect_green);
                break;
        }
        holder.mTypeTv.setText(items.get(position).foodintakeStr);
        // A recipeId of "0" shows ingredientName, and any other id shows recipeName. recipeId must
        // not be null, since equals is called on it.
        if (items.get(position).recipeId.equals("0")) {
            Log.e("!!!!!!!!!@@@@@@@@","position==" + position + "ingredientName====" + items.get(position).ingredientName );
            holder.mNameTv.setText(items.get(position).ingredientName);
        } else {
            Log.e("!!!!!!!!!@@@@@@@@","position==" + position + "recipeName====" + items.get(position).recipeName );
            holder.mNameTv.setText(items.get(position).recipeName);
        }
        holder.mQuantityTv.setText(items.get(position).quantity + "克");


        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.m_type_tv)
        TextView mTypeTv;
        @BindView(R.id.m_name_tv)
        TextView mNameTv;
        @BindView(R.id.m_quality_tv)
        TextView mQuantityTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }
}
