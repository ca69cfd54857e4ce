/*
 * A drop-down popup with three tappable rows, each with an ImageView marker. The status given to
 * the constructor picks which row starts marked. A tap marks that row, reports it to an
 * OnAddressListener as 1, 2 or 3, and closes the popup. The constructor numbers rows from 0 and
 * the callback numbers them from 1, so callers that feed a result back as status must subtract
 * one. showPopupWindow toggles the popup in the same way as the other drop-down popups.
 */
package com.jalverio.patient.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalverio.patient.R;

public class MyPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context context;
    /**
     * A value of 0, 1 or 2 marks the first, second or third row. Any other value leaves all three
     * images as the layout defines them.
     */
    private int status = 0;
    private View contentView;
    private OnAddressListener onAddressListener;
    private TextView view;
    LinearLayout linear_by, linear_hy, linear_bady;
    private MyPopupWindow cPoptView;
    private ImageView img_by, img_hy, img_yr;

    public MyPopupWindow(Activity context, int status) {
        this.context = context;
        this.status = status;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_mypopwindows, null);
        linear_by = (LinearLayout) contentView.findViewById(R.id.linear_by);
        linear_hy = (LinearLayout) contentView.findViewById(R.id.linear_hy);
        linear_bady = (LinearLayout) contentView.findViewById(R.id.linear_bady);
        img_by = (ImageView) contentView.findViewById(R.id.img_by);
        img_hy = (ImageView) contentView.findViewById(R.id.img_hy);
        img_yr = (ImageView) contentView.findViewById(R.id.img_yr);

        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();

        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();

        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);

        linear_by.setOnClickListener(this);
        linear_hy.setOnClickListener(this);
        linear_bady.setOnClickListener(this);
        // For example, status 1 sets the second image to icon_select_ture and the other two to
        // icon_select_false.
        if (status == 0) {
            img_by.setImageResource(R.mipmap.icon_select_ture);
            img_hy.setImageResource(R.mipmap.icon_select_false);
            img_yr.setImageResource(R.mipmap.icon_select_false);
        } else if (status == 1) {
            img_by.setImageResource(R.mipmap.icon_select_false);
            img_hy.setImageResource(R.mipmap.icon_select_ture);
            img_yr.setImageResource(R.mipmap.icon_select_false);
        } else if (status == 2) {
            img_by.setImageResource(R.mipmap.icon_select_false);
            img_hy.setImageResource(R.mipmap.icon_select_false);
            img_yr.setImageResource(R.mipmap.icon_select_ture);
        }
    }

    // 设置菜单项点击监听器
    public void setOnAddressListener(OnAddressListener onAddressListener) {
        this.onAddressListener = onAddressListener;
    }


    @Override
    public void onClick(View v) {
        // The callback value is the status value plus one for the same row. For example, the
        // second row reports 2, while the constructor marks it with status 1.
        if (v == linear_by) {
            if (onAddressListener != null) {
                onAddressListener.onClick(1);
            }
            // The markers change on this instance too, so the new choice stays visible if the same
            // popup is shown again.
            img_by.setImageResource(R.mipmap.icon_select_ture);
            img_hy.setImageResource(R.mipmap.icon_select_false);
            img_yr.setImageResource(R.mipmap.icon_select_false);
        } else if (v == linear_hy) {
            if (onAddressListener != null) {
                onAddressListener.onClick(2);
            }
            img_by.setImageResource(R.mipmap.icon_select_false);
            img_hy.setImageResource(R.mipmap.icon_select_ture);
            img_yr.setImageResource(R.mipmap.icon_select_false);
        } else if (v == linear_bady) {
            if (onAddressListener != null) {
                onAddressListener.onClick(3);
            }
            img_by.setImageResource(R.mipmap.icon_select_false);
            img_hy.setImageResource(R.mipmap.icon_select_false);
            img_yr.setImageResource(R.mipmap.icon_select_ture);
        } else {
            dismiss();
        }
        // Runs after every branch, so any click closes the popup.
        dismiss();
    }

    public interface OnAddressListener {
        //点击
        void onClick(int object);
    }

    /**
     * Stores poptView and parent, then toggles: it shows the popup when hidden and dismisses it
     * when showing.
     */
    public void showPopupWindow(TextView parent, MyPopupWindow poptView) {
        cPoptView = poptView;
        view = parent;
        // 以下拉方式显示popupwindow
        if (!this.isShowing()) {
            // The x offset is half the anchor's declared layout width, not its measured width, and
            // the popup drops 18 px below the anchor.
            this.showAsDropDown(parent, parent.getLayoutParams().width / 2, 18);

        } else {
            this.dismiss();
        }
    }
}
