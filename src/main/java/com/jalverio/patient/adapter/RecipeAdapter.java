/*
 * Fills a ListView with recipe rows showing a logo image, the recipe name and a taste/technique
 * line. Views are looked up by id once per inflated row and cached in a ViewHolder tag, and
 * getView rebinds them to the item at each position.
 */
package com.jalverio.patient.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalverio.patient.R;
import com.personal.baseutils.model.RecipeInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

@SuppressLint("WrongConstant")
public class RecipeAdapter extends BaseAdapter {

    Context context;
    List<RecipeInfo> items;

    public RecipeAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<RecipeInfo> items) {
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_recipe, null);
            viewHolder = new ViewHolder();
            viewHolder.mTitleTv = (TextView) convertView.findViewById(R.id.m_title_tv);
            viewHolder.mTipTv = (TextView) convertView.findViewById(R.id.m_tip_tv);
            viewHolder.mPicIv = (ImageView) convertView.findViewById(R.id.m_pic_iv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The logo path goes through Utils.UrlWithHttp before Glide loads it; Glide replaces any
        // earlier request on a recycled ImageView, so an old image does not land in the new row.
        String url = Utils.UrlWithHttp(items.get(position).recipeLogo);
        Glide.with(context).load(url).into(viewHolder.mPicIv);
        viewHolder.mTitleTv.setText(items.get(position).recipeName);
        // The tip line needs both names: tasteName "sweet" with technicsName "" hides it, while
        // both present show "sweet,fried"; VISIBLE is set again because a recycled row may have
        // been hidden.
        if (TextUtils.isEmpty(items.get(position).tasteName) || TextUtils.isEmpty(items.get(position).technicsName)) {
            viewHolder.mTipTv.setVisibility(View.GONE);
        } else {
            viewHolder.mTipTv.setVisibility(View.VISIBLE);
            viewHolder.mTipTv.setText(items.get(position).tasteName + "," + items.get(position).technicsName);
        }
        return convertView;
    }

    /**
     * Holds the three child views of one row so getView skips findViewById on reuse.
     */
    class ViewHolder {
        TextView mTitleTv;
        TextView mTipTv;
        ImageView mPicIv;
    }
}
