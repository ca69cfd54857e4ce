/*
 * Lists the signed-in account's delivery addresses, lets the user toggle an address's default
 * flag, delete an address after confirming, or open EditAddressActivity to add one. Each request
 * sends userId from AccountInfo through HttpRequestUtil.httpRequest with a first argument of 2.
 * Update and delete both reload the list through requestAddr on success, so what is shown always
 * comes from the server. items holds the last fetched list and is indexed by adapter position.
 * addrId and isDefault are staged by the choose callback just before requestUpdata reads them.
 */
package com.jalverio.patient.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.adapter.AddressAdapter;
import com.jalverio.patient.dialog.ConfirmDialog;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.Global;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.AddrInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class AddressActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_address_lv)
    ListView mAddressLv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    AddressAdapter addressAdapter;
    @BindView(R.id.null_view)
    LinearLayout nullView;

    String from;
    /**
     * Null until the first successful load; the choose callback indexes it by adapter position, so
     * it must be the same list that was handed to the adapter.
     */
    List<AddrInfo> items;
    /**
     * Staging values for requestUpdata, written by the choose callback immediately before the
     * call.
     */
    String addrId;
    String isDefault;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        from = getIntent().getStringExtra("from");
        initView();
    }

    private void initView() {
        mTitleTv.setText("地址管理");
        rightTv.setText("添加地址");
        rightTv.setVisibility(View.VISIBLE);

        // Only pull-to-refresh is enabled; each refresh calls requestAddr, which reloads the whole
        // list.
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestAddr();
            }
        });

        addressAdapter = new AddressAdapter(this);
        addressAdapter.setOnChooseListenner(new AddressAdapter.OnChooseListenner() {
            @Override
            public void choose(int position) {
                // Sends the opposite of the current default flag: beDefault "0" sends "1", and any
                // other value sends "0", so an address whose beDefault is "1" is sent as "0".
                addrId = items.get(position).deliveryAddrId;
                if (items.get(position).beDefault.equals("0")) {
                    isDefault = "1";
                } else {
                    isDefault = "0";
                }
                requestUpdata();
            }
        });
        addressAdapter.setOnDeleteListenner(new AddressAdapter.OnDeleteListenner() {
            @Override
            public void delete(final String id) {
                final ConfirmDialog confirmDialog = new ConfirmDialog(AddressActivity.this);
                confirmDialog.setMessage("是否确定删除该地址?");
                confirmDialog.setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestDelete(id);
                    }
                });
                confirmDialog.setNegativeButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
            }
        });
        mAddressLv.setAdapter(addressAdapter);
        // Initial load; the adapter must already be attached to the ListView, since the success
        // callback fills it.
        requestAddr();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Global.isBack is shared static state. It is reset before reloading, so each time it is
        // set it causes one reload.
        if (Global.isBack) {
            Global.isBack = false;
            requestAddr();
        }
    }

    @OnClick({R.id.back_iv, R.id.right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            // Opens the editor in add mode; the list is reloaded afterwards only if Global.isBack
            // is true when this screen resumes.
            case R.id.right_tv:
                Intent intent = new Intent(this, EditAddressActivity.class);
                intent.putExtra("type", "add");
                startActivity(intent);
                break;
        }
    }


    /**
     * Posts userId to Api.addrManage. On success it replaces items with deliveryAddressList, gives
     * that same list to the adapter and sets null_view as the empty view, so that view shows
     * whenever the list is empty. On defeat or failure the list is untouched, and the old contents
     * stay. Every path marks the pull-to-refresh as finished.
     */
    private void requestAddr() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(2, Api.addrManage, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                items = response.responseData.deliveryAddressList;
                addressAdapter.setItems(items);
                addressAdapter.notifyDataSetChanged();
                mAddressLv.setEmptyView(nullView);
                refreshLayout.finishRefresh();
            }

            @Override
            public void onDefeat(String code, String msg) {
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Sends the staged isDefault and addrId; on success it reloads the list, so the default marker
     * shown is the server's state.
     */
    private void requestUpdata() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("beDefault", isDefault);
        params.addFormDataPart("deliveryAddrId", addrId);
        HttpRequestUtil.httpRequest(2, Api.addrUpData, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                requestAddr();
            }

            @Override
            public void onDefeat(String code, String msg) {
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });
    }

    /**
     * The parameter addrId hides the field of the same name, so deletion uses the id passed in
     * from the adapter, not the one staged by the choose callback.
     */
    private void requestDelete(String addrId) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("deliveryAddrId", addrId);
        HttpRequestUtil.httpRequest(2, Api.addrDelete, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(AddressActivity.this, "地址删除成功!");
                requestAddr();
            }

            @Override
            public void onDefeat(String code, String msg) {
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(AddressActivity.this,"网络连接失败,请稍后重试!");
            }
        });
    }
}
