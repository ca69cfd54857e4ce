/*
 * An input dialog with an optional title, an editable text field and up to two buttons, built
 * through chained setters that onCreate applies. The positive listener runs before the dialog
 * dismisses, so it can read the typed text through getMessage. Unlike ConfirmDialog, it keeps no
 * shared instance, and a new object is made for each use.
 */
package com.jalverio.patient.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalverio.patient.R;
import com.personal.baseutils.utils.Utils;

@SuppressLint("WrongConstant")
public class InputEdittextDialog extends Dialog {


    /**
     * Used only to measure the screen width when sizing the window.
     */
    private Context context;

    /**
     * 标题控件
     */
    private TextView title;
    /**
     * 信息控件
     */
    private EditText message;
    /**
     * 左按钮控件
     */
    private TextView negative;
    /**
     * 右按钮控件
     */
    private TextView positive;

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
     * Set by the button setters, and a button that was never configured stays hidden along with
     * the divider.
     */
    private boolean bYes, bNo;
    RelativeLayout titleLayout, msgLayout;

    public InputEdittextDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_edittext);
        // The window is 60 narrower than Utils.getScreenW, the same sizing ConfirmDialog uses.
        getWindow().setLayout(Utils.getScreenW(context) - 60, LinearLayout.LayoutParams.WRAP_CONTENT);

        titleLayout = findViewById(R.id.titleLayout);
        msgLayout = findViewById(R.id.msgLayout);

        title = findViewById(R.id.title);
        // A null or empty title hides the whole title row, while the input row always stays
        // visible.
        if (titleStr == null || TextUtils.isEmpty(titleStr.toString())) {
            titleLayout.setVisibility(View.GONE);
        } else {
            title.setText(titleStr);
        }

        message = findViewById(R.id.message);

        // A preset message fills the field; without one the field starts empty.
        if (msgStr != null && !TextUtils.isEmpty(msgStr.toString())) {
            message.setText(msgStr);
        }
        line = findViewById(R.id.line);
        negative = findViewById(R.id.negative);
        // A null label shows as empty text.
        negative.setText(negativeStr == null ? "" : negativeStr);
        negative.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (negativeListener != null) {
                    negativeListener.onClick(v);
                }
                dismiss();
            }
        });

        positive = findViewById(R.id.positive);
        positive.setText(positiveStr == null ? "" : positiveStr);
        // Listeners run before dismiss, so the field still holds the typed text when they call
        // getMessage.
        positive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                }
                dismiss();
            }
        });
        if (!bYes) {
            positive.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        // The divider is hidden when either button is missing.
        if (!bNo) {
            negative.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    /**
     * Setters return this for chaining and must run before the first show, because only onCreate
     * reads them.
     */
    public InputEdittextDialog setCaption(CharSequence str) {
        this.titleStr = str;
        return this;
    }

    /**
     * Sets the text that fills the field at creation, which the user can then edit.
     */
    public InputEdittextDialog setMessage(CharSequence str) {
        this.msgStr = str;
        return this;
    }

    /**
     * message is only assigned in onCreate, so call this after the dialog has been shown; it
     * returns the text untrimmed.
     */
    public String getMessage() {
        return message.getText().toString();
    }

    public InputEdittextDialog setPositiveButton(CharSequence text,
                                                 final View.OnClickListener listener) {
        bYes = true;
        this.positiveStr = text;
        this.positiveListener = listener;
        return this;
    }

    public InputEdittextDialog setNegativeButton(CharSequence text,
                                                 final View.OnClickListener listener) {
        bNo = true;
        this.negativeStr = text;
        this.negativeListener = listener;
        return this;
    }

}
