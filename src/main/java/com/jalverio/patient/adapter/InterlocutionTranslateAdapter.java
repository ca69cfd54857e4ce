/*
 * Fills a ListView with replies (AskTopicSubReply) under a question: setItems hands in the list,
 * and getView inflates or reuses a row whose ViewHolder sits in the view tag. Each row shows
 * avatar and nickname, a like icon and count, the reply text prefixed with "@name" when it answers
 * someone, and a relative time. Tapping reply calls into the hosting
 * InterlocutionTranslateActivity, so the Context given to the constructor must be that activity.
 * Tapping like forwards the row position and "1" to the LikeListener, only for rows not already
 * liked; redrawing the new state is left to the caller.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.home.InterlocutionTranslateActivity;
import com.personal.baseutils.model.AskTopicSubReply;
import com.personal.baseutils.model.UserInfoInterlocution;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/**
 * 问答翻译程序
 */

public class InterlocutionTranslateAdapter extends BaseAdapter {

    /**
     * Held by reference as given; while null the adapter reports zero rows.
     */
    List<AskTopicSubReply> items;
    /**
     * Scratch value rewritten on every getView call, not per-row state.
     */
    private String contont;
    private String name;
    private boolean check = false;
    private int ckacked = 0;
    private int like = 0;
    Context context;
    /**
     * 点赞回掉
     */
    private LikeListener likeListener;
    private int pos;

    public InterlocutionTranslateAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setLikeListener(LikeListener likeListener){
        this.likeListener = likeListener;
    }

    /**
     * Does not notify the list; the caller must call notifyDataSetChanged for new items to appear.
     */
    public void setItems(List<AskTopicSubReply> items) {
        this.items = items;
    }

    public void setCheck(Boolean check, int posi, int checked) {
        this.check = check;
        this.ckacked = checked;
        pos = posi;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never reached with items unset.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;

        // A null view means no row is available for reuse, so a new one is inflated and its holder
        // stored in the tag for later calls.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_interlocution_translate, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Captured by both click listeners below, which is why each bind replaces them: a recycled
        // row must act on its current item.
        AskTopicSubReply askTopicSubReply = items.get(position);

        // A missing userInfo clears the avatar and name from the recycled row.
        final UserInfoInterlocution userInfoInterlocution = items.get(position).userInfo;

        if (userInfoInterlocution != null) {
            Utils.LoadPicUrl(context, userInfoInterlocution.getPhotourl(), holder.img_Head_pl, "", "head");
            holder.tv_name_pl.setText(userInfoInterlocution.getNickName());
        } else {
            Utils.LoadPicUrl(context, null, holder.img_Head_pl, "", "head");
            holder.tv_name_pl.setText("");
        }

        if (askTopicSubReply != null) {
            // likeStatus "1" marks a reply the user already liked; null or any other value shows
            // the unliked icon.
            if (askTopicSubReply.likeStatus != null && askTopicSubReply.likeStatus.equals("1")) {//点过赞的就用点过赞的样式
                holder.img_dz.setImageResource(R.mipmap.icon_interloution_good1);
            } else {
                holder.img_dz.setImageResource(R.mipmap.icon_interlocution_good);
            }
            // Appending "" turns the count into text; setText with a bare int would be read as a
            // resource id. A null count shows "0".
            if (askTopicSubReply.countLike != null) {
                holder.tv_dz_size.setText(askTopicSubReply.countLike + "");
            } else {
                holder.tv_dz_size.setText("0");
            }
            // contont is reset to "" when empty so text from a previously bound row never carries
            // over.
            if (askTopicSubReply.subReply != null && !TextUtils.isEmpty(askTopicSubReply.subReply)) {
                contont = askTopicSubReply.subReply;
            } else {
                contont = "";
            }
            // The name and text are joined with no separator: repliedUserName "Ann" and subReply
            // "thanks" show "@Annthanks".
            if (askTopicSubReply.repliedUserName != null && !TextUtils.isEmpty(askTopicSubReply.repliedUserName)) {
                name = askTopicSubReply.repliedUserName;
                holder.tv_contont.setText("@" + name + contont);
            } else {
                holder.tv_contont.setText(contont);
            }
            if (askTopicSubReply.timeCreate != null) {
                // The trailing " · " separates the time from the reply label beside it; a null
                // timeCreate shows "0".
                holder.tv_time_pl.setText(Utils.recentDate(askTopicSubReply.timeCreate) + " · ");
            } else {
                holder.tv_time_pl.setText("0");
            }
        }

        // Opens input in the activity for replying to this reply's author, passing 3 and the
        // nickname, or "" when userInfo is null.
        holder.tv_hf_pl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//回复
                ((InterlocutionTranslateActivity) context).getEdtTextFouse(askTopicSubReply.userId, 3,
                        askTopicSubReply.userInfo != null ? askTopicSubReply.userInfo.getNickName() : "");
            }
        });
        holder.linear_dz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are dropped when no listener is set or the reply is already liked, so a row
                // can only send "1".
                if(likeListener != null){
                    if(askTopicSubReply.likeStatus == null || !askTopicSubReply.likeStatus.equals("1")){//没点过赞
                        likeListener.onClickLike(position, "1");
                    }
                }
            }
        });


        return view;
    }

    /**
     * Its eight fields are filled by the ViewBinder class through ButterKnife.bind in the
     * constructor.
     */
    static class ViewHolder {
        @BindView(R.id.img_Head_pl)
        ImageView img_Head_pl;
        @BindView(R.id.tv_name_pl)
        TextView tv_name_pl;
        @BindView(R.id.tv_dz_size)
        TextView tv_dz_size;
        @BindView(R.id.tv_contont)
        TextView tv_contont;
        @BindView(R.id.tv_time_pl)
        TextView tv_time_pl;
        @BindView(R.id.tv_hf_pl)
        TextView tv_hf_pl;
        @BindView(R.id.img_dz)
        ImageView img_dz;
        @BindView(R.id.linear_dz)
        LinearLayout linear_dz;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 点赞回掉
     */
    public interface LikeListener{
        /**
         * position is the adapter row index; status is the requested like state, which this
         * adapter only sends as "1".
         */
        public void onClickLike(int position, String status);
    }

}
