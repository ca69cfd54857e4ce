/*
 * Shows diary posts in a compact row with text, nickname, relative time and at most three
 * pictures. getView reuses or inflates a row from adapter_diary_nearby_home and fills it from
 * items. A picture tap opens ShowPicActivity with the full picture list, and a tap on the row
 * opens ShowDiaryActivity for the post. The listener, type and goodStatus can be set, but getView
 * reads none of them.
 */
package com.jalverio.patient.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.diary.ShowDiaryActivity;
import com.jalverio.patient.activity.diary.ShowPicActivity;
import com.personal.baseutils.model.DiaryInfo;
import com.personal.baseutils.model.Photo;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.GridViewForScrollView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("WrongConstant")
public class NearbyDiaryHomeAdapter extends BaseAdapter {

    private Context context;
    CommentAdapter commentAdapter;//子评论
    List<DiaryInfo> items;//数据
    int type;
    /**
     * Reassigned on every getView to the pictures shown in the row bound last. It may be a subList
     * view backed by that post's mediaList.
     */
    List<Photo> images=new ArrayList<>();
    public HashMap<Integer, Boolean> goodStatus = new HashMap<Integer, Boolean>();//点赞状态
    ShowPicAdapter showPicAdapter;
    public NearbyDiaryHomeAdapter(Context context) {
        this.context = context;

    }
    //评论回调
    public interface onCommentListener {
        void comment(String content, String postId, String userId);
        void delete(View view, String replyId, int[] location);
        void good(View view, int[] location, String postId, int position, boolean status);
    }

    onCommentListener commentListener;
    public void setCommentListener(onCommentListener commentListener) {
        this.commentListener = commentListener;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Only stores the reference. The caller must notify the adapter to refresh rows.
     */
    public void setItems(List<DiaryInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is built before setItems.
        return items==null?0:items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the DiaryInfo.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {

            // Inflated with a null parent and tagged with its holder, so recycled rows skip the id
            // lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_diary_nearby_home, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_contont.setText(items.get(position).message);
        if(items.get(position).userInfo!=null&&items.get(position).userInfo.nickName!=null){
        // With no userInfo or no nickName the nickname is cleared, so a recycled row's text is not
        // kept.
        holder.tv_Nicname.setText(""+items.get(position).userInfo.nickName);}else{holder.tv_Nicname.setText("");}

        // Shown through Utils.recentDate, applied to the post's creation time.
        holder.tv_time.setText(Utils.recentDate(items.get(position).timeCreate));//时间

        //最多显示三张图片
        if (items.get(position).mediaList.size()>3)
        {
            images=items.get(position).mediaList.subList(0,3);
        }else {
            images=items.get(position).mediaList;
        }
        // A new picture adapter is built for each bind with setType(2) and setSize(84), holding
        // the capped list.
        showPicAdapter=new ShowPicAdapter(context);
        showPicAdapter.setType(2);
        showPicAdapter.setSize(84);
        showPicAdapter.setImages(images);
        holder.m_pic_gv.setAdapter(showPicAdapter);
        // Turning off focus keeps the grid from taking focus inside the list row.
        holder.m_pic_gv.setFocusableInTouchMode(false);
        holder.m_pic_gv.setFocusable(false);
        holder.m_pic_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent();
                intent.setClass(context, ShowPicActivity.class);
                // The full mediaList is sent, not the capped one. Tapped index i (0 to 2) still
                // points to the same picture, because the first three entries match.
                intent.putExtra("imags", (Serializable) items.get(position).mediaList);
                intent.putExtra("index", i);
                intent.putExtra("from","home");
                context.startActivity(intent);
            }
        });
        // Reassigned on each bind so that it opens the post at this row's current position.
        holder.linear_Diary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(context, ShowDiaryActivity.class);
                // Sends the extras "from11"="mine" and "postId" for ShowDiaryActivity to read.
                intent.putExtra("from11","mine");
                intent.putExtra("postId",items.get(position).postId);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor and must match the ids in
     * adapter_diary_nearby_home.
     */
    static class ViewHolder {
        @BindView(R.id.tv_contont)
        TextView tv_contont;//内容
        @BindView(R.id.tv_time)
        TextView tv_time;//时间
        @BindView(R.id.tv_Nicname)
        TextView tv_Nicname;//昵称
        @BindView(R.id.m_pic_gv)
        GridViewForScrollView m_pic_gv;//图片九宫格
        @BindView(R.id.linear_Diary)
        LinearLayout linear_Diary;//日记整个内容



        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }

}
