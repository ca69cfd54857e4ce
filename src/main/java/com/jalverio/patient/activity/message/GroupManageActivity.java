/*
 * Group management screen: it shows the title and passes its groupId and groupManage extras on to
 * DeletePeopleActivity when the delete entry is tapped, while back closes it.
 */
package com.jalverio.patient.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;

public class GroupManageActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    String groupId, groupManage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_manage);
        ButterKnife.bind(this);

        mTitleTv.setText("群管理");

        // Both extras are read once here and forwarded unchanged; if the caller left one out,
        // getStringExtra yields null and that null is passed on.
        groupId = getIntent().getStringExtra("groupId");
        groupManage = getIntent().getStringExtra("groupManage");

    }

    @OnClick({R.id.delete, R.id.back_iv})
    public void onViewClicked(View view) {
        // A fresh Intent per click, so no extras carry over between taps.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.delete:
                intent.setClass(this, DeletePeopleActivity.class);
                intent.putExtra("groupId", groupId);
                intent.putExtra("groupManage", groupManage);
                startActivity(intent);
                break;
            case R.id.back_iv:
                finish();
                break;
        }
    }
}
