/*
 * Shows recipe knowledge rows in a ListView: a logo image loaded with Glide, the recipe name, a
 * taste and technique line, and a suitability line built from a shared string. setItems and setStr
 * must be called before rows are drawn; views come from a ButterKnife-bound ViewHolder cached in
 * each row's tag.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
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
import com.personal.baseutils.model.RecipeKnowledge;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class RecipesListAdapter extends BaseAdapter {

    Context context;
    List<RecipeKnowledge> items;
    public int curPosition = 0;
    private String string;

    public RecipesListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<RecipeKnowledge> items) {
        this.items = items;
    }

    /**
     * The value feeds every row's suitability text, so changing it affects all rows after the next
     * redraw.
     */
    public void setStr(String str) {
        this.string = str;
    }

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
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_recipes_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The logo path goes through Utils.UrlWithHttp and Glide loads the result into the row's
        // ImageView.
        String realUrl = Utils.UrlWithHttp(items.get(position).getRecipeLogo());
        Glide.with(context).load(realUrl).into(holder.img_course);
        holder.tv_recipeName.setText(items.get(position).getRecipeName());

        // The placeholder pair is used only when both names are null; otherwise the two values are
        // joined with six spaces, so tasteName sour and technicsName steamed give sour, six
        // spaces, steamed.
        if (items.get(position).getTasteName() == null && items.get(position).getTechnicsName() == null) {
            holder.tv_tasteName.setText( "暂无      " +"暂无");
        } else {
            holder.tv_tasteName.setText(items.get(position).getTasteName() + "      " + items.get(position).getTechnicsName());
        }
        // The text wraps string between a fixed prefix and suffix, the same for each row.
        holder.tv_sh.setText("适合"+string+"人群");
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_tasteName) TextView tv_tasteName;
        @BindView(R.id.tv_recipeName) TextView tv_recipeName;
        @BindView(R.id.img_course) ImageView img_course;
        @BindView(R.id.tv_sh) TextView tv_sh;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
