/*
 * Shows the user's questions, one row per AskTopicAddInfo, through a BaseAdapter. The list comes
 * from setItems, and a flag given at construction changes how rows look. getView reuses rows
 * through the ViewHolder kept in the view's tag. It then fills the asker's avatar and nickname,
 * the answer counter, and the expert-question block (booking count, price and pay icon), followed
 * by the topic text. Most views are set on every path, so a recycled row does not keep the
 * previous item's state.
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
import com.personal.baseutils.model.AskTopicAddInfo;
import com.personal.baseutils.model.UserInfoInterlocution;
import com.personal.baseutils.model.askTopicReplyInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/**
 * 描述：我的回答
 */

public class MyAnswerAdapter extends BaseAdapter
{
    Context context;

    /**
     * getView assigns this from each row it binds that has a non-empty reply list, so it holds the
     * list from the most recent such row, not from any fixed item.
     */
    List<askTopicReplyInfo> askTopicReplyExpertList;
    List<AskTopicAddInfo> items;

    /**
     * When the flag is 1, linear_medio is hidden on every row.
     */
    private int flag = 0;

    public MyAnswerAdapter(Context context, int flag)
    {
        this.context = context;
        this.flag = flag;
    }


    public void setItems(List<AskTopicAddInfo> items)
    {
        this.items = items;
    }

    @Override
    public int getCount()
    {
        // A null list counts as zero rows, so getView is not asked for rows before setItems is
        // called.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i)
    {
        // getItem does not check for a null list.
        return items.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup)
    {
        ViewHolder holder = null;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_my_answer, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        AskTopicAddInfo askTopicAddInfo = items.get(position);

        UserInfoInterlocution userInfoInterlocution = askTopicAddInfo.getUserInfo();

        // With no user info, the head image is cleared so a recycled row does not keep the
        // previous item's picture.
        if (userInfoInterlocution != null)
        {
            Utils.LoadPicUrl(context, userInfoInterlocution.getPhotourl(), holder.img_Head, "", "head");
            holder.tv_name.setText(userInfoInterlocution.getNickName());
        } else
        {
            Utils.LoadPicUrl(context, null, holder.img_Head, "", "head");
            holder.tv_name.setText("佚名");
        }

        // In both branches tv_answerCount ends up VISIBLE. The tv_openCount visibility chosen here
        // is always replaced by the askExpert block below, which sets it on both of its paths.
        if (askTopicAddInfo.getAskTopicReplyExpertList() != null)
        {
            if (askTopicAddInfo.getAskTopicReplyExpertList().size() != 0)
            {
                askTopicReplyExpertList = items.get(position).getAskTopicReplyExpertList();
                holder.tv_answerCount.setVisibility(View.VISIBLE);
                holder.tv_openCount.setVisibility(View.VISIBLE);
            } else
            {
                holder.tv_answerCount.setVisibility(View.VISIBLE);
                holder.tv_openCount.setVisibility(View.GONE);
            }
        }

        // A null or "0" count shows the pending label. Otherwise the count is shown with a suffix,
        // so "5" becomes "5" followed by the answered text.
        if (askTopicAddInfo.getAnswerCount() == null || "0".equals(askTopicAddInfo.getAnswerCount()))
        {
            holder.tv_answerCount.setText("待回答");
        } else
        {
            holder.tv_answerCount.setText(askTopicAddInfo.getAnswerCount() + "人已回答");
        }

        // askExpert equal to "1" marks an expert question. It shows the booking counter and the
        // price with a ¥ prefix, so "9.9" becomes "¥9.9". The pay icon is shown only when viewPay
        // is exactly "1".
        if (askTopicAddInfo.getAskExpert() != null && askTopicAddInfo.getAskExpert().equals("1"))
        {
            holder.tv_openCount.setVisibility(View.VISIBLE);
            // "0".equals puts the literal as the receiver, so a null openCount reaches the null
            // test without throwing and also gets the pending label.
            if ("0".equals(askTopicAddInfo.getOpenCount()) || askTopicAddInfo.getOpenCount() == null)
                holder.tv_openCount.setText("待预约");
            else
                holder.tv_openCount.setText(askTopicAddInfo.getOpenCount() + "人已预约");
            holder.tvPrice.setText("¥" + askTopicAddInfo.getAskPrice());
            holder.tvPrice.setVisibility(View.VISIBLE);

            if(TextUtils.isEmpty(askTopicAddInfo.getViewPay())||!askTopicAddInfo.getViewPay().equals("1"))
                holder.money.setVisibility(View.GONE);
            else
                holder.money.setVisibility(View.VISIBLE);
        } else
        {
            // A non-expert question hides all three expert views, so a recycled expert row leaves
            // none of them showing.
            holder.tv_openCount.setVisibility(View.GONE);
            holder.tvPrice.setVisibility(View.GONE);
            holder.money.setVisibility(View.GONE);
        }

        holder.tv_topic.setText(askTopicAddInfo.getTopic());

        if (askTopicAddInfo.getAskTopicReplyExpertList() != null)
        {
            if (askTopicAddInfo.getAskTopicReplyExpertList().size() > 0)
                holder.linear_medio.setVisibility(View.GONE);
            else
                holder.linear_medio.setVisibility(View.GONE);
        }
        // This runs after the reply-list check, so a flag of 1 hides linear_medio whatever that
        // check decided.
        if (flag == 1)
        {
            holder.linear_medio.setVisibility(View.GONE);
        }

        return convertView;
    }


    static class ViewHolder
    {
        @BindView(R.id.tv_openCount)
        TextView tv_openCount;     //已预约的人数
        @BindView(R.id.tv_answerCount)
        TextView tv_answerCount;    //已回答的人数
        @BindView(R.id.tv_Price)
        TextView tvPrice;  //问答价格
        @BindView(R.id.money)
        ImageView money;
        @BindView(R.id.tv_topic)
        TextView tv_topic;           //提问名
        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.img_Head)
        ImageView img_Head;

        @BindView(R.id.linear_other)
        LinearLayout linear_other;
        @BindView(R.id.linear_medio)
        LinearLayout linear_medio;

        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }
}
