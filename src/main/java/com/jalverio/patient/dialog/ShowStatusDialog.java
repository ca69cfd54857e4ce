/*
 * Lets the user pick one of two states, open or private, with a pair of checkboxes that behave
 * like radio buttons. When the close view is tapped, the pick goes to an OnResultListener as 1 or
 * 2. setChecked must come before the dialog is shown, because onCreate reads it once to set the
 * starting boxes.
 */
package com.jalverio.patient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jalverio.patient.R;

public class ShowStatusDialog extends Dialog {
    Context context;

    TextView mCloseTv;
    AppCompatCheckBox privateCheckbox, openCheckbox;
    OnResultListener resultListener;
    /**
     * A value of 1 preselects open; any other value, including the default 0, preselects private.
     */
    int checked;

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public ShowStatusDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    public interface OnResultListener {
        void result(int checkedId);
    }

    public void setResultListener(OnResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_status);

        initView();
    }

    private void initView() {
        mCloseTv = (TextView) findViewById(R.id.m_close_tv);
        openCheckbox = (AppCompatCheckBox) findViewById(R.id.open_check);
        privateCheckbox = (AppCompatCheckBox) findViewById(R.id.private_check);

        if (checked == 1) {
            openCheckbox.setChecked(true);
            privateCheckbox.setChecked(false);
        } else {
            openCheckbox.setChecked(false);
            privateCheckbox.setChecked(true);
        }

        // Reports 1 for open or 2 for private and then dismisses; the boxes always keep one of
        // them checked, so one of the two branches runs.
        mCloseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (openCheckbox.isChecked()) {
                    resultListener.result(1);
                } else if (privateCheckbox.isChecked()) {
                    resultListener.result(2);
                }
                dismiss();
            }
        });

        // This call is made once by hand because the listeners below are attached only after the
        // starting setChecked calls, so those calls fire no callbacks.
        changeStatus();

        openCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking one box unchecks the other, which also fires that other box's listener
                // and its own changeStatus call.
                if (isChecked) {
                    privateCheckbox.setChecked(false);
                }
                changeStatus();
            }
        });

        privateCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    openCheckbox.setChecked(false);
                }
                changeStatus();
            }
        });
    }

    /**
     * The checked box is made unclickable so a tap cannot uncheck it, which keeps exactly one box
     * checked; the unchecked box stays clickable so the user can switch.
     */
    private void changeStatus() {
        if (openCheckbox.isChecked()) {
            openCheckbox.setClickable(false);
        } else {
            openCheckbox.setClickable(true);
        }

        if (privateCheckbox.isChecked()) {
            privateCheckbox.setClickable(false);
        } else {
            privateCheckbox.setClickable(true);
        }
    }
}
