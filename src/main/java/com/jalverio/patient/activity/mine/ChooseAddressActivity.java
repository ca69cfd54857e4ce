/*
 * Shows the logged-in user's delivery addresses in a pull-to-refresh list and returns the tapped
 * one to the caller. onCreate binds the views and keeps the launching intent, then initView
 * installs the adapter and sets up the refresh layout. The list is fetched by requestAddr in
 * onResume and on every pull-down, and each fetch replaces both items and the adapter contents.
 * Tapping a row marks it selected, puts its AddrInfo into the kept intent under "result" with
 * RESULT_OK and finishes. The right-hand button opens AddressActivity, and the list reloads when
 * this screen resumes.
 */
package com.jalverio.patient.activity.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.adapter.ChooseAddrAdapter;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.AddrInfo;
import com.personal.baseutils.model.LoginResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

@SuppressLint("WrongConstant")
public class ChooseAddressActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.right_tv)
    TextView mRightTv;
    @BindView(R.id.m_address_lv)
    ListView mAddressLv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshPtr;
    /**
     * Maps a row position to its selected flag and is handed to the adapter by reference in
     * OnItemsClick; only positions that have been tapped ever get a key.
     */
    HashMap<Integer, Boolean> status = new HashMap<>();
    ChooseAddrAdapter chooseAddrAdapter;
    /**
     * Last list returned by the server; OnItemsClick indexes it by the clicked position, so it
     * must match what the adapter shows, which is why onSuccess sets both together.
     */
    List<AddrInfo> items;
    /**
     * The launching intent, later reused as the result intent, so any extras the caller put on it
     * go back along with "result".
     */
    Intent intent;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        BarTextColorUtils.StatusBarLightMode(this, true);
        intent = getIntent();
        initView();
    }

    private void initView() {
        mTitleTv.setText("选择收货地址");
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText("管理");
        chooseAddrAdapter = new ChooseAddrAdapter(this);
        mAddressLv.setAdapter(chooseAddrAdapter);
        // Only configures the refresh listener; the first load comes from onResume, which runs
        // after onCreate.
        onRefresh();
    }
    private void onRefresh() {
        CommonUtils.setRefreshHeaderAndFooter(refreshPtr);
        // Only pull-down is used, and each refresh replaces the whole list.
        refreshPtr.setEnableLoadmore(false);
        refreshPtr.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestAddr();
            }
        });
    }

    @OnItemClick(R.id.m_address_lv)
    public void OnItemsClick(int position) {
        // Clears every existing flag so that only one row stays marked; after taps on rows 0 and
        // then 2, the map holds {0=false, 2=true}.
        for (int key : status.keySet()) {
            status.put(key, false);
        }
        status.put(position, true);
        chooseAddrAdapter.status = status;
        chooseAddrAdapter.notifyDataSetChanged();
        String result = "{\"provinceId\":\"" + items.get(position).provinceId +
                "\",\"cityId\":\"" + items.get(position).cityId +
                "\",\"areaId\":\"" + items.get(position).areaId +
                "\",\"address\":\"" + items.get(position).address +
                "\",\"receiver\":\"" + items.get(position).receiver +
                "\",\"mobile\":\"" + items.get(position).mobile +
                "\",\"mapLat\":\"" + items.get(position).mapLat +
                "\",\"mapLon\":\"" + items.get(position).mapLon +
                "\"}";
        // The AddrInfo object itself goes on the intent, so it must be a Parcelable or
        // Serializable type for putExtra to accept it.
        intent.putExtra("result", items.get(position));
        setResult(Activity.RESULT_OK, intent);
        // Finishing right after setResult hands RESULT_OK and the address to the caller's
        // onActivityResult.
        finish();
    }

    @OnClick({R.id.back_iv, R.id.right_tv})
    public void onViewClicked(View view) {
        // A fresh local intent shadows the field, so opening AddressActivity never alters the kept
        // result intent.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.right_tv:
                intent.setClass(this, AddressActivity.class);
                intent.putExtra("from","order");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also picks up addresses changed in AddressActivity after the
        // user returns.
        requestAddr();
    }

    private void requestAddr() {
        RequestParams params = new RequestParams();
        // Sends the stored account's userId; the request type 2 is passed through to
        // HttpRequestUtil as is.
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(2, Api.addrManage, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                items = response.responseData.deliveryAddressList;
                chooseAddrAdapter.setItems(items);
                chooseAddrAdapter.notifyDataSetChanged();
                // Stops the pull-down animation once the new list is shown.
                refreshPtr.finishRefresh();
            }

            // On errors the list keeps whatever it showed before; the refresh stops and the message is shown.
            @Override
            public void onDefeat(String code, String msg) {
                refreshPtr.finishRefresh();
                Toast.makeText(ChooseAddressActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                refreshPtr.finishRefresh();
                Toast.makeText(ChooseAddressActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
