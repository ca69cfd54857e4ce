/*
 * Shows an update prompt with a description and an upgrade button, plus a cancel button unless the
 * update is forced. onCreate reads the setters once, so setDesc and setIsForceUpdate must be
 * called before the dialog is first shown. The listener is needed by the time upgrade is tapped.
 */
package com.jalverio.patient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.patient.R;
import com.personal.baseutils.utils.Utils;

public class ShowUpdateDialog extends Dialog {

    Context context;
    @BindView(R.id.m_desc_tv)
    TextView mDescTv;
    @BindView(R.id.m_cancle_tv)
    TextView mCancleTv;
    @BindView(R.id.m_line_view)
    View line;
    @BindView(R.id.m_upgrade_tv)
    TextView mUpgradeTv;
    boolean isForceUpdate = false;
    String desc;
    OnChooseUpdateListenner onChooseUpdateListenner;

    public ShowUpdateDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public interface OnChooseUpdateListenner {
        void chooseUpdate();
    }

    public void setOnChooseUpdateListenner(OnChooseUpdateListenner onChooseUpdateListenner) {
        this.onChooseUpdateListenner = onChooseUpdateListenner;
    }

    public void setIsForceUpdate(boolean isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_update);
        // The width is the screen width minus 60 pixels; the height wraps the content.
        getWindow().setLayout(Utils.getScreenW(context) - 60, ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this);
        // A forced update hides cancel and its divider, leaving upgrade as the only button; GONE
        // also removes the space they took in the layout.
        if (isForceUpdate) {
            mCancleTv.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            mCancleTv.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
        mDescTv.setText(desc);
    }

    @OnClick({R.id.m_cancle_tv, R.id.m_upgrade_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_cancle_tv:
                dismiss();
                break;
            // Upgrade tells the listener first and then dismisses, while cancel only dismisses and
            // never tells the listener.
            case R.id.m_upgrade_tv:
                onChooseUpdateListenner.chooseUpdate();
                dismiss();
                break;
        }
    }
}
