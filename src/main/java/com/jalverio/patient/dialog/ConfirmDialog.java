/*
 * A confirm dialog with an optional title, an optional message and up to two buttons. Chained
 * setters store text and listeners, and onCreate applies them, so setters must run before the
 * dialog is first shown. getInstance shares one static instance guarded by the class lock, and
 * onStop clears it when that instance stops. Each button calls its listener and then dismisses.
 */
package com.jalverio.patient.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalverio.patient.R;
import com.personal.baseutils.utils.Utils;

@SuppressLint("WrongConstant")
public class ConfirmDialog  extends Dialog {

    /**
     * 单实例调用
     */
    private static ConfirmDialog alertDialog = null;

    /**
     * Also compared in getInstance, so a dialog is reused only for the same Context.
     */
    private Context context;

    /**
     * 标题控件
     */
    private TextView title;
    /**
     * 信息控件
     */
    private TextView message;
    /**
     * 左按钮控件
     */
    private TextView negative;
    /**
     * 右按钮控件
     */
    private TextView positive;

    /**
     * 右边按钮字体颜色
     */
    int colors = R.color.pink;
    /**
     * 标题
     */
    private CharSequence titleStr;
    /**
     * 信息
     */
    private CharSequence msgStr;
    /**
     * 左按钮文字
     */
    private CharSequence negativeStr;
    /**
     * 左按钮点击事件监听
     */
    private View.OnClickListener negativeListener;
    /**
     * 右按钮文字
     */
    private CharSequence positiveStr;
    /**
     * 右按钮点击事件监听
     */
    private View.OnClickListener positiveListener;
    /**
     * 中间分割线
     */
    private View line;
    /**
     * Set only by setPositiveButton and setNegativeButton, so a button that was never configured
     * stays hidden.
     */
    private boolean bYes, bNo;
    /**
     * Whole rows are hidden, not just the text views, when the title or message is empty.
     */
    RelativeLayout titleLayout, msgLayout;

    public ConfirmDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    /**
     * 单例
     */
    public static ConfirmDialog getInstance(Context context) {
        // A dialog is reused only while it is showing for the same Context; otherwise a fresh
        // one is built so new settings and the current window are used.
        synchronized (ConfirmDialog.class) {
            // For example, a call with Context A while A's dialog is showing returns it, but after
            // it is dismissed isShowing is false and a new dialog is built.
            if (alertDialog == null || alertDialog.context != context || !alertDialog.isShowing()) {
                alertDialog = new ConfirmDialog(context);
            }
        }
        return alertDialog;
    }

    @Override
    protected void onStop() {
        super.onStop();
        synchronized (ConfirmDialog.class) {
            // The check keeps an older dialog that stops later from clearing a newer instance that
            // replaced it.
            if (alertDialog == this) {
                alertDialog = null;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        // Width is 60 less than Utils.getScreenW, so a value of 1080 gives 1020, and the height
        // wraps the content.
        getWindow().setLayout(Utils.getScreenW(context) - 60, LinearLayout.LayoutParams.WRAP_CONTENT);

        titleLayout = findViewById(R.id.titleLayout);
        msgLayout = findViewById(R.id.msgLayout);

        title = findViewById(R.id.title);
        if (titleStr == null || TextUtils.isEmpty(titleStr.toString())) {
            titleLayout.setVisibility(View.GONE);
        } else {
            title.setText(titleStr);
        }

        message = findViewById(R.id.message);
        if (msgStr == null || TextUtils.isEmpty(msgStr.toString())) {
            msgLayout.setVisibility(View.GONE);
        } else {
            message.setText(msgStr);
        }
        line = findViewById(R.id.line);
        negative = findViewById(R.id.negative);
        // A button label that was never set shows as empty text rather than "null".
        negative.setText(negativeStr == null ? "" : negativeStr);
        negative.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (negativeListener != null) {
                    negativeListener.onClick(v);
                }
                // The listener runs while the dialog is still showing, and then the dialog closes
                // whether or not a listener was given.
                dismiss();
            }
        });

        positive = findViewById(R.id.positive);
        positive.setText(positiveStr == null ? "" : positiveStr);
        // colors holds a color resource id, which ContextCompat resolves to the actual color here.
        positive.setTextColor(ContextCompat.getColor(context,colors));
        positive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                }
                dismiss();
            }
        });
        // The divider is hidden when either button is missing, so it shows only when both buttons
        // are present.
        if (!bYes) {
            positive.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        if (!bNo) {
            negative.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    /**
     * Returns this so setters can be chained, and the value takes effect only if it is set before
     * onCreate runs.
     */
    public ConfirmDialog setCaption(CharSequence str) {
        this.titleStr = str;
        return this;
    }

    public ConfirmDialog setMessage(CharSequence str) {
        this.msgStr = str;
        return this;
    }

    public ConfirmDialog setPositiveButton(CharSequence text,
                                           final View.OnClickListener listener) {
        bYes = true;
        this.positiveStr = text;
        this.positiveListener = listener;
        return this;
    }
    /**
     * Expects a color resource id such as R.color.pink, not a raw ARGB value, because it is passed
     * to ContextCompat.getColor.
     */
    public ConfirmDialog setPositiveButtonColor(int color) {
          colors = color;
        return this;
    }

    public ConfirmDialog setNegativeButton(CharSequence text,
                                           final View.OnClickListener listener) {
        bNo = true;
        this.negativeStr = text;
        this.negativeListener = listener;
        return this;
    }

}
