/*
 * Shows a list of replies, each row a name line above the reply text. getView reuses or inflates a
 * row and builds the name line from userName and userNameReplied. Taps on the reply text go to an
 * OnCommentListener together with the row position. The listener is read when the tap happens, so
 * it must be set before rows can be tapped.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.patient.R;
import com.personal.baseutils.model.ReplyInfo;

import java.util.List;

public class CommentAdapter extends BaseAdapter{

    private Context context;
    public List<ReplyInfo> items;
    private int itemCount = 10;
    private OnCommentListener commentListener;

    public CommentAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ReplyInfo> items) {
        this.items = items;
    }

    public void setCommentListener(final OnCommentListener commentListener) {
        this.commentListener = commentListener;
    }

    public void addItemNum(int num) {
        this.itemCount = num;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R .layout.adapter_diary_comment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A non-null userNameReplied, even an empty one, selects the form userName + "回复" +
        // repliedName + ":". An empty name on either side becomes a single space, so userName "A"
        // with an empty replied name gives "A回复 :".
        if(items.get(position).userNameReplied != null){
            String repliedName;
            if(TextUtils.isEmpty(items.get(position).userNameReplied)){
                repliedName = " ";
            }else{
                repliedName = items.get(position).userNameReplied;
            }
            String userName;
            if(TextUtils.isEmpty(items.get(position).userName)){
                userName = " ";
            }else{
                userName = items.get(position).userName;
            }
            holder.mNameTv.setText(userName + "回复" + repliedName + ":");
        }else{
            // With no replied name, the line is the user name followed by a colon, or " :" when
            // that name is empty.
            if(TextUtils.isEmpty(items.get(position).userName)){
                holder.mNameTv.setText(" :");
            }else{
                holder.mNameTv.setText(items.get(position).userName + ":");
            }
        }
        holder.mContentTv.setText(items.get(position).reply);
        // A fresh listener is set on each bind so the captured position and holder belong to the
        // row now shown. The content TextView itself is passed on.
        holder.mContentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentListener.comment(holder.mContentTv, position);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.m_name_tv)
        TextView mNameTv;
        @BindView(R.id.m_content_tv)
        TextView mContentTv;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the host to react to a tap on a reply. It receives the tapped content view
     * and its row index.
     */
    public interface OnCommentListener{
        void comment(View v, int position);
    }
}
