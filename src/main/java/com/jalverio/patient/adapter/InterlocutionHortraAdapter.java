/*
 * Shows a horizontal row of label buttons from a GoodsInfo list and highlights one of them in the
 * theme color. onBindViewHolder picks the highlighted item in one of two modes. After setCheck is
 * called with true, it is the item at the given position; otherwise each item's ckecked value and
 * labelId decide. Every button click is passed, with its position, to the listener from
 * setOnItemClickListener.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.patient.R;
import com.jalverio.patient.utils.OnItemClickListener;
import com.personal.baseutils.model.GoodsInfo;

import java.util.ArrayList;
import java.util.List;

public class InterlocutionHortraAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<GoodsInfo> list;
    private Context context;
    private OnItemClickListener onItemClickListener;
    private boolean isHost;
    private int tag;

    /**
     * A null list is replaced by an empty one, so getItemCount and binding never read a null list.
     */
    public InterlocutionHortraAdapter(Context context,List<GoodsInfo> list,int productId){
        this.context = context;
        if(list != null){
            this.list = list;
        }else {
            this.list = new ArrayList<>();
        }

    }

    /**
     * Sets the mode and the position to highlight. It does not notify the RecyclerView, so the
     * colors change only on the next bind.
     */
    public void setCheck(boolean isHostTrue,int posion){
        this.isHost = isHostTrue;
        this.tag = posion;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_interlocution_hor, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // In host mode only the item at tag gets the theme color, and every other item gets the
        // title color.
        if(isHost){
            if(tag == position){
                viewHolder.btn_interlocution_all.setTextColor(context.getResources().getColor(R.color.themecolor));
            }else {
                viewHolder.btn_interlocution_all.setTextColor(context.getResources().getColor(R.color.title_color));
            }
        }else {
            // Outside host mode, a ckecked value of 1, 2 or 3 selects one fixed labelId string,
            // and the item is highlighted only when its own labelId equals that string. Any other
            // ckecked value highlights position 0 alone.
            if(list.get(position).ckecked ==1){
                if("374".equals(list.get(position).labelId)){
                    viewHolder.btn_interlocution_all.setTextColor(context.getResources().getColor(R.color.themecolor));
                }else {
                    viewHolder.btn_interlocution_all.setTextColor(context.getResources().getColor(R.color.title_color));
                }
            }else if(list.get(position).ckecked ==2){
                if("306".equals(list.get(position).labelId)){
                    viewHolder.btn_interlocution_all.setTextColor(context.getResources().getColor(R.color.themecolor));
                }else {
                    viewHolder.btn_interlocution_all.setTextColor(context.getResources().getColor(R.color.title_color));
                }
            }else  if(list.get(position).ckecked ==3){
                if("297".equals(list.get(position).labelId)){
                    viewHolder.btn_interlocution_all.setTextColor(context.getResources().getColor(R.color.themecolor));
                }else {
                    viewHolder.btn_interlocution_all.setTextColor(context.getResources().getColor(R.color.title_color));
                }
            }else {
                if(position == 0){
                    viewHolder.btn_interlocution_all.setTextColor(context.getResources().getColor(R.color.themecolor));
                }else {
                    viewHolder.btn_interlocution_all.setTextColor(context.getResources().getColor(R.color.title_color));
                }
            }
        }

        // Concatenating with an empty string turns labelName into a String for setText.
        viewHolder.btn_interlocution_all.setText(""+list.get(position).labelName);
        // The click listener is set on every bind, so a reused holder reports the position it is
        // now showing.
        viewHolder.btn_interlocution_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Declared as an inner class, so each holder refers to its adapter. ButterKnife fills its
     * fields in the constructor.
     */
    class ViewHolder extends  RecyclerView.ViewHolder{
        @BindView(R.id.btn_interlocution_all)
        TextView btn_interlocution_all;
        @BindView(R.id.linear_recy_item)
        LinearLayout linear_recy_item;
        @BindView(R.id.line_interlocution_all)
        View line_interlocution_all;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
