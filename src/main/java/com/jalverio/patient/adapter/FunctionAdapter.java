/*
 * Feeds a list view of labelled rows, where an integer type picks one of four ways to fill the
 * same row view. The row count comes from the infos label array. The image list, right-side
 * strings, message records and status string are parallel data read by row position, so each one
 * used by the chosen type needs at least as many entries as infos. Views are inflated once and
 * reused through a tagged ViewHolder. setMessage and setItems refresh the list at once, while
 * setInfos, setType and setImgs do not.
 */
package com.jalverio.patient.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.personal.baseutils.model.MessageInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

@SuppressLint("WrongConstant")
public class FunctionAdapter extends BaseAdapter {
    Context context;
    String[] infos;
    /**
     * Drawable resource ids indexed by row position, read by types 1 and 4.
     */
    List<Integer> imags;
    /**
     * Right-side text per row for type 2; when the list is null the text is blanked instead.
     */
    List<String> items;
    /**
     * Per-row message records for type 4, whose totalCount drives the red badge.
     */
    List<MessageInfo> message;
    // 传入一个数字，用来判断是那一种类型的Item
    int type;
    /**
     * Right-side text of row 0 in type 1; when Utils.isEmpty reports it empty, a prompt to choose
     * a doctor is shown instead.
     */
    public String status;


    public FunctionAdapter(Context context) {
        this.context = context;
    }

    public void setInfos(String[] infos) {
        this.infos = infos;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setImgs(List<Integer> imags) {
        this.imags = imags;
    }

    public void setMessage(List<MessageInfo> message) {
        this.message = message;
        notifyDataSetChanged();
    }

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Only infos sets the row count, so with no labels the list is empty even if the other
        // lists are filled.
        return (infos == null) ? 0 : infos.length;
    }

    @Override
    public Object getItem(int i) {
        return infos[i];
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null convert view means there is no row to recycle, so one is inflated without a
        // parent and its bound holder is cached in the tag; otherwise the cached holder is reused.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_function, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Each branch sets visibility on the views it uses, because a recycled row keeps the state
        // left by the previous position.
        if (type == 1) {
            holder.mPicIv.setVisibility(View.VISIBLE);
            holder.mPicIv.setImageResource(imags.get(i));
            holder.mInfoIv.setText(infos[i]);
            holder.mRightIv.setVisibility(View.VISIBLE);
            // Only the first row shows the right-hand text: with status "X", row 0 shows "X" and
            // rows 1 onward hide it.
            if (i == 0) {
                holder.mRightTv.setVisibility(View.VISIBLE);
                if (Utils.isEmpty(status)) {
                    holder.mRightTv.setText("请选择医生");
                } else {
                    holder.mRightTv.setText(status);
                }
            } else {
                holder.mRightTv.setVisibility(View.GONE);
            }
        } else if (type == 2) {
            holder.mPicIv.setVisibility(View.GONE);

            holder.mInfoIv.setText(infos[i]);
            holder.mRightTv.setVisibility(View.VISIBLE);
            // items may be null for type 2, which blanks the text rather than failing.
            if (items == null) {
                holder.mRightTv.setText("");
            } else {
                holder.mRightTv.setText(items.get(i));
            }

        } else if (type == 3) {
            holder.mPicIv.setVisibility(View.GONE);

            holder.mInfoIv.setText(infos[i]);
            if (i == 0) {
                holder.mRightTv.setVisibility(View.VISIBLE);
                holder.mRightTv.setText("当前V" + Utils.getVersionName(context));
                holder.mRightTv.setVisibility(View.GONE);
            }
        } else if (type == 4) {
            // Type 4 styles the right text as a white count on a red circle badge.
            holder.mRightTv.setVisibility(View.VISIBLE);
            holder.mRightTv.setTextColor(context.getResources().getColor(R.color.white));
            holder.mRightTv.setBackgroundResource(R.drawable.circle_red);
            if (message == null) {
                holder.mRightTv.setVisibility(View.GONE);
            } else if(message.get(i).totalCount.equals("0")){
                holder.mRightTv.setVisibility(View.GONE);
            }else{
                holder.mRightTv.setText(message.get(i).totalCount);
            }
            holder.mPicIv.setVisibility(View.VISIBLE);
            // Icons are forced to a 35dp square, converted to pixels for the device.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Utils.dip2px(context, 35), Utils.dip2px(context, 35));
            holder.mPicIv.setLayoutParams(lp);
            holder.mPicIv.setImageResource(imags.get(i));

            holder.mInfoIv.setText(infos[i]);
        }


        return view;
    }

    static class ViewHolder {
        @BindView(R.id.pic_iv)
        ImageView mPicIv;
        @BindView(R.id.info_tv)
        TextView mInfoIv;
        @BindView(R.id.right_tv)
        TextView mRightTv;
        @BindView(R.id.m_right_iv)
        ImageView mRightIv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
