/*
 * Builds the rows of a diary post list. For each position getView reuses or inflates a row and
 * fills in the author's avatar, name and status, the time and text, a grid of the post's pictures,
 * and a bottom area listing the likers' names and the replies. Taps are routed by state. A guest
 * (empty Api.sessid) is sent to login. A tap on the row opens the detail only for the signed-in
 * author. Like and reply taps go to the onCommentListener. Before rows show, the caller must call
 * setItems. Before taps, it must call setCommentListener and fill goodStatus, because the handlers
 * use both without checks.
 */
package com.jalverio.patient.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.diary.ShowDiaryActivity;
import com.jalverio.patient.activity.diary.ShowPicActivity;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.utils.CommonUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.model.DiaryInfo;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.GridViewForScrollView;
import com.personal.baseutils.widget.ListViewForScrollView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

@SuppressLint("WrongConstant")
public class NearbyDiaryAdapter extends BaseAdapter {

    private Context context;
    CommentAdapter commentAdapter;//子评论
     List<DiaryInfo> items;//数据
     int type;//为1时可点击查看大图，为2时隐藏点赞按钮
    /**
     * Keyed by list position. The like handler unboxes the entry for the tapped row, so every
     * tappable position needs a value: true means already liked.
     */
    public  HashMap<Integer, Boolean> goodStatus = new HashMap<Integer, Boolean>();//点赞状态
    /**
     * Replaced by a new adapter on every getView call, so it only refers to the grid of the row
     * bound last.
     */
    ShowPicAdapter showPicAdapter;

    /**
     * When 1, getView hides the avatar and status with INVISIBLE, so their space is kept, and
     * removes the like button with GONE.
     */
    int flag=0;//隐藏头像
    public NearbyDiaryAdapter(Context context,int flag) {
        this.context = context;
        this.flag=flag;
    }
    //评论回调
    public interface onCommentListener {
        void comment(String content, String postId, String userId);
        /**
         * replyId is the id of the reply to delete.
         */
        void delete(View view, String replyId, int[] location);
        /**
         * status true asks to like the post and false to unlike it. view is a new TextView that is
         * not attached to any layout.
         */
        void good(View view, int[] location, String postId, int position, boolean status);
    }

     /**
      * Null until setCommentListener is called. The like and reply handlers call it without a null
      * check.
      */
     onCommentListener commentListener;
    public void setCommentListener(onCommentListener commentListener) {
        this.commentListener = commentListener;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Only stores the reference. The caller must call notifyDataSetChanged for a visible list to
     * refresh.
     */
    public void setItems(List<DiaryInfo> items) {
            this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row before setItems.
        return items==null?0:items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the DiaryInfo. Code that needs the post must index items
        // directly.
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

            // Inflated with a null parent, so the root's layout_* attributes are not applied. The
            // holder is stored as the tag, so recycled rows skip the id lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_diary_nearby, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }
        // These checks only ever hide views and never set them back to visible. The hiding
        // therefore carries over to every recycled row.
        if (type==2){
            holder.mCommentRl.setVisibility(View.GONE);
        }
        if (flag==1){
            holder.mHeadIv.setVisibility(View.INVISIBLE);
            holder.mStatusTv.setVisibility(View.INVISIBLE);
            holder.mCommentRl.setVisibility(View.GONE);

        }
        // With no userSecondary, the default avatar is shown and the name and status are cleared.
        if(items.get(position).userSecondary!=null){
            if (TextUtils.isEmpty(items.get(position).userSecondary.avatar)){
                holder.mHeadIv.setImageResource(R.mipmap.icon_defult_head);
            }else {
                Utils.LoadPicUrl(context,items.get(position).userSecondary.avatar, holder.mHeadIv, "", "head");//加载网络图
            }
            holder.mNameTv.setText(items.get(position).userSecondary.nickName);//姓名
            // Order matters: a non-empty babyBirthDay overwrites the month count from paegentDate.
            // The third label is used only when both dates are empty. For example, with both dates
            // set, the "辣妈" label wins.
            if (!TextUtils.isEmpty(items.get(position).userSecondary.paegentDate)){
                // The month figure comes from the post's creation time measured against
                // paegentDate.
                holder.mStatusTv.setText(CommonUtils.monthNumber(items.get(position).timeCreate,items.get(position).userSecondary.paegentDate));
            }
            if (!TextUtils.isEmpty(items.get(position).userSecondary.babyBirthDay)){
                holder.mStatusTv.setText("辣妈");
            }
            if (TextUtils.isEmpty(items.get(position).userSecondary.paegentDate)&&TextUtils.isEmpty(items.get(position).userSecondary.babyBirthDay)){
                holder.mStatusTv.setText("备孕中");
            }

        } else {
            holder.mHeadIv.setImageResource(R.mipmap.icon_defult_head);
            holder.mNameTv.setText("");
            holder.mStatusTv.setText("");
        }



        holder.mTimeTv.setText(Utils.recentDate(items.get(position).timeCreate));//时间
        holder.mNoteTv.setText(items.get(position).message);//内容
        // The listener is set again on each bind so that it captures this row's position rather
        // than the position of the row the view last showed.
        holder.mItemsLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns early when Utils.isFastDoubleClick reports a repeated tap.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // The detail opens only when a session exists and the signed-in user wrote the
                // post. The empty-session check runs first, so loadAccount is not reached for
                // guests. In every other case the tap does nothing.
                if (!TextUtils.isEmpty(Api.sessid)&&AccountInfo.getInstance().loadAccount().userId.equals(items.get(position).userId)){
                    Intent intent=new Intent();
                    intent.setClass(context, ShowDiaryActivity.class);
                    intent.putExtra("postId",items.get(position).postId);
                    context.startActivity(intent);
                }

            }
        });
        // A new picture adapter is built for each bind with setType(2) and setSize(84), holding
        // this post's mediaList.
        showPicAdapter=new ShowPicAdapter(context);
        showPicAdapter.setType(2);
        showPicAdapter.setSize(84);
        showPicAdapter.setImages(items.get(position).mediaList);
        holder.mPicGv.setAdapter(showPicAdapter);
        // Only type 1 sets a picture tap handler. It passes the whole mediaList, and index i
        // selects the tapped picture as the starting one.
        if (type==1)
        holder.mPicGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent();
                intent.setClass(context, ShowPicActivity.class);
                intent.putExtra("imags", (Serializable) items.get(position).mediaList);
                intent.putExtra("index", i);
                context.startActivity(intent);
            }
        });

        //点赞或取消赞
        holder.mCommentRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guests are sent to login instead of reaching the callback.
                if (TextUtils.isEmpty(Api.sessid)) {//游客
                    CommonUtils.goLogin(context);
                } else {//登录

                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    TextView mTView = new TextView(context);

                    // The stored state picks the action. For example, if goodStatus maps 3 to
                    // true, tapping row 3 calls good(..., 3, false), which unlikes the post. A
                    // false entry calls good with true.
                    if (!goodStatus.get(position)) {
                        commentListener.good(mTView, location, items.get(position).postId, position, true);//点赞
                    } else if(goodStatus.get(position)){
                        commentListener.good(mTView, location, items.get(position).postId, position, false);//取消赞
                    }
                }


            }
        });
        // These two flags set the bottom area. With neither likes nor replies it is hidden. With
        // both, the divider shows. With only one of them, the area shows without the divider.
        boolean hasLikes = items.get(position).likeList != null && items.get(position).likeList.size() > 0;
        boolean hasReplies = items.get(position).replyList != null && items.get(position).replyList.size() > 0;
        if (!hasLikes && !hasReplies) {//底部
            holder.mBottomLl.setVisibility(View.GONE);
        } else {
            holder.mBottomLl.setVisibility(View.VISIBLE);
            if (!hasLikes || !hasReplies) {//分隔线
                holder.partLine.setVisibility(View.GONE);
            } else {
                holder.partLine.setVisibility(View.VISIBLE);
            }
            String goods = "";
            // Joins the non-empty user names with "、" and skips empty ones, so no separator is
            // doubled. For example, names Ann, "" and Bo give "Ann、Bo".
            for (int i = 0; hasLikes && i < items.get(position).likeList.size(); i++) {//获取点赞人的名子
                if (!TextUtils.isEmpty(items.get(position).likeList.get(i).userName)) {
                    if (TextUtils.isEmpty(goods)) {
                        goods = items.get(position).likeList.get(i).userName;
                    } else {
                        goods = goods + "、" + items.get(position).likeList.get(i).userName;
                    }
                }
            }
            // If every liker's name is empty, the likes line is hidden even though likes exist.
            if (!TextUtils.isEmpty(goods)) {//显示点赞人名子
                holder.mGoodLl.setVisibility(View.VISIBLE);
                holder.mGoodTv.setText(goods);
            } else {
                holder.mGoodLl.setVisibility(View.GONE);
            }
            if (!hasReplies) {
                holder.mCommentLv.setVisibility(View.GONE);
            } else {
                holder.mCommentLv.setVisibility(View.VISIBLE);

                // This local adapter is new for each bind and shadows the field of the same name.
                // It shows this post's replyList.
                CommentAdapter commentAdapter = new CommentAdapter(context);
                commentAdapter.setItems(items.get(position).replyList);//加载子评论

                commentAdapter.setCommentListener(new CommentAdapter.OnCommentListener() {
                    @Override
                    public void comment(View view, int inoutPosition) {
                        if (TextUtils.isEmpty(Api.sessid)) {
                            CommonUtils.goLogin(context);
                        } else {
                            // Tapping your own reply asks to delete it, passing its replyId and
                            // on-screen position. Tapping anyone else's starts a reply prefixed
                            // with their userName, passing the post id and the replier's userId.
                            if (AccountInfo.getInstance().loadAccount().userId.equals(items.get(position).replyList.get(inoutPosition).userId)){
                                int[] location = new int[2];
                                view.getLocationOnScreen(location);
                                TextView mTView = new TextView(context);
                                commentListener.delete(mTView,items.get(position).replyList.get(inoutPosition).replyId,location);//删除

                            }else {
                                commentListener.comment("回复"+items.get(position).replyList.get(inoutPosition).userName+":", items.get(position).postId, items.get(position).replyList.get(inoutPosition).userId);
                            }

                        }
                    }
                });
                holder.mCommentLv.setAdapter(commentAdapter);
            }
        }

        return convertView;
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor and must match the ids in
     * adapter_diary_nearby.
     */
    static class ViewHolder {
        @BindView(R.id.m_head_iv)
        ImageView mHeadIv;//头像
        @BindView(R.id.m_name_tv)
        TextView mNameTv;//姓名
        @BindView(R.id.m_status_tv)
        TextView mStatusTv;//状态
        @BindView(R.id.m_time_tv)
        TextView mTimeTv;//时间
        @BindView(R.id.m_note_tv)
        TextView mNoteTv;//内容
        @BindView(R.id.m_good_tv)
        TextView mGoodTv;//点赞人名子
        @BindView(R.id.m_good_ll)
        LinearLayout mGoodLl;//点赞
        @BindView(R.id.m_comment_lv)
        ListViewForScrollView mCommentLv;//评论
        @BindView(R.id.item_ll)
        LinearLayout mItemsLl;//进入详情
        @BindView(R.id.m_bottom_ll)
        LinearLayout mBottomLl;//底部
        @BindView(R.id.m_pic_gv)
        GridViewForScrollView mPicGv;//图片
        @BindView(R.id.part_line)
        View partLine;//分割线
        @BindView(R.id.m_comment_rl)
        RelativeLayout mCommentRl;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }

}
