/*
 * A comment input dialog with a send button. Its look changes with the trimmed length of the text.
 * A hint set before the dialog is shown is applied in onCreate. Send hands the trimmed text to the
 * OnSendListener and dismisses, and any touch that no view handles also dismisses.
 */
package com.jalverio.patient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalverio.patient.R;
import com.personal.baseutils.utils.ToastUtil;

public class CommentDialog extends Dialog {
    TextView mSendTv;
    EditText mCommentEt;

    OnSendListener onSendListener;
    Context context;

    public CommentDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    public void setOnSendListener(OnSendListener onSendListener) {
        this.onSendListener = onSendListener;
    }

    String hint;

    /**
     * The hint is only read in onCreate, so call this before the dialog is first shown; an empty
     * or null hint keeps the layout's own hint.
     */
    public void setHint(String hint) {
        this.hint = hint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment);
        mSendTv = findViewById(R.id.m_send_tv);
        mCommentEt = findViewById(R.id.m_comment_et);
        if (!TextUtils.isEmpty(hint)) {
            mCommentEt.setHint(hint);
        }
        mCommentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length is taken after trimming, so text of only spaces counts as 0, while "  hi
                // " counts as 2 and gets the active style.
                int counts = mCommentEt.getText().toString().trim().length();
                Log.e("#########@@@@@@@22222", "counts==" + counts);
                // From 1 to 49 characters the button looks active, at 0 it looks inactive, and at
                // 50 or more the style stays as it was and a toast shows the limit.
                if (counts > 0 && counts < 50) {
                    Log.e("#########@@@@@@@22222", "counts==" + counts);
                    mSendTv.setBackground(context.getResources().getDrawable(R.drawable.rect_theme));
                    mSendTv.setTextColor(context.getResources().getColor(R.color.white));
                } else if (counts == 0) {
                    mSendTv.setBackground(context.getResources().getDrawable(R.drawable.rect_gray_trans));
                    mSendTv.setTextColor(context.getResources().getColor(R.color.third_txt_color));
                } else {
                    ToastUtil.show(context, "最多只能输入50字!");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mSendTv.setClickable(false);
        mSendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content = mCommentEt.getText().toString().trim();
                // Whitespace-only text is refused here as well, because it is trimmed before the
                // check.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show(context, "请输入评论内容!");
                } else {
                    // The listener gets the trimmed text and runs before the dialog is dismissed.
                    onSendListener.send(content);
                    dismiss();
                }
            }
        });
    }

    /**
     * Dialog calls this for touches that no view in the window handled, and each such touch closes
     * the dialog and is reported as consumed.
     */
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        dismiss();
        return true;
    }

    /**
     * Holds the last trimmed text that the send button read.
     */
    String content;

    public interface OnSendListener {
        void send(String content);
    }
}
