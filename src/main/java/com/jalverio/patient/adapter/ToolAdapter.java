/*
 * Shows rows of tool icons with titles, fed from one of two sources chosen by type. Types 2 and 3
 * read TypeInfo subItems, using each item's logo URL and category name. Any other type reads
 * titles from infos, and type 1 also reads drawable ids from imags at the same index. getView
 * reuses row views through a tagged ViewHolder and resizes the icon to size on every call.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalverio.patient.R;
import com.personal.baseutils.model.TypeInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/**
 * comment: 工具适配器
 */

public class ToolAdapter extends BaseAdapter {

    Context context;
    List<String> infos;//数据
    List<Integer> imags;//图片
    public List<TypeInfo> subItems;//子项
    int type;
    /**
     * Icon width and height, each passed through Utils.dip2px. It stays 24 unless setSize changes
     * it.
     */
    int  size=24; //图标大小，默认是24*24
    public ToolAdapter(Context context) {
        this.context = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSubItems(List<TypeInfo> subItems) {
        this.subItems = subItems;
    }

    public void setInfos(List<String> infos) {
        this.infos = infos;
    }

    public void setImags(List<Integer> imags) {
        this.imags = imags;
    }

    @Override
    public int getCount() {
        int count=0;
        // Count and item come from the same list that getView reads, so changing type without also
        // setting that list's data changes which list is counted.
        if (type == 2||type==3) {//数目传入的是子项
            count = subItems==null?0:subItems.size();
        } else {
            count = infos==null?0:infos.size();
        }

        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns a TypeInfo for types 2 and 3 and a String otherwise, so callers must cast
        // according to type.
        return type == 2||type==3 ? subItems.get(position) : infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tool, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (type == 1) {
            // Layout params are rebuilt for every row so a recycled view takes the current size,
            // centered. With size 24, both sides become Utils.dip2px(context, 24).
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Utils.dip2px(context, size), Utils.dip2px(context, size));
            lp.gravity= Gravity.CENTER;
            holder.mPicIv.setLayoutParams(lp);
            // imags needs an entry for every index of infos, since the same position reads both
            // lists.
            holder.mPicIv.setImageResource(imags.get(position));
            holder.mTitleTv.setText(infos.get(position));
            holder.mBackgroudLl.setBackgroundResource(0);
        } else {//不带背景
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Utils.dip2px(context, size), Utils.dip2px(context, size));
            lp.gravity= Gravity.CENTER;
            holder.mPicIv.setLayoutParams(lp);
            // Type 2 passes the raw logo to LoadPicUrl. Type 3 first runs the logo through
            // UrlWithHttp and shows icon_defult_type until Glide finishes loading.
            if(type==2) {
                Utils.LoadPicUrl(context, subItems.get(position).categoryLogo, holder.mPicIv, "","head");
            }else if(type==3){
                String url = Utils.UrlWithHttp(subItems.get(position).categoryLogo);
                 Glide.with(context)
                        .load(url)
                        .placeholder(R.mipmap.icon_defult_type)
                        .into(holder.mPicIv);
            }
            holder.mPicIv.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.mTitleTv.setText(type == 2 || type == 3 ? subItems.get(position).categoryName : infos.get(position));
            holder.mBackgroudLl.setBackgroundResource(0);
        }
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.m_pic_iv)
        ImageView mPicIv;
        @BindView(R.id.m_title_tv)
        TextView mTitleTv;
        @BindView(R.id.m_backgroud_ll)
        LinearLayout mBackgroudLl;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
