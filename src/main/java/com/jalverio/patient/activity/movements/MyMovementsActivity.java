/*
 * Lists the events the logged-in user has signed up for. initView sets the title and adapter and
 * wires item clicks to open MovementsDetail with the tapped event's id. getMyEvents sends the
 * stored account's userId. On success it appends the returned events to arrayList, passes that
 * list to the adapter and attaches the empty view. The click handler indexes the same arrayList by
 * row position, so the adapter's rows and the list must stay in step.
 */
package com.jalverio.patient.activity.movements;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.adapter.MyMovementsAdapter;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.EventsInfo;
import com.personal.baseutils.model.LoginResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class MyMovementsActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    private ArrayList<EventsInfo> arrayList = new ArrayList<>();
    private MyMovementsAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_movements);
        // Views must be bound before initView touches titleTv and listView, and initView must
        // create the adapter before the response callback uses it.
        ButterKnife.bind(this);
        initView();

        getMyEvents();
    }

    private void getMyEvents() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(2, Api.getMyEvents, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // addAll appends. Because arrayList starts empty and the request runs once per
                // onCreate, it holds one response's events; three returned events give positions 0
                // to 2.
                arrayList.addAll(response.responseData.eventsList);
                // This is the same list the click listener reads, so a tap on row 2 opens
                // arrayList.get(2).eventId.
                adapter.setArrayList(arrayList);
                adapter.notifyDataSetChanged();
                // The empty view is attached only after a success. Before that, and after a
                // failure, nullView keeps its layout visibility; afterwards the ListView shows it
                // whenever the adapter has no items.
                listView.setEmptyView(nullView);
            }

            // Both failure callbacks do nothing, so the list stays blank.
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    private void initView() {

        titleTv.setText("已报名活动");
        adapter = new MyMovementsAdapter(this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The id is passed under the key "eventId", the same key MovementsJoinActivity
                // reads from its intent.
                intent.putExtra("eventId", arrayList.get(position).eventId);
                intent.setClass(MyMovementsActivity.this, MovementsDetail.class);
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }
}
