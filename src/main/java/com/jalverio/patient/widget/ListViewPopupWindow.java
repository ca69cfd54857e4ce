/*
 * A full-screen popup holding a wheel picker over a list of strings the caller supplies. Confirm
 * passes the chosen count and its display text to an OnSelectNumberListener, and both buttons
 * close the popup. The wheel's change listener keeps num and numText in step with the current
 * item, and the sure button reads them. The inner adapter reads the outer arrayList on every call,
 * so the list set through setArrayList is what the wheel shows.
 */
package com.jalverio.patient.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalverio.patient.R;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.wheelview.OnWheelChangedListener;
import com.personal.baseutils.widget.wheelview.WheelView;
import com.personal.baseutils.widget.wheelview.adapter.AbstractWheelTextAdapter1;

import java.util.ArrayList;

public class ListViewPopupWindow extends PopupWindow {

    private Context context;
    private View contentView;
    private OnSelectNumberListener listener;
    private View view;
    private WheelView wheelView;
    private TextView cancal;
    private TextView sure;
    private MyAdapter adapter;
    /**
     * Starts empty, so the wheel has no items until setArrayList supplies a list.
     */
    private ArrayList<String> arrayList = new ArrayList<>();
    /**
     * These defaults are reported if the user confirms without turning the wheel, whatever the
     * list holds.
     */
    private String num = "1"; //选择人数
    private String numText = "1人"; //显示人数


    public ListViewPopupWindow(Activity context, int width) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_listview_popwindows, null);

        wheelView = (WheelView) contentView.findViewById(R.id.wheel);
        cancal = (TextView) contentView.findViewById(R.id.m_cancle_tv);
        sure = (TextView) contentView.findViewById(R.id.m_sure_tv);

        adapter = new MyAdapter(context);
        wheelView.setViewAdapter(adapter);
        wheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // numText takes the text of the wheel's current item. num changes only for the
                // texts "1人", "2人" and "3人"; for any other text num keeps its earlier value while
                // numText changes.
                numText = (String) adapter.getItemText(wheel.getCurrentItem());
                if (numText.equals("1人")) {
                    num = "1";
                } else if (numText.equals("2人")) {
                    num = "2";
                } else if (numText.equals("3人")) {
                    num = "3";
                }
            }
        });
        cancal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional. The popup is dismissed either way.
                if (listener != null) {
                    listener.onNumber(num,numText);
                }
                dismiss();
            }
        });

        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();

        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();

        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);


    }

    public void setListener(OnSelectNumberListener listener) {
        this.listener = listener;
    }

    public interface OnSelectNumberListener {
        void onNumber(String num,String numText);
    }

    /**
     * Stores the caller's list reference. The adapter reads this field on each call, so it picks
     * up the new list.
     */
    public void setArrayList(ArrayList<String> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * A non-static inner class, so it reads the outer arrayList and context directly.
     */
    class MyAdapter extends AbstractWheelTextAdapter1 {

        /**
         * Constructor
         */
        protected MyAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemsCount() {
            // Follows the current list size, which is zero for an empty list.
            return arrayList.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return arrayList.get(index);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // Builds a new TextView for every row and ignores cachedView. Padding of
            // Utils.dip2px(context, 10) above and below sets the row height, and the text is
            // centred.
            TextView textView = new TextView(context);
            textView.setPadding(0, Utils.dip2px(context, 10), 0, Utils.dip2px(context, 10));
            textView.setGravity(Gravity.CENTER);
            textView.setText(arrayList.get(index));
            return textView;
        }
    }


    //    显示popupWindow
    public void showPopupWindow(View parent) {
        view = parent;
        // 以下拉方式显示popupwindow
        if (!this.isShowing()) {
            // Anchored directly under parent with no offset. A second call while showing closes
            // the popup.
            this.showAsDropDown(parent);
        } else {
            this.dismiss();
        }
    }

}
