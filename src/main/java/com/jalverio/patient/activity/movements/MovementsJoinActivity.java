/*
 * Shows the users enrolled in one event, chosen by the "eventId" intent extra. onCreate reads that
 * id, binds the views, gives the grid an empty adapter and then requests the enroll list. On
 * success the callback replaces the list, shows or hides the empty-state view and passes the list
 * to the adapter. Failures leave the screen as it was.
 */
package com.jalverio.patient.activity.movements;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.adapter.MovementsJoinAdapter;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.EventEnrollInfo;
import com.personal.baseutils.model.LoginResponse;

import java.util.ArrayList;

public class MovementsJoinActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView mTitle;
    @BindView(R.id.grid)
    GridView gridView;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    private MovementsJoinAdapter adapter;
    private String eventId;
    private ArrayList<EventEnrollInfo> enrollInfos = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movements_join);
        // If the extra is absent, getStringExtra returns null, and that null is the value
        // getEnrollList adds as the eventId form field.
        eventId = getIntent().getStringExtra("eventId");
        // Binding has to come before initView, which uses mTitle and gridView. initView has to run
        // before getEnrollList, because onSuccess calls methods on the adapter that initView
        // creates.
        ButterKnife.bind(this);
        initView();
        getEnrollList();
    }

    private void getEnrollList(){
        RequestParams params = new RequestParams();
        params.addFormDataPart("eventId", eventId);
        HttpRequestUtil.httpRequest(2, Api.getEnrollList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The field is replaced, not appended to, so it always holds the most recent
                // response only.
                enrollInfos = response.responseData.eventEnrollList;
                // An empty response (size 0) shows nullView; one or more entries hide it so the
                // grid is visible.
                if(enrollInfos.size()>0){
                    nullView.setVisibility(View.GONE);
                }else {
                    nullView.setVisibility(View.VISIBLE);
                }
                adapter.setArrayList(enrollInfos);
                adapter.notifyDataSetChanged();
            }

            // Both failure callbacks do nothing, so the grid stays empty and nullView keeps the
            // visibility set in the layout.
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    private void initView() {
        mTitle.setText("已报名用户");
        adapter = new MovementsJoinAdapter(this);
        gridView.setAdapter(adapter);
    }

    /**
     * Only back_iv is bound to this handler, so the switch has a single case, and finishing closes
     * this screen.
     */
    @OnClick(R.id.back_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }
}
