/*
 * Shows a RecyclerView list of ChatMessageInfo entries, each with a logo loaded by Glide, a name,
 * a message text and an optional like count. A like count of "-1" hides both the question icon and
 * the like area. Clicks on the like area go to an optional listener along with the item's
 * position.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalverio.patient.R;
import com.jalverio.patient.utils.OnItemClickListener;
import com.personal.baseutils.model.ChatMessageInfo;

import java.util.List;

/**
 * Desc: 消息列表适配器
 */

public class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageAdapter.ViewHolder> {

    private Context context;
    /**
     * Kept by reference, not copied, so changes the caller makes to this list show after the
     * adapter is notified.
     */
    private List<ChatMessageInfo> list;
    private OnItemClickListener onItemClickListener;

    public ChatMessageAdapter(Context context, List<ChatMessageInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the layout params come from the
        // RecyclerView while RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_chat_message, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Glide.with(context).load(list.get(position).getLogo()).into(holder.logo_imageView);
        holder.name_textView.setText(list.get(position).getName());
        holder.message_textView.setText(list.get(position).getText());
        // "-1" marks an entry without likes. Using "-1".equals means a null count goes to the else
        // branch instead of throwing.
        if("-1".equals(list.get(position).getLikeCount())){
            holder.question_imageView.setVisibility(View.GONE);
            holder.like_layout.setVisibility(View.GONE);
        }else {
            holder.question_imageView.setVisibility(View.VISIBLE);
            holder.like_layout.setVisibility(View.VISIBLE);
            holder.likeCount_textView.setText(list.get(position).getLikeCount());
        }
        // The listener is set on each bind and captures the position at bind time, so a recycled
        // holder always reports its latest bound position.
        holder.like_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are ignored until setItemLikeOnClickListener has supplied a listener.
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(view,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.logo_imageView)
        ImageView logo_imageView;
        @BindView(R.id.name_textView)
        TextView name_textView;
        @BindView(R.id.question_imageView)
        ImageView question_imageView;
        @BindView(R.id.message_textView)
        TextView message_textView;
        @BindView(R.id.like_layout)
        View like_layout;
        @BindView(R.id.likeCount_textView)
        TextView likeCount_textView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //点赞响应接口
    public void setItemLikeOnClickListener(OnItemClickListener onItemClickListener) {
        // The field is read when the click happens, so a listener set after rows are bound still
        // receives their clicks.
        this.onItemClickListener = onItemClickListener;
    }
}
