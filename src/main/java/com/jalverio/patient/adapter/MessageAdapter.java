/*
 * Supplies message rows to a list widget, picking the icon and text by message type and the text
 * colours by read status. setItems only stores the list and does not notify observers, so a redraw
 * needs notifyDataSetChanged from the caller. getView recycles rows through a ViewHolder kept as
 * the view's tag, and every branch writes the icon, message, time and both text colours, so
 * recycled rows carry no leftover state.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.patient.R;
import com.jalverio.patient.utils.CommonUtils;
import com.personal.baseutils.model.MessageInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class MessageAdapter extends BaseAdapter {

    Context context;
    List<MessageInfo> items;

    public MessageAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<MessageInfo> item) {
        items = item;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        MessageAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_message, null);
            viewHolder = new MessageAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (MessageAdapter.ViewHolder) convertView.getTag();
        }
        // Type "2" shows the system icon with the message title; types "1" and "3" show the
        // reminder icon with the message body; any other type splits the message through
        // CommonUtils.getInfoList, loading entry 0 as a head picture and showing entry 1 as text.
        if (items.get(position).messageType.equals("2")) {
            viewHolder.mPicIv.setImageResource(R.mipmap.icon_system_msg);
            viewHolder.mMsgTv.setText(items.get(position).messageTitle);
        } else if (items.get(position).messageType.equals("1") || items.get(position).messageType.equals("3")) {
            viewHolder.mPicIv.setImageResource(R.mipmap.icon_reminds);
            viewHolder.mMsgTv.setText(items.get(position).message);
        } else {
            List<String> stringList = CommonUtils.getInfoList(items.get(position).message);
            Utils.LoadPicUrl(context, stringList.get(0), viewHolder.mPicIv, "", "head");
            viewHolder.mMsgTv.setText(stringList.get(1));
        }
        if (TextUtils.isEmpty(items.get(position).timeCreate)) {
            // With no creation time, the current time is shown: currentTimeMillis divided by 1000
            // gives seconds, and appending "" makes the string Utils.convertDate takes.
            viewHolder.mTimeTv.setText(Utils.convertDate(System.currentTimeMillis() / 1000 + "", "yyyy-MM-dd HH:mm"));
        } else {
            viewHolder.mTimeTv.setText(items.get(position).timeCreate);
        }
        // Only readStatu "0" uses the title and third text colours; any other value, including an
        // unknown code, uses read_txt_color for both texts.
        if (items.get(position).readStatu.equals("0")) {
            viewHolder.mMsgTv.setTextColor(context.getResources().getColor(R.color.title_color));
            viewHolder.mTimeTv.setTextColor(context.getResources().getColor(R.color.third_txt_color));
        } else {
            viewHolder.mMsgTv.setTextColor(context.getResources().getColor(R.color.read_txt_color));
            viewHolder.mTimeTv.setTextColor(context.getResources().getColor(R.color.read_txt_color));
        }
        return convertView;
    }

    /**
     * Holds the three views of one message row, filled from the row view by ButterKnife in the
     * constructor.
     */
    static class ViewHolder {
        @BindView(R.id.m_pic_iv)
        ImageView mPicIv;
        @BindView(R.id.m_msg_tv)
        TextView mMsgTv;
        @BindView(R.id.m_time_tv)
        TextView mTimeTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
