/*
 * Message screen listing recent contacts. initView sets the title, hides back_iv, shows the more
 * icon, applies the list's empty-view handling and attaches a NearContactAdapter. Tapping the more
 * icon opens a ChooseContactDialog whose choices start the group list, friend list or add-friend
 * screens and then close the dialog. Tapping any list row opens ChatListActivity.
 */
package com.jalverio.patient.activity.message;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.adapter.NearContactAdapter;
import com.jalverio.patient.dialog.ChooseContactDialog;
import com.personal.baseutils.utils.ListViewEmptyUtil;

public class NearContactActivity extends BaseActivity {


    @BindView(R.id.near_lv)
    ListView nearLv;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgrounLl;
    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.m_right_to_iv)
    ImageView mRightToIv;
    /**
     * Created in initView; nothing else in this class touches it after it is set on the list.
     */
    NearContactAdapter nearContactAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_contact);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("消息");
        // Hidden with GONE, which also keeps it from receiving taps, so the back_iv case below is
        // not reached from the screen.
        mBackIv.setVisibility(View.GONE);
        mRightIv.setImageResource(R.mipmap.more);
        mRightIv.setVisibility(View.VISIBLE);
        ListViewEmptyUtil.ListViewEmpty(this, nearLv);
        nearContactAdapter = new NearContactAdapter(this);
        nearLv.setAdapter(nearContactAdapter);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.m_right_iv, R.id.back_iv})
    public void onViewClicked(View view) {
        // Declared final so the dialog callbacks can reuse this one Intent; each callback sets its
        // own target class before starting it.
        final Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.m_right_iv:

                final ChooseContactDialog dialog = new ChooseContactDialog(this);

                dialog.setListener(new ChooseContactDialog.OnSelectClickListener() {
                    @Override
                    public void onGroupClick() {
                        intent.setClass(NearContactActivity.this, GroupListActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onMyClick() {

                    }

                    @Override
                    public void onFriendClick() {
                        intent.setClass(NearContactActivity.this, FriendListActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onAddClick() {
                        intent.setClass(NearContactActivity.this, AddFriendActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });

                // Shown below mBackgrounLl, offset -10 horizontally with right gravity. This
                // four-argument call is why the handler carries @RequiresApi KITKAT.
                dialog.showAsDropDown(mBackgrounLl, -10, 0, Gravity.RIGHT);
                break;
        }
    }

    @OnItemClick(R.id.near_lv)
    public void onItemClicked(int position) {
        Intent intent = new Intent();
        intent.setClass(NearContactActivity.this, ChatListActivity.class);
        startActivity(intent);

    }
}
