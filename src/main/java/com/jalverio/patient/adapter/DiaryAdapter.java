/*
 * Feeds an adapter-backed list with a diary timeline. Row 0 is a fixed prompt for writing a new
 * entry, and every later row shows one DiaryInfo. Items arrive through setItems and are kept by
 * reference, and getCount treats a null list as empty. getView reuses a row's ViewHolder through
 * the view tag, then either sets up the prompt row or fills an entry row with its month badge,
 * text, relative time, like and reply counts and a picture grid. Taps start other activities
 * through the stored Context, and a delete tap passes the entry's postId to the OnDeleteListener
 * from setDeleteListener.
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
import com.jalverio.patient.activity.diary.ShowDiaryActivity;
import com.jalverio.patient.activity.diary.ShowPicActivity;
import com.jalverio.patient.activity.diary.WriteDiaryActivity;
import com.jalverio.patient.activity.login.LoginActivity;
import com.personal.baseutils.Api;
import com.personal.baseutils.model.DiaryInfo;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.GridViewForScrollView;

import java.io.Serializable;
import java.util.List;

@SuppressLint("WrongConstant")
public class DiaryAdapter extends BaseAdapter {

    private Context context;
    private List<DiaryInfo> items;
    /**
     * Each entry bind assigns a new ShowPicAdapter here, so this field only holds the grid adapter
     * of the most recently bound entry row.
     */
    ShowPicAdapter showPicAdapter;
    OnDeleteListener deleteListener;

    public DiaryAdapter(Context context) {
        this.context = context;
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setItems(List<DiaryInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // With no items set, the list reports zero rows, so getView is never asked for position 0.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions themselves.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_diary, null);
            holder = new ViewHolder(view);
            // The holder is stored as the tag so a recycled view skips the ButterKnife lookups.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Row 0 never reads items.get(0), so the element at index 0 is not shown. Every visibility
        // and listener that differs between the two row kinds is set in both branches, because a
        // recycled view may come from the other kind.
        if (position == 0) {
            holder.mTopSpace.setVisibility(View.VISIBLE);
            holder.mBottomSpace.setVisibility(View.GONE);
            holder.mContentTv.setText("动动手，记录下美好的一日...");
            holder.mMonthTv.setBackgroundResource(R.drawable.circle_light_red);
            holder.mMonthTv.setText("今");
            holder.mCameraIv.setVisibility(View.VISIBLE);
            holder.mPicGv.setVisibility(View.GONE);
            holder.mCameraIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // A non-empty Api.sessid opens WriteDiaryActivity. Otherwise the tap opens
                    // LoginActivity.
                    if (!TextUtils.isEmpty(Api.sessid)) {
                        intent.setClass(context, WriteDiaryActivity.class);
                    } else {
                        intent.setClass(context, LoginActivity.class);
                    }
                    context.startActivity(intent);
                }
            });
            holder.mTimeTv.setVisibility(View.GONE);
            holder.mDeleteTv.setVisibility(View.GONE);
            holder.mGoodTv.setVisibility(View.GONE);
            holder.mCommentTv.setVisibility(View.GONE);
            holder.mGoodIv.setVisibility(View.GONE);
            holder.mCommentIv.setVisibility(View.GONE);
            // Clearing the listener keeps a recycled entry row's detail handler from firing on the
            // prompt row.
            holder.mDetailLl.setOnClickListener(null);
        } else {
            holder.mTopSpace.setVisibility(View.GONE);
            holder.mGoodIv.setVisibility(View.VISIBLE);
            holder.mCommentIv.setVisibility(View.VISIBLE);
            // Only the last row shows the bottom spacer. With 5 items that is position 4.
            if (position == items.size() - 1) {
                holder.mBottomSpace.setVisibility(View.VISIBLE);
            } else {
                holder.mBottomSpace.setVisibility(View.GONE);
            }
            holder.mCameraIv.setVisibility(View.GONE);
            holder.mPicGv.setVisibility(View.VISIBLE);
            holder.mTimeTv.setVisibility(View.VISIBLE);
            holder.mDeleteTv.setVisibility(View.VISIBLE);
            holder.mGoodTv.setVisibility(View.VISIBLE);
            holder.mCommentTv.setVisibility(View.VISIBLE);
            holder.mContentTv.setText(items.get(position).message);
            // The month badge takes two steps. timeCreate goes through Utils.convertTime with the
            // full pattern, then that string goes through Utils.convertDate with MM before a
            // suffix is added.
            String time = Utils.convertTime(items.get(position).timeCreate, "yyyy-MM-dd HH:mm");
            holder.mMonthTv.setText(Utils.convertDate(time, "MM") + "月");
            holder.mMonthTv.setBackgroundResource(R.drawable.circle_light_orange);
            holder.mTimeTv.setText(Utils.recentDate(items.get(position).timeCreate));

            // TextUtils.isEmpty is true for both null and "", so a missing like count shows "0".
            // The reply count below works the same way.
            if (TextUtils.isEmpty(items.get(position).countLike)) {
                holder.mGoodTv.setText("0");
            } else {
                holder.mGoodTv.setText(items.get(position).countLike);
            }
            if (TextUtils.isEmpty(items.get(position).countReply)) {
                holder.mCommentTv.setText("0");
            } else {
                holder.mCommentTv.setText(items.get(position).countReply);
            }

            //图片点击事件
            showPicAdapter = new ShowPicAdapter(context);
            // Each entry row gets a fresh ShowPicAdapter with type 2 and size 84 over that entry's
            // own mediaList.
            showPicAdapter.setType(2);
            showPicAdapter.setSize(84);
            showPicAdapter.setImages(items.get(position).mediaList);
            holder.mPicGv.setAdapter(showPicAdapter);
            // The tapped picture index and the entry's whole mediaList go to ShowPicActivity as
            // the "index" and "imags" extras. The Serializable cast needs the list's runtime class
            // to be serializable.
            holder.mPicGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                    Intent intent = new Intent();
                    intent.setClass(context, ShowPicActivity.class);
                    intent.putExtra("imags", (Serializable) items.get(position).mediaList);
                    intent.putExtra("index", i);
                    context.startActivity(intent);
                }
            });
            holder.mDetailLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, ShowDiaryActivity.class);
                    // ShowDiaryActivity receives "from" set to "mine" and the entry's postId.
                    intent.putExtra("from", "mine");
                    intent.putExtra("postId", items.get(position).postId);
                    context.startActivity(intent);
                }
            });
            holder.mDeleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // deleteListener must be set through setDeleteListener before a delete tap,
                    // since it is called directly. The position captured at bind time picks the
                    // postId.
                    deleteListener.delete(items.get(position).postId);
                }
            });
        }
        return view;
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor. One holder lives in each inflated
     * view's tag.
     */
    static class ViewHolder {
        @BindView(R.id.top_space)
        View mTopSpace;
        @BindView(R.id.bottom_space)
        View mBottomSpace;
        @BindView(R.id.m_month_tv)
        TextView mMonthTv;
        @BindView(R.id.m_content_tv)
        TextView mContentTv;
        @BindView(R.id.m_time_tv)
        TextView mTimeTv;
        @BindView(R.id.m_delete_tv)
        TextView mDeleteTv;
        @BindView(R.id.m_good_tv)
        TextView mGoodTv;
        @BindView(R.id.m_comment_tv)
        TextView mCommentTv;
        @BindView(R.id.m_camera_iv)
        ImageView mCameraIv;
        @BindView(R.id.detail_ll)
        LinearLayout mDetailLl;
        @BindView(R.id.m_pic_gv)
        GridViewForScrollView mPicGv;//图片区域
        @BindView(R.id.m_good_iv)
        ImageView mGoodIv;
        @BindView(R.id.m_comment_iv)
        ImageView mCommentIv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implementations get the postId of the entry whose delete label was tapped and decide what
     * removal means.
     */
    public interface OnDeleteListener {
        public void delete(String postId);
    }
}
