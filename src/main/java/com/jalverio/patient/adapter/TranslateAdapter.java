/*
 * Lists QuestionInfo entries; each row shows the asker's avatar and nickname from userInfo plus
 * the question topic. setItems swaps the list and then calls notifyDataSetChanged, so the attached
 * view redraws from getCount and getView. getView inflates adapter_show_knowledge_translate only
 * when no convertView is given and caches its views in a ViewHolder on the view's tag.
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

import com.jalverio.patient.R;
import com.personal.baseutils.model.QuestionInfo;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class TranslateAdapter extends BaseAdapter {

    Context context;
    private List<QuestionInfo> items;
    public TranslateAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<QuestionInfo> items) {
        this.items = items;
        // Refreshing here lets a caller replace the data with one call. Passing null shows an
        // empty list, because getCount treats null as zero.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the QuestionInfo at position; items must be non-null here.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_show_knowledge_translate, null);
            holder = new ViewHolder(convertView);
            holder.tv_name= (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_Price= (TextView) convertView.findViewById(R.id.tv_Price);
            holder.tv_contont= (TextView) convertView.findViewById(R.id.tv_contont);
            holder.tv_time_remark= (TextView) convertView.findViewById(R.id.tv_time_remark);
            holder.img_Head= (ImageView) convertView.findViewById(R.id.img_Head);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The entry is read once and reused for every field of the row; position must be below
        // getCount.
        QuestionInfo questionInfo=items.get(position);
        UserInfos userInfo=questionInfo.userInfo;
        // Entries without userInfo clear the avatar and name, so a recycled row shows no
        // previous entry's user.
        if(userInfo!=null){
            Utils.LoadPicUrl(context,userInfo.photourl,holder.img_Head, "","head");
            holder.tv_name.setText(userInfo.nickName);
        } else {
            Utils.LoadPicUrl(context,null,holder.img_Head, "","head");
            holder.tv_name.setText("");
        }
        // The topic is written for every position, so a recycled row never keeps an older entry's
        // text.
        holder.tv_contont.setText(questionInfo.topic);
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.img_Head)
        ImageView img_Head;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_Price)
        TextView tv_Price;
        @BindView(R.id.tv_contont)
        TextView tv_contont;
        @BindView(R.id.tv_time_remark)
        TextView tv_time_remark;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
