/*
 * Shows the patient's health-record screen: a title bar, a one-item function grid, the latest
 * blood-pressure reading or a prompt to enter one, and shortcuts to device and report screens.
 * onCreateView binds the views through ButterKnife and sets them up; onResume and pull-to-refresh
 * each issue the device-list request and the record request back to back. The request callbacks
 * write the shared fields deviceList and status, and onViewClicked reads them to pick the next
 * screen, so a click sees whatever the last completed responses left there. A "not registered"
 * reply to the record request starts registration, which then asks for the record again.
 */
package com.jalverio.patient.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.healthvideo.AddRecordActivity;
import com.jalverio.patient.activity.healthvideo.EquipmentActivity;
import com.jalverio.patient.activity.healthvideo.EquipmentDetailsActivity;
import com.jalverio.patient.activity.healthvideo.ReportActivity;
import com.jalverio.patient.adapter.ModuleAdapter;
import com.jalverio.patient.adapter.RecordTimeAdapter;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.DeviceInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.SPUtils;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.GridViewForScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RecordFragment extends BaseFragment {

    @BindView(R.id.m_status_ll)
    LinearLayout mStatusLl;
    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.right_tv)
    TextView mRightTv;
    @BindView(R.id.m_function_gv)
    GridViewForScrollView mFunctionGv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.m_action_tv)
    TextView mActionTv;
    @BindView(R.id.m_pic_iv)
    ImageView mPicTv;
    @BindView(R.id.m_tip_tv)
    TextView mTipTv;
    @BindView(R.id.m_show_record_ll)
    LinearLayout mShowRecordLl;
    @BindView(R.id.m_status_iv)
    ImageView mStatusIv;
    @BindView(R.id.m_status_tv)
    TextView mStatusTv;

    @BindView(R.id.m_high_pressure_tv)
    TextView mHighPressureTv;
    @BindView(R.id.m_low_pressure_tv)
    TextView mLowPressureTv;
    @BindView(R.id.m_heart_rate_tv)
    TextView mHeartRateTv;
    @BindView(R.id.m_report_tv)
    TextView mReportTv;
    @BindView(R.id.m_data_ll)
    LinearLayout mDataLl;
    @BindView(R.id.m_trend_ll)
    LinearLayout mTrendLl;
    @BindView(R.id.m_report_ll)
    LinearLayout mReportLl;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;
    ModuleAdapter moduleAdapter;
    RecordTimeAdapter recordAdapter;
    /**
     * infos and imags are handed to moduleAdapter together in initView as the grid's one-entry
     * data.
     */
    String[] infos = {"高血压"};
    int[] imags = {R.mipmap.icon_disease_blood_pressure};
    /**
     * requestDevices replaces this list as a whole: the server's list on success, or a new empty
     * list on defeat code "2". Readers check it for null and emptiness and use only the first
     * device's snCode.
     */
    List<DeviceInfo> deviceList = new ArrayList<>();
    String startTime = "2018.04.16";
    String endTime = "2018.04.22";
    /**
     * Starts empty and becomes "noData" or "hasData" only after a successful record response;
     * while it is empty, m_status_ll does nothing and m_action_tv takes the device branch.
     */
    String status = "";
    /**
     * Set to true once a device list has arrived.
     */
    boolean isDevice = false;
    /**
     * Read once in initView and sent as userName by every request, so a change of account is only
     * picked up when the view is created again.
     */
    String mobile;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root element's layout_* attributes are not applied from any
        // container; the fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_records, null);
        // Binding must come before initTitle and initView, because both dereference the bound
        // fields.
        ButterKnife.bind(this, view);
        initTitle();
        initView();
        return view;
    }

    private void initTitle() {
        mBackgroudLl.setBackgroundColor(getResources().getColor(R.color.themecolor));
        mBackIv.setImageResource(R.mipmap.icon_back);
        mTitleTv.setTextColor(getResources().getColor(R.color.white));
        mRightTv.setTextColor(getResources().getColor(R.color.white));
    }

    private void initView() {
        // INVISIBLE rather than GONE keeps the back arrow's space, so the title keeps its
        // position.
        mBackIv.setVisibility(View.INVISIBLE);
        mTitleTv.setText("健康档案");
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText("设备");
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Only pull-to-refresh is used. Its spinner is stopped by requestInfo's callbacks;
        // requestDevices never stops it.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            // Reloads devices and the latest record, the same pair of requests that onResume
            // sends.
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestDevices();
                requestInfo();
            }
        });
        moduleAdapter = new ModuleAdapter(getActivity());
        moduleAdapter.setInfos(infos);
        moduleAdapter.setImags(imags);
        mFunctionGv.setAdapter(moduleAdapter);
        // mobile must be set before any request goes out; this holds because onResume, which sends
        // the first requests, runs after onCreateView.
        mobile = AccountInfo.getInstance().loadAccount().mobile;
    }


    @Override
    public void onResume() {
        // Fetches again on every return to the fragment, including when AddRecordActivity closes,
        // so an onActivityResult reload can repeat this fetch.
        super.onResume();
        requestDevices();
        requestInfo();
    }

   

    @OnItemClick(R.id.m_function_gv)
    public void OnItemClick(int position) {
    }

    /**
     * One handler for seven ids. Each call builds a fresh Intent, and the id chooses the target
     * activity and extras; the device-dependent branches use only deviceList.get(0).
     */
    @OnClick({R.id.right_tv, R.id.m_data_ll, R.id.m_report_ll, R.id.m_status_ll, R.id.m_report_tv,R.id.m_trend_ll, R.id.m_action_tv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.right_tv:
                // With at least one device, the right button opens that device's details by
                // snCode; with a null or empty list it opens EquipmentActivity.
                if (deviceList != null && deviceList.size() != 0) {
                    Log.e("###############", "deviceList333333333====");
                    intent.setClass(getActivity(), EquipmentDetailsActivity.class);
                    intent.putExtra("snCode", deviceList.get(0).snCode);
                    startActivity(intent);
                } else {
                    Log.e("###############", "deviceList22222====");
                    intent.setClass(getActivity(), EquipmentActivity.class);
                    startActivity(intent);
                }

                break;
            // The ReportActivity branches differ only in extras: m_data_ll sends index 0 with type
            // "S", and m_report_tv sends index 0 with type "H".
            case R.id.m_data_ll:
                intent.setClass(getActivity(), ReportActivity.class);
                intent.putExtra("index", 0);
                intent.putExtra("type", "S");
                startActivity(intent);
                break;
            case R.id.m_report_tv:
                intent.setClass(getActivity(), ReportActivity.class);
                intent.putExtra("index", 0);
                intent.putExtra("type", "H");
                startActivity(intent);
                break;
            // Example: tapping m_trend_ll with no devices sends index 1, snCode "" and type "S".
            // m_report_ll is the same except for index 2.
            case R.id.m_trend_ll:
                intent.setClass(getActivity(), ReportActivity.class);
                intent.putExtra("index", 1);
                // With no device the snCode extra is still sent, as an empty string.
                if (deviceList != null && deviceList.size() != 0) {
                    intent.putExtra("snCode", deviceList.get(0).snCode);
                } else {
                    intent.putExtra("snCode", "");
                }
                intent.putExtra("type", "S");
                startActivity(intent);
                break;
            case R.id.m_report_ll:
                intent.setClass(getActivity(), ReportActivity.class);
                intent.putExtra("index", 2);
                if (deviceList != null && deviceList.size() != 0) {
                    intent.putExtra("snCode", deviceList.get(0).snCode);
                } else {
                    intent.putExtra("snCode", "");
                }
                intent.putExtra("type", "S");
                startActivity(intent);
                break;
            case R.id.m_status_ll:
                // The status row acts only in the noData state; with hasData, or before any record
                // response, the tap is ignored.
                if (status.equals("noData")) {
                    intent.setClass(getActivity(), AddRecordActivity.class);
                    // Request code 10086 is the one onActivityResult checks before reloading the
                    // record.
                    startActivityForResult(intent, 10086);
                }
                break;
            case R.id.m_action_tv:
                // hasData makes the action text open manual entry; noData or the initial empty
                // status uses the same device routing as right_tv.
                if (status.equals("hasData")) {
                    intent.setClass(getActivity(), AddRecordActivity.class);
                    startActivityForResult(intent, 10086);
                } else {
                    if (deviceList != null && deviceList.size() != 0) {
                        intent.setClass(getActivity(), EquipmentDetailsActivity.class);
                        intent.putExtra("snCode", deviceList.get(0).snCode);
                        startActivity(intent);
                    } else {
                        intent.setClass(getActivity(), EquipmentActivity.class);
                        startActivity(intent);
                    }

                }
                break;
        }

    }

    /**
     * 获取设备信息
     */
    private void requestDevices() {
        // Sends token, app id and mobile as form parts to get-device-list. The callbacks change
        // only deviceList and isDevice and never update the UI.
        RequestParams params = new RequestParams();
        params.addFormDataPart("token", "YOUR_TOKEN");
        params.addFormDataPart("appId", "YOUR_APP_ID");
        params.addFormDataPart("userName", mobile);
        HttpRequestUtil.httpRecordRequest("get-device-list", params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                deviceList = loginResponse.deviceList;
                Log.e("###############", "deviceList1111111====");
                isDevice = true;
            }

            // A transport failure leaves the previous deviceList in place.
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {
                // code "2" (no device) empties the list and is not reported to the user
                if (!code.equals("2")) {
                    CommonUtils.onFailure(getActivity(), code, msg);
                } else {
                    deviceList = new ArrayList<>();
                }
            }
        });
    }


    /**
     * 申请一个用户
     */
    private void requestApply() {
        // Registers the user under mobile and the account's nickname. On success it stores the
        // apply flag together with the mobile it was set for, then asks for the record again.
        RequestParams params = new RequestParams();
        params.addFormDataPart("token", "YOUR_TOKEN");
        params.addFormDataPart("appId", "YOUR_APP_ID");
        params.addFormDataPart("userName", mobile);
        params.addFormDataPart("nickname", AccountInfo.getInstance().loadAccount().nickName);
        HttpRequestUtil.httpRecordRequest("regist-user", params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                SPUtils.put(getActivity(), "apply", true);
                SPUtils.put(getActivity(), "apply_mobile", mobile);
                requestInfo();
            }

            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(getActivity(), code, msg);
            }
        });

    }

    /**
     * 获取用户的记录
     */
    private void requestInfo() {
        // pageSize "1" asks for only the newest record; the response's total chooses the layout,
        // and records.get(0) supplies the reading.
        RequestParams params = new RequestParams();
        params.addFormDataPart("token", "YOUR_TOKEN");
        params.addFormDataPart("appId", "YOUR_APP_ID");
        params.addFormDataPart("userName", mobile);
        params.addFormDataPart("pageSize", "1");
        HttpRequestUtil.httpRecordRequest("get-user-record", params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // A total of "0" switches to the empty state: the picture and reading rows are
                // hidden, and the status row becomes the entry prompt that m_status_ll acts on.
                if (loginResponse.total.equals("0")) {

                    status = "noData";
                    mTipTv.setText("关联智能血压仪，不必手工录入");
                    mActionTv.setText("去关联>>");
                    mPicTv.setVisibility(View.GONE);
                    mShowRecordLl.setVisibility(View.GONE);
                    mStatusIv.setImageResource(R.mipmap.icon_records_edited);
                    mStatusTv.setText("录入血压");

                } else {
                    // Any other total, e.g. "3", shows records.get(0): sbp, dbp and pulse go into
                    // the high-pressure, low-pressure and heart-rate texts.
                    status = "hasData";
                    mPicTv.setVisibility(View.VISIBLE);
                    mActionTv.setText("手动录入");
                    mShowRecordLl.setVisibility(View.VISIBLE);
                    mStatusIv.setVisibility(View.VISIBLE);
                    mHighPressureTv.setText(loginResponse.records.get(0).sbp);
                    mLowPressureTv.setText(loginResponse.records.get(0).dbp);
                    mHeartRateTv.setText(loginResponse.records.get(0).pulse);
                    // Utils parses the record time with the first pattern and formats it with the
                    // second, giving month, day, hour and minute for the tip text.
                    String time = Utils.convertDate(Utils.convertTime(loginResponse.records.get(0).time, "yyyy-MM-dd HH:mm:ss"), "MM月dd日 HH:mm");
                    mTipTv.setText(time + " 智能测量同步成功");
                    // risk "1" or "2" shows the normal icon in green_1. "0" shows the exception
                    // icon with the low text, and any other value shows the exception icon with
                    // the high text; both of these use txt_red.
                    if (loginResponse.records.get(0).risk.equals("1") || loginResponse.records.get(0).risk.equals("2")) {
                        mStatusIv.setImageResource(R.mipmap.icon_records_normal);
                        mStatusTv.setText("血压正常");
                        mStatusTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.green_1));
                    } else {
                        if (loginResponse.records.get(0).risk.equals("0")) {
                            mStatusIv.setImageResource(R.mipmap.icon_records_exception);
                            mStatusTv.setText("血压偏低");
                            mStatusTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.txt_red));
                        } else {
                            mStatusIv.setImageResource(R.mipmap.icon_records_exception);
                            mStatusTv.setText("血压偏高");
                            mStatusTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.txt_red));
                        }
                    }
                }
                // Every outcome of this request ends the pull-to-refresh, delayed by 2000 ms.
                refreshLayout.finishRefresh(2000);

            }

            @Override
            public void onFailure(int code, String msg) {
                refreshLayout.finishRefresh(2000);
            }

            @Override
            public void onDefeat(String code, String msg) {
                // code "5": the user is not registered yet
                if (code.equals("5")) {
                    // If registration succeeds it calls requestInfo again; the refresh still ends
                    // below for this round.
                    requestApply();
                }
                refreshLayout.finishRefresh(2000);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 10086, so AddRecordActivity has to set that result code; a result
        // without it, such as a plain back press, does not reload here.
        if (requestCode == 10086 && resultCode == 10086) {
            requestInfo();
        }
    }


}
