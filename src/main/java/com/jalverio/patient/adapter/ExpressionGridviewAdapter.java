package com.jalverio.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalverio.patient.R;
import com.personal.baseutils.model.EmjoInfo;

import java.util.List;

/**
 * Grid of emoji for the chat input. Each cell shows the image whose resource name is the entry's
 * bitmap; tapping a cell reports the entry's name (such as "[高兴]" or "[删除]") to the listener.
 */
public class ExpressionGridviewAdapter extends BaseAdapter {

    Context context;
    List<EmjoInfo> infos;
    OnShowEditTextListener listener;

    public ExpressionGridviewAdapter(Context context, OnShowEditTextListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setInfos(List<EmjoInfo> infos) {
        this.infos = infos;
    }

    @Override
    public int getCount() {
        return infos == null ? 0 : infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_expression_gridview, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final EmjoInfo info = infos.get(position);
        // The images are app resources looked up by name, among the mipmaps first.
        int resId = context.getResources().getIdentifier(info.bitmap, "mipmap", context.getPackageName());
        if (resId == 0) {
            resId = context.getResources().getIdentifier(info.bitmap, "drawable", context.getPackageName());
        }
        holder.mEmjoIv.setImageResource(resId);
        holder.mEmjoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.showEmjo(info.name);
                }
            }
        });
        return view;
    }

    /**
     * Receives the name of the tapped emoji.
     */
    public interface OnShowEditTextListener {
        void showEmjo(String s);
    }

    static class ViewHolder {
        ImageView mEmjoIv;

        ViewHolder(View view) {
            mEmjoIv = (ImageView) view.findViewById(R.id.m_emjo_iv);
        }
    }
}
