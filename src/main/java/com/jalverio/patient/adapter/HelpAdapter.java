/*
 * Renders a list of question posts, one QuestionInfo per row, with avatar, name, stage label,
 * relative time, topic text, reply count and a nested picture grid. Rows reuse a tagged
 * ViewHolder, and each getView builds a fresh ShowPicAdapter for the row's media list and installs
 * two click handlers. Tapping a picture opens ShowPicActivity at that picture's index. Tapping the
 * row opens WebActivity on a detail URL whose data parameter is encrypted JSON built from the
 * topic id and the user info. setItems does not refresh the list.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.WebActivity;
import com.jalverio.patient.activity.diary.ShowPicActivity;
import com.jalverio.patient.utils.CommonUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.model.QuestionInfo;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.GridViewForScrollView;

import java.io.Serializable;
import java.util.List;

public class HelpAdapter extends BaseAdapter {
    Context context;
    List<QuestionInfo> items;
    /**
     * Holds only the adapter of the most recently bound row, since each row's grid keeps its own
     * instance.
     */
    ShowPicAdapter showPicAdapter;

    public HelpAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<QuestionInfo> items) {
        // Replaces the list without notifying, so the view updates only when a refresh is
        // triggered elsewhere.
        this.items = items;
    }

    @Override
    public int getCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        // Throws when items is null, but getCount reports zero in that case.
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("WrongConstant")
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_help, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Tints the answer icon with the theme color on every bind.
        Utils.setSVGColor(context,holder.mPicIv,R.drawable.svg_answer,R.color.themecolor);

        // userSecondary is read without a null check here and below, so every item needs one.
        Utils.LoadPicUrl(context, items.get(i).userSecondary.avatar, holder.mHeadIv, "", "head");
        // 判断身份
        if (!TextUtils.isEmpty(items.get(i).userSecondary.paegentDate)) {
            // Shows a month count computed from timeCreate and paegentDate; a babyBirthDay set
            // below overwrites this label.
            holder.mMonthTv.setText(CommonUtils.monthNumber(items.get(i).timeCreate, items.get(i).userSecondary.paegentDate));
        }
        if (!TextUtils.isEmpty(items.get(i).userSecondary.babyBirthDay)) {
            holder.mMonthTv.setText("辣妈");
        }
        // This is the fallback when neither date is set, so every path writes mMonthTv and a
        // recycled row never keeps an old label.
        if (TextUtils.isEmpty(items.get(i).userSecondary.paegentDate) && TextUtils.isEmpty(items.get(i).userSecondary.babyBirthDay)) {
            holder.mMonthTv.setText("备孕中");
        }

        // anonymous is compared as text: only "0" shows the nickname, and any other value masks it
        // with asterisks.
        if (items.get(i).anonymous.equals("0")) {
            holder.mNameTv.setText(items.get(i).userSecondary.nickName);
        } else {
            holder.mNameTv.setText("***");
        }

        holder.mTimeTv.setText(Utils.recentDate(items.get(i).timeCreate));

        // Visibility is set both ways because recycled rows keep the previous row's state.
        if (TextUtils.isEmpty(items.get(i).topic)) {
            holder.mContentTv.setVisibility(View.GONE);
        } else {
            holder.mContentTv.setVisibility(View.VISIBLE);
            holder.mContentTv.setText(items.get(i).topic);
        }
        // An empty or null countReply shows zero answers, while "5" shows 5 answers.
        if (TextUtils.isEmpty(items.get(i).countReply)) {
            holder.mAnswerTv.setText("0条回答");
        } else {
            holder.mAnswerTv.setText(items.get(i).countReply + "条回答");
        }
        // A new adapter is made on each bind, with type 2 and size 84, and fed this row's media
        // list.
        showPicAdapter = new ShowPicAdapter(context);
        showPicAdapter.setType(2);
        showPicAdapter.setSize(84);
        showPicAdapter.setImages(items.get(i).askTopicMediaList);
        holder.mPicGv.setAdapter(showPicAdapter);
        // i is the row position captured as final, and i1 is the tapped picture's index, passed on
        // as "index".
        holder.mPicGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                 @Override
                                                 public void onItemClick(AdapterView<?> adapterView, View view, int i1, long l) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(context, ShowPicActivity.class);
                                                    // The cast lets the list travel as a Serializable
                                                    // extra, so the runtime list must be serializable.
                                                    intent.putExtra("imags", (Serializable)items.get(i).askTopicMediaList);
                                                    intent.putExtra("index", i1);
                                                    context.startActivity(intent);
                                                 }
                                             }
        );

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Utils.isFastDoubleClick filters rapid repeat taps, so one tap opens one page.
                if (!Utils.isFastDoubleClick()) {
                    String user = CommonUtils.getUserInfo();
                    // The user string is spliced in as raw JSON members: topicId 12 and user
                    // "a":"b" give {"topicId":"12","a":"b"}, which CommonUtils.encrypt then turns
                    // into the payload.
                    String s = "{\"topicId\":\"" + items.get(i).topicId + "\"," + user + "}";
                    String encrypt = CommonUtils.encrypt(s);
                    Intent intent = new Intent();
                    intent.setClass(context, WebActivity.class);
                    // The detail page receives the encrypted payload in its data query parameter.
                    intent.putExtra("url", Api.BASE_URL + Api.question_detail + "?data=" + encrypt);
                    context.startActivity(intent);
                }
            }
        });

        return view;
    }

    /**
     * Row views filled by id in the constructor, with HelpAdapter$ViewHolder$$ViewBinder assigning
     * each field.
     */
    static class ViewHolder {
        @BindView(R.id.m_head_iv)
        ImageView mHeadIv;
        @BindView(R.id.m_status_tv)
        TextView mStatusTv;
        @BindView(R.id.m_name_tv)
        TextView mNameTv;
        @BindView(R.id.m_time_tv)
        TextView mTimeTv;
        @BindView(R.id.m_month_tv)
        TextView mMonthTv;
        @BindView(R.id.m_content_tv)
        TextView mContentTv;
        @BindView(R.id.m_pic_gv)
        GridViewForScrollView mPicGv;
        @BindView(R.id.m_answer_tv)
        TextView mAnswerTv;
        @BindView(R.id.m_pic_iv)
        ImageView mPicIv;
        @BindView(R.id.root)
        LinearLayout root;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
