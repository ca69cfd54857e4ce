/*
 * Shows the reminder management screen, which binds a title and three switch buttons, sets a fixed
 * title, and closes the screen when the back icon is tapped.
 */
package com.jalverio.patient.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.widget.SwitchButton;

public class RemindManageActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_check_btn)
    SwitchButton mCheckBtn;
    @BindView(R.id.m_weight_btn)
    SwitchButton mWeightBtn;
    @BindView(R.id.m_embryo_btn)
    SwitchButton mEmbryoBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_manage);
        // Binding must come before initView, because initView writes to mTitleTv, which stays null
        // until ButterKnife has filled it in.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("提醒管理");

    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }
}
