/*
 * Shows a drop-down popup with three fixed amount labels, reports the tapped one to an
 * OnAddressListener as 1, 2 or 3, and then closes. The constructor inflates the layout, fills the
 * labels, sets up the window and routes every label click to this class's onClick. showPopupWindow
 * works as a toggle: it opens the popup when it is hidden and dismisses it when it is already
 * showing.
 */
package com.jalverio.patient.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalverio.patient.R;

public class InterloutionPopupWindow extends PopupWindow implements View.OnClickListener {

    private View contentView;
    private OnAddressListener onAddressListener;
    private TextView view;
    private TextView tv_money1, tv_money2, tv_money3;

    public InterloutionPopupWindow(Activity context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_interlocution_popwindows, null);
        tv_money1 = (TextView) contentView.findViewById(R.id.tv_money1);
        tv_money2 = (TextView) contentView.findViewById(R.id.tv_money2);
        tv_money3 = (TextView) contentView.findViewById(R.id.tv_money3);
        // The labels are set here in code. The listener only gets the option index, so callers
        // must map 1, 2 and 3 back to these amounts themselves.
        tv_money1.setText("￥ 6");
        tv_money2.setText("￥ 12");
        tv_money3.setText("￥ 30");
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
        // Focusable plus outside-touchable lets a tap outside the popup, or the back key, close
        // it.
        this.setOutsideTouchable(true);
        this.update();

        // A background must be set, here a fully transparent one, so that outside touches and back
        // presses dismiss the window on older Android releases.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);

        tv_money1.setOnClickListener(this);
        tv_money2.setOnClickListener(this);
        tv_money3.setOnClickListener(this);
    }

    // 设置菜单项点击监听器
    public void setOnAddressListener(OnAddressListener onAddressListener) {
        this.onAddressListener = onAddressListener;
    }


    @Override
    public void onClick(View v) {
        // Matches the clicked view by identity. If no listener is set, a click only closes the
        // popup.
        if (v == tv_money1) {
            if (onAddressListener != null) {
                onAddressListener.onClick(1);
            }
        } else if (v == tv_money2) {
            if (onAddressListener != null) {
                onAddressListener.onClick(2);
            }
        } else if (v == tv_money3) {
            if (onAddressListener != null) {
                onAddressListener.onClick(3);
            }
        } else {
            dismiss();
        }
        // Runs after every branch, so any click closes the popup whether or not a listener is set.
        dismiss();
    }


    /**
     * object is the 1-based position of the tapped label.
     */
    public interface OnAddressListener {
        //点击
        void onClick(int object);
    }

    //    显示popupWindow
    public void showPopupWindow(TextView parent) {
        view = parent;
        // 以下拉方式显示popupwindow
        if (!this.isShowing()) {
            // The x offset uses the anchor's declared layout width, not its measured width. With
            // MATCH_PARENT (-1) that gives -1 / 2 = 0 in integer division. The popup drops 18 px
            // below the anchor.
            this.showAsDropDown(parent, parent.getLayoutParams().width / 2, 18);

        } else {
            this.dismiss();
        }
    }
}
