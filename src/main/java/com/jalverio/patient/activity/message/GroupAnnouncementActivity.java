/*
 * Shows a group announcement list whose adapter is given no data in this class. The title bar's
 * right icon becomes a "more" button that opens AddAnnouncementActivity.
 */
package com.jalverio.patient.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.adapter.GroupAnnouncementAdapter;

public class GroupAnnouncementActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.announce_list)
    ListView announceList;
    GroupAnnouncementAdapter announcementAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_announcement);
        ButterKnife.bind(this);
        mTitleTv.setText("群公告");
        initView();
    }

    private void initView(){
        // The right icon is made visible here, and its click is bound to onViewClicked.
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.more);
        announcementAdapter=new GroupAnnouncementAdapter(this);
        announceList.setAdapter(announcementAdapter);
    }

    @OnClick(R.id.m_right_iv)
    public void onViewClicked() {
        // A fresh Intent is built on each click, and the screen is started without expecting a
        // result.
        Intent intent=new Intent();
        intent.setClass(this, AddAnnouncementActivity.class);
        startActivity(intent);
    }
}
