/*
 * Health-video list screen: a SmartRefreshLayout wraps a ListView that is backed by a
 * HealthVideoAdapter, and a placeholder view is shown when the list is empty. onCreate inflates
 * the layout, binds the views and then sets them up in initView. The only click handled is the
 * back button, which closes the screen.
 */
package com.jalverio.patient.activity.healthvideo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.adapter.HealthVideoAdapter;
import com.jalverio.patient.utils.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HealthVideoActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView mTitle;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    private HealthVideoAdapter videoAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_video);
        // Binding must come before initView, because every field that initView uses is filled in
        // by this call.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitle.setText("健康视频");
        // CommonUtils sets up the header and footer on the refresh layout.
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        videoAdapter = new HealthVideoAdapter(this);
        list.setAdapter(videoAdapter);
        // The ListView shows nullView in place of its rows whenever the adapter reports zero
        // items.
        list.setEmptyView(nullView);
    }

    @OnClick({R.id.back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }
}
