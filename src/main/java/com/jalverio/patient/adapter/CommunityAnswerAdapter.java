/*
 * Lists community answers. Each row shows the author's avatar and name, the reply text, comment
 * and like counts, a relative creation time and a like icon. getView reuses or inflates a row and
 * fills it from the CommunityAnswerInfo at that position. Taps on the like area are reported to a
 * LikeListener along with the row index.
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
import com.personal.baseutils.model.CommunityAnswerInfo;
import com.personal.baseutils.model.UserInfoInterlocution;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class CommunityAnswerAdapter extends BaseAdapter{

    private  Context context;
    private List<CommunityAnswerInfo> answerInfos;
    private LikeListener listener;

    public void setListener(LikeListener listener) {
        this.listener = listener;
    }

    public CommunityAnswerAdapter (Context context){
        this.context = context;
    }

    /**
     * Keeps the caller's list as given, not a copy. Null makes getCount return 0, and nothing here
     * tells the view to redraw.
     */
    public void setAnswerInfos(List<CommunityAnswerInfo> answerInfos) {
        this.answerInfos = answerInfos;
    }

    @Override
    public int getCount() {
        return answerInfos == null ? 0 : answerInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return answerInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        ViewHolder holder;
        if(view == null){
            view = LayoutInflater.from(context).inflate(R.layout.adapter_community_answer, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        // When userSecondary is null the avatar and name are reset, so a recycled row does not
        // show the previous author.
        UserInfoInterlocution secondary = answerInfos.get(position).userSecondary;
        if (secondary != null) {
            Utils.LoadPicUrl(context, secondary.getAvatar(), holder.img_Head, "", "head");

            // A null or empty user name falls back to the same fixed placeholder string used when
            // userSecondary is missing.
            if (secondary.getUserName() != null && !TextUtils.isEmpty(secondary.getUserName())) {
                holder.tv_name.setText("" + secondary.getUserName());
            } else {
                holder.tv_name.setText("佚名");
            }
        } else {
            Utils.LoadPicUrl(context, null, holder.img_Head, "", "head");
            holder.tv_name.setText("佚名");
        }
        // A null countReply shows a count of zero. Otherwise the count is wrapped in the label, so
        // "12" becomes "评论(12)".
        if (answerInfos.get(position).countReply != null) {
            holder.tv_countReply.setText("评论(" + answerInfos.get(position).countReply+(")"));
        } else {
            holder.tv_countReply.setText("评论(0)");
        }

        holder.answer_tv.setText(answerInfos.get(position).reply);

        // countLike is shown as the raw string, with "0" when it is null.
        if (answerInfos.get(position).countLike != null) {
            holder.tv_countLike.setText(answerInfos.get(position).countLike);
        } else {
            holder.tv_countLike.setText("0");

        }
        holder.tv_time.setText(Utils.recentDate(answerInfos.get(position).timeCreate));

        // A toLike of "1" selects the filled like icon. Null or any other value selects the plain
        // one, so a recycled row never keeps the previous answer's icon.
        if (answerInfos.get(position).toLike!=null&&answerInfos.get(position).toLike.equals("1")){
            holder.img_dz.setImageResource(R.mipmap.icon_interloution_good1);
        }else {

            holder.img_dz.setImageResource(R.mipmap.icon_interlocution_good);

        }


        // The tap is forwarded only when a listener is set and the answer's likeStatus is null or
        // not "1". The listener always receives "1" as the requested status. Nothing here changes
        // likeStatus, so the host must update the data for repeat taps to be ignored.
        holder.linear_dz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (listener!=null){
                   if ((answerInfos.get(position).likeStatus==null)||(!answerInfos.get(position).likeStatus.equals("1"))){
                           listener.onClickLike(position,"1");
                   }
               }
            }
        });

        return view;
    }

    static class ViewHolder {
        @BindView(R.id.img_Head)
        ImageView img_Head;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.m_company_tv)
        TextView m_company_tv;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.answer_tv)
        TextView answer_tv;
        @BindView(R.id.tv_countReply)
        TextView tv_countReply;
        @BindView(R.id.tv_countLike)
        TextView tv_countLike;
        @BindView(R.id.img_dz)
        ImageView img_dz;
        @BindView(R.id.linear_dz)
        LinearLayout linear_dz;
        

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the host. It receives the tapped row's index and the requested like status.
     */
    public interface LikeListener{
        void onClickLike(int position, String likeStatus);
    }
}
