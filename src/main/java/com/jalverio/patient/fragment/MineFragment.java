/*
 * Drives the account screen: it fills the header with the signed-in user's name, sex icon and
 * avatar, shows the point total and the chief doctor, and opens a different screen for each tapped
 * row. The view is filled on every onResume and whenever a RefreshEvent of type "1", "2" or "3"
 * arrives. setView picks the logged-out or logged-in branch from Api.sessid, and the logged-in
 * branch fetches the doctor from the server. The point total is fetched once per onCreateView.
 * EventBus registration happens when the view is created and is undone when the view is destroyed.
 */
package com.jalverio.patient.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.healthvideo.SelectDoctorActivity;
import com.jalverio.patient.activity.mine.AddressActivity;
import com.jalverio.patient.activity.mine.CollectionRecordsActivity;
import com.jalverio.patient.activity.mine.MyDoctorDetailActivity;
import com.jalverio.patient.activity.mine.SetActivity;
import com.jalverio.patient.activity.mine.UserInfoActivity;
import com.jalverio.patient.activity.store.BrowseRecordsActivity;
import com.jalverio.patient.activity.store.OrderListActivity;
import com.jalverio.patient.activity.store.PointActivity;
import com.jalverio.patient.dialog.ConfirmDialog;
import com.jalverio.patient.dialog.InterlocutionDialog;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.PermissionEvent;
import com.jalverio.patient.model.RefreshEvent;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description:我的
 */
@SuppressLint("WrongConstant")
public class MineFragment extends BaseFragment {

    /**
     * Each annotated field is filled by the view binder during ButterKnife.bind in onCreateView
     * and must not be used before that.
     */
    @BindView(R.id.head_iv)
    ImageView mHeadIv;
    @BindView(R.id.m_name_tv)
    TextView mNameTv;
    @BindView(R.id.m_head_ll)
    RelativeLayout mHeadLl;
    @BindView(R.id.m_service_phone_ll)
    LinearLayout callPhone;//拨打客服电话
    @BindView(R.id.m_doctor_tv)
    TextView mDoctorTv;//首席医生的文字描述
    @BindView(R.id.m_jifen_tv)
    TextView mJifenTv;//我的积分的文字描述

    @BindView(R.id.m_sex_iv)
    ImageView mSexIv;
    @BindView(R.id.m_age_tv)
    TextView mAgeTv;

    /**
     * Set by requestDoctor and cleared when logged out; empty string when the server reports no
     * chief doctor, null before any reply.
     */
    String doctorId;
    String version;
    /**
     * Set by setView and requestDoctor; decides whether the doctor row opens the chosen doctor's
     * details or the doctor picker.
     */
    boolean hasDostor = false;

    InterlocutionDialog interloutionDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, null);
        // Binding must run before initView and getMyScore, since the score callback writes into
        // mJifenTv.
        ButterKnife.bind(this, view);
        // Balanced by the unregister in onDestroyView, so each created view is paired with one
        // registration.
        EventBus.getDefault().register(this);
        initView();
        getMyScore();
        return view;
    }

    private void initView() {

    }

    /**
     * 获取用户当前积分
     */
    private void getMyScore() {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        requestParams.addFormDataPart("curPage", 1);
        requestParams.addFormDataPart("pageSize", 10);
        // The success callback writes the returned total into the points text; the failure and
        // defeat callbacks leave it at whatever the layout or an earlier reply set.
        HttpRequestUtil.httpRequest(2, Api.getMyScore, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // A null or empty total is shown as 0, for example a reply whose totalScore is an
                // empty string.
                if (TextUtils.isEmpty(loginResponse.responseData.totalScore)) {
                    mJifenTv.setText("0");
                } else {
                    mJifenTv.setText(loginResponse.responseData.totalScore);
                }
            }

            @Override
            public void onFailure(int i, String s) {

            }

            @Override
            public void onDefeat(String s, String s1) {

            }
        });
    }

    @OnClick({R.id.m_head_ll, R.id.m_doctor_ll, R.id.m_jifen_ll, R.id.m_store_ll, R.id.m_collect_ll, R.id.m_service_phone_ll, R.id.m_historys_ll, R.id.m_addr_ll, R.id.m_set_ll})
    public void onViewClicked(View view) {
        // One Intent is built per click and given its target class by the matching case.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_head_ll:
                // An empty session id means no one is signed in, so the tap goes to login instead
                // of the profile screen.
                if (TextUtils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin(getActivity());
                } else {
                    intent.setClass(getActivity(), UserInfoActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.m_set_ll://设置
                intent.setClass(getActivity(), SetActivity.class);
                startActivity(intent);
                break;
            case R.id.m_jifen_ll:
                intent.setClass(getActivity(), PointActivity.class);
                startActivity(intent);
                break;
            case R.id.m_historys_ll:
                intent.setClass(getActivity(), BrowseRecordsActivity.class);
                startActivity(intent);
                break;
            case R.id.m_addr_ll://收货地址管理
                intent.setClass(getActivity(), AddressActivity.class);
                // The extra tells AddressActivity it was opened from this screen; what it does
                // with the value is decided there.
                intent.putExtra("from", "mine");
                startActivity(intent);
                break;
            case R.id.m_doctor_ll:
                // hasDostor reflects the last setView or requestDoctor result; before the first
                // doctor reply it is false, so the picker opens.
                if (hasDostor) {
                    intent.setClass(getActivity(), MyDoctorDetailActivity.class);
                    intent.putExtra("doctorId", doctorId);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), SelectDoctorActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.m_store_ll:
                intent.setClass(getActivity(), OrderListActivity.class);
                startActivity(intent);
                break;
            case R.id.m_collect_ll://收藏
                intent.setClass(getActivity(), CollectionRecordsActivity.class);
                startActivity(intent);
                break;
            case R.id.m_service_phone_ll:
                // Tapping the phone row only asks for confirmation. The call is not placed here:
                // confirming posts a PermissionEvent carrying the permission name, a type of 2 and
                // the number, for an EventBus subscriber to act on.
                final ConfirmDialog dialog = new ConfirmDialog(getActivity());
                dialog.setMessage("是否拨打400-0000-000?");
                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setPositiveButton("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        PermissionEvent permissionEvent = new PermissionEvent();
                        permissionEvent.setPermission("android.permission.CALL_PHONE");
                        permissionEvent.setType(2);
                        permissionEvent.setValue("400-0000-000");
                        EventBus.getDefault().post(permissionEvent);
                    }
                });
                dialog.show();
                break;

        }
    }

    //填充资料
    private void setView() {
        // The logged-out branch resets the header and forgets any chief doctor, so a later doctor
        // tap opens the picker; the sex icon is left as it was.
        if (TextUtils.isEmpty(Api.sessid)) {
            mNameTv.setText("未登录");
            mHeadIv.setImageResource(R.mipmap.img_user_photo);
            hasDostor = false;
            doctorId = "";
            mDoctorTv.setText("请选择医生");
        } else {
            UserInfos userInfo = AccountInfo.getInstance().loadAccount();
            mNameTv.setText(userInfo.nickName);
            // A sex value of "0" selects the pink icon, and every other value, such as "1",
            // selects the blue one.
            if (userInfo.sex.equals("0")) {
                mSexIv.setImageResource(R.mipmap.girl_pink);
            } else {
                mSexIv.setImageResource(R.mipmap.boy_blue);
            }
            Utils.LoadPicUrl(getActivity(), Utils.UrlWithHttp(AccountInfo.getInstance().loadAccount().avatar), mHeadIv, "", "head");
            // The doctor row is only filled after the server replies, so until then it keeps its
            // previous text.
            requestDoctor();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen re-reads the session and the
        // stored account.
        setView();
    }

    /**
     * 查询主医生接口
     */
    private void requestDoctor() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(2, Api.userDoctor, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                Intent intent = new Intent();
                // A non-null mainDoctorInfo means the user has a chief doctor; its doctorUid is
                // kept for the details screen, and its name replaces the row text.
                if (loginResponse.responseData.mainDoctorInfo != null) {
                    //是否有首席医生
                    hasDostor = true;
                    //首席医生ID
                    doctorId = loginResponse.responseData.mainDoctorInfo.doctorUid;

                    mDoctorTv.setText(loginResponse.responseData.mainDoctorInfo.name);
                } else {
                    // Same reset as the logged-out branch of setView.
                    hasDostor = false;
                    doctorId = "";
                    mDoctorTv.setText("请选择医生");
                }
            }

            @Override
            public void onFailure(int i, String s) {

            }

            @Override
            public void onDefeat(String s, String s1) {

            }
        });
    }


    @Subscribe
    public void refreshView(RefreshEvent event) {
        // Only types "1", "2" and "3" refresh the view; any other type is ignored.
        if (event.getType().equals("1") || event.getType().equals("2") || event.getType().equals("3")) {
            setView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops refreshView from touching views after they are gone.
        EventBus.getDefault().unregister(this);
    }
}
