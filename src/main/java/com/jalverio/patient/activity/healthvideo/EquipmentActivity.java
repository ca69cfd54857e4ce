/*
 * Shows a list of equipment through EquipmentAdapter. Tapping any row sends the user to log in
 * when there is no session id; otherwise it opens ScanEquipmentActivity and closes this screen.
 */
package com.jalverio.patient.activity.healthvideo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.adapter.EquipmentAdapter;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.CommonUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.utils.Utils;

public class EquipmentActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_equipment_lv)
    ListView mEquipmentLv;
    EquipmentAdapter equipmentAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment);
        // Switches the status bar to light mode before the views are bound; this touches only the
        // window, not the bound fields.
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("关联血压计");
        equipmentAdapter = new EquipmentAdapter(this);
        mEquipmentLv.setAdapter(equipmentAdapter);
    }


    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }

    @OnItemClick(R.id.m_equipment_lv)
    public void OnItemClick(int position) {
        // An empty Api.sessid is treated as not logged in.
        if (Utils.isEmpty(Api.sessid)) {
            CommonUtils.goLogin(this);
        } else {
            Intent intent = new Intent();
            intent.setClass(this, ScanEquipmentActivity.class);
            startActivity(intent);
            // Finishing here removes this screen, so going back from the scan screen skips it.
            finish();
        }

    }
}
