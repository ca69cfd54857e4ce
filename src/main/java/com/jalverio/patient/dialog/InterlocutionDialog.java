/*
 * A two-button dialog whose title, body and button texts are passed to the constructor and applied
 * once the view is created. The go button calls the OnAddressListener and then dismisses. The
 * other button, and any touch that no view handles, only dismiss.
 */
package com.jalverio.patient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalverio.patient.R;

/**
 * Dialog with a title, a body text and two buttons; goText labels the "go" button and laterText the
 * "later" button.
 */
public class InterlocutionDialog extends Dialog implements View.OnClickListener {
    TextView tv_title;
    TextView tv_contont;
    TextView tv_answer_Later;
    TextView tv_answer_Go;
    Context context;
    String title;
    String content;
    String goText;
    String laterText;
    /**
     * Must be set before the go button is tapped, because the click handler calls it without a
     * null check.
     */
    private OnAddressListener onAddressListener;

    public void setOnAddressListener(OnAddressListener onAddressListener) {
        this.onAddressListener = onAddressListener;
    }

    /**
     * The texts are only stored here, and they reach the views in initView after onCreate has
     * found them.
     */
    public InterlocutionDialog(Context context, String title, String content, String goText, String laterText) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.title = title;
        this.content = content;
        this.goText = goText;
        this.laterText = laterText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_interloution);
        tv_title = findViewById(R.id.tv_title);
        tv_contont = findViewById(R.id.tv_contont);
        tv_answer_Later = findViewById(R.id.tv_answer_Later);
        tv_answer_Go = findViewById(R.id.tv_answer_Go);
        // Runs after the findViewById calls, because initView uses those fields.
        initView();
    }

    private void initView() {
        tv_answer_Later.setOnClickListener(this);
        tv_answer_Go.setOnClickListener(this);
        tv_title.setText(title);
        tv_contont.setText(content);
        tv_answer_Go.setText(goText);
        tv_answer_Later.setText(laterText);
    }

    @Override
    public void onClick(View v) {
        // Only the go button triggers the listener, and any other click, which here is the later
        // button, just closes the dialog.
        if (v == tv_answer_Go) {
            onAddressListener.onClick();
        } else {
            dismiss();
        }
        dismiss();
    }

    /**
     * Touches that no view in the dialog handled close it and are reported as consumed.
     */
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        dismiss();
        return true;
    }

    public interface OnAddressListener {
        void onClick();
    }
}
