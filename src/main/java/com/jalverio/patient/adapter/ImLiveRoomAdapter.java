/*
 * Renders chat-room messages as list rows, each showing an avatar, a name, an optional time and
 * the message text. getView reuses a row's ViewHolder through the view tag, then fills it from the
 * ChatMessageInfo at that position. A like count of "-1" shows the text plainly. Any other count
 * wraps the text between two image spans, makes the trailing span clickable and appends the count
 * in blue. Taps on that trailing icon and on like_layout both go, with the row's position, to the
 * listener set by setItemLikeOnClickListener.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.patient.R;
import com.jalverio.patient.utils.OnItemClickListener;
import com.personal.baseutils.model.ChatMessageInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Im直播聊天室消息接收适配器
 */
public class ImLiveRoomAdapter extends BaseAdapter {

    /**
     * Starts as an empty list, so getCount returns 0 before setList is called.
     */
    private List<ChatMessageInfo> list = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;

    public ImLiveRoomAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the given list itself and does not call notifyDataSetChanged. Rows refresh only when
     * the caller asks the list view to.
     */
    public void setList(List<ChatMessageInfo> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // A new row is inflated and its ViewHolder is kept in the view tag. A recycled row gets
        // its holder back from that tag, so every field below must be set again for this position.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_chat_message,null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        Utils.LoadPicUrl(context, list.get(position).getLogo(), viewHolder.logo_imageView, "", "head");
        viewHolder.name_textView.setText(list.get(position).getName());

        // A time of 0 or less clears the time view, so a recycled row does not show the previous
        // message's time.
        if (list.get(position).getTime() > 0) {
            // getTime is in milliseconds and is divided by 1000 before formatting, so 90000
            // becomes the string "90", which is passed to convertDate with the hour:minute
            // pattern.
            viewHolder.time.setText(Utils.convertDate("" + list.get(position).getTime() / 1000, "HH:mm"));
        } else {
            viewHolder.time.setText("");
        }

        String content = list.get(position).getText();
        if("-1".equals(list.get(position).getLikeCount())){
            viewHolder.question_imageView.setVisibility(View.GONE);
            viewHolder.like_layout.setVisibility(View.GONE);
            viewHolder.message_textView.setText(content);
        }else{
            viewHolder.question_imageView.setVisibility(View.GONE);
            viewHolder.like_layout.setVisibility(View.GONE);
            viewHolder.likeCount_textView.setText(list.get(position).getLikeCount());
            // The two "00" pairs only reserve characters for the image spans. For the text "hi"
            // the content is "00   hi   00", 12 characters long, so the question icon covers 0 to
            // 2 and the like icon and its click span cover 10 to 12.
            content = "00" + "   " + content + "   "+ "00";
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
            ImageSpan imageSpan = new ImageSpan(context, R.mipmap.question);
            ImageSpan likeIconSpan = new ImageSpan(context, R.mipmap.icon_goods_news);
            ClickableSpan likeClickSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if(onItemClickListener != null){
                        onItemClickListener.onItemClick(widget,position);
                    }
                }
            };
            spannableStringBuilder.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(likeIconSpan, content.length()-2, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(likeClickSpan, content.length()-2, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ColorStateList blueColors = ColorStateList.valueOf(0xFF004A8F);
            spannableStringBuilder.append("  " + list.get(position).getLikeCount());
            // The span starts the like count's length back from the end. With a count of "5" it
            // colors only the last character and leaves the two appended spaces uncolored.
            spannableStringBuilder.setSpan(new TextAppearanceSpan(null, 0, 0, blueColors, null), spannableStringBuilder.length() - list.get(position).getLikeCount().length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            viewHolder.message_textView.setText(spannableStringBuilder);
            // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpan.
            viewHolder.message_textView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // The listener is replaced on each bind, so a recycled row reports its current position
        // rather than the one it was first built for.
        viewHolder.like_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(view,position);
                }
            }
        });
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.logo_imageView)
        ImageView logo_imageView;//用户头像
        @BindView(R.id.name_textView)
        TextView name_textView;//用户名
        @BindView(R.id.question_imageView)
        ImageView question_imageView;//疑问图片
        @BindView(R.id.message_textView)
        TextView message_textView;//接收到的聊天消息内容
        @BindView(R.id.time)
        TextView time;//消息时间
        @BindView(R.id.like_layout)
        View like_layout;
        @BindView(R.id.likeCount_textView)
        TextView likeCount_textView;//赞
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setItemLikeOnClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
}
