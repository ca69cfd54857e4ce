/*
 * Lets the user add a new delivery address, or edit or delete an existing one. The "type" intent
 * extra picks the mode: "add" prefills the receiver, mobile and region from the user's profile
 * when a user id exists, while any other value fills the form from the serialized AddrInfo extra
 * and shows the delete button. Region ids come from one of three places: that prefill, the edited
 * record, or the city picker dialog. Saving checks the inputs in order and then posts a form to
 * the save or update endpoint. On server success, each request dismisses the progress, sets
 * Global.isBack and finishes the activity.
 */
package com.jalverio.patient.activity.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.dialog.ChooseCityDialog;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.Global;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.AddrInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.MotherInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 地址管理 -- 新增 -- 修改
 */

@SuppressLint("WrongConstant")
public class EditAddressActivity extends BaseActivity {

    /**
     * 正则表达式:验证手机号
     */
    public static final String PHONE_PATTERN = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";

    /**
     * The view fields below are assigned by the generated binder when ButterKnife.bind runs in
     * onCreate, so they are null until then.
     */
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_name_et)
    EditText mNameEt;
    @BindView(R.id.m_mobile_et)
    EditText mMobileEt;
    @BindView(R.id.m_addr_tv)
    TextView mAddrTv;
    @BindView(R.id.m_detail_et)
    EditText mDetailEt;
    @BindView(R.id.m_choice_iv)
    ImageView mChoiceIv;
    @BindView(R.id.m_delete_tv)
    TextView mDeleteTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    /**
     * In edit mode initView hides hide1 to hide4, while add mode leaves them as the layout
     * declares them.
     */
    @BindView(R.id.hide_1)
    TextView hide1;
    @BindView(R.id.hide_2)
    TextView hide2;
    @BindView(R.id.hide_3)
    TextView hide3;
    @BindView(R.id.hide_4)
    TextView hide4;

    /**
     * Only the city picker callback fills these names; in edit mode the region text is built
     * straight from addrInfo instead.
     */
    String proName, cityName, areaName;//省市区
    /**
     * The save handler copies the inputs into these fields before validation, and the requests
     * read these copies rather than the views.
     */
    String addr, floor, name, mobile;//地址,门牌号,收货人,手机号
    /**
     * The launching intent must supply this extra, because initView and the save handler call
     * equals on it.
     */
    String type;//传入的类型, add 为新增, 其余为修改
    /**
     * These ids are sent with save and update. They stay null unless edit mode, the profile
     * prefill or the picker sets them.
     */
    String provinceId, cityId, areaId;//省id,市id,区id

    /**
     * In edit mode this starts from addrInfo.beDefault; the check icon flips it between "0" and
     * "1".
     */
    String isDefault = "0";// 是否默认地址, 0 否, 1 是

    /**
     * Read only outside add mode, by initView's edit branch, by the update request and by delete.
     */
    AddrInfo addrInfo;//修改地址的model
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);

        BarTextColorUtils.StatusBarLightMode(this, true); // 字体暗色

        // Binding must come before initView, which reads the bound views.
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        addrInfo = (AddrInfo) getIntent().getSerializableExtra("addrinfo");
        initView();
    }

    private void initView() {

        // The title bar's right text serves as the save button, and its clicks go to the right_tv
        // case of onViewClicked.
        rightTv.setText("保存");
        rightTv.setTextColor(getResources().getColor(R.color.green));
        rightTv.setVisibility(View.VISIBLE);

        // 如果是直接添加界面
        if (type.equals("add")) {
            mTitleTv.setText("添加地址");
            mDeleteTv.setVisibility(View.GONE);
            // The prefill request sends the stored account's userId, so it runs only when
            // CommonUtils reports a user id.
            if(CommonUtils.haveUserId()){
                requestUserInfos();
            }
        } else {
            // 如果是修改界面
            mTitleTv.setText("修改地址");
            hide1.setVisibility(View.GONE);
            hide2.setVisibility(View.GONE);
            hide3.setVisibility(View.GONE);
            hide4.setVisibility(View.GONE);
            mDeleteTv.setVisibility(View.VISIBLE);
            provinceId = addrInfo.provinceId;
            cityId = addrInfo.cityId;
            areaId = addrInfo.areaId;
            mNameEt.setText(addrInfo.receiver);
            mMobileEt.setText(addrInfo.mobile);
            // The region names are joined with single spaces, the same format the picker writes,
            // so the non-empty check on save passes for an edited record.
            mAddrTv.setText(addrInfo.proName+" "+addrInfo.cityName+" "+addrInfo.areaName);
            mDetailEt.setText(addrInfo.address);
            // A beDefault of "0" keeps the unchecked icon; any other value counts as default and
            // sets isDefault to "1".
            if(addrInfo.beDefault.equals("0")){
                mChoiceIv.setImageResource(R.mipmap.icon_address_uncheck);
            }else{
                isDefault = "1";
                mChoiceIv.setImageResource(R.mipmap.icon_address_check);
            }
        }
        //监听输入手机号长度
        mMobileEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The text is not trimmed; every change that leaves more than 11 characters shows
                // the toast again, so typing a 12th digit warns once per keystroke.
                String phone = mMobileEt.getText().toString();
                if(phone.length()>11){
                    ToastUtil.show(EditAddressActivity.this,"请输入不超过11位数字!");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.back_iv, R.id.right_tv, R.id.m_addr_tv, R.id.m_choice_iv, R.id.m_delete_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.right_tv://保存
                // The progress indicator appears once validation passes, and the request success
                // callbacks dismiss it.
                // 保存按钮,获得所有的输入框的数据
                name = mNameEt.getText().toString();
                mobile = mMobileEt.getText().toString();
                addr = mAddrTv.getText().toString();
                floor = mDetailEt.getText().toString();

                // The checks run in this order and stop at the first failure, showing one toast
                // per tap. For example, an empty name with an empty mobile reports only the
                // missing receiver.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show(this,"收货人为空!");
                } else if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(this,"手机号为空!");
                } else if (!Utils.isMobile(mobile)) {
                    ToastUtil.show(this,"手机号格式不正确!");
                } else if (TextUtils.isEmpty(addr)) {
                    ToastUtil.show(this,"地址为空!");
                } else if (TextUtils.isEmpty(floor)) {
                    ToastUtil.show(this,"门牌号为空!");
                } else {
                    CommonUtils.loadProgress(this);
                    // The same type flag that chose the screen mode in initView decides between
                    // creating and updating.
                    if (type.equals("add")) {
                        requestSave();
                    } else {
                        requestUpdata();
                    }
                }
                break;
            case R.id.m_addr_tv://选择地址

                // A new picker is made on every tap. Its callback overwrites the names and the ids
                // together, so the ids sent later match the displayed text.
                ChooseCityDialog chooseAddrDialog = new ChooseCityDialog(this);
                chooseAddrDialog.setOnAddressListener(new ChooseCityDialog.OnAddressListener() {
                    @Override
                    public void onClick(String privice, String pId, String city, String cId, String area,
                                        String aId) {
                        proName = privice;
                        cityName = city;
                        areaName = area;
                        provinceId = pId;
                        cityId = cId;
                        areaId = aId;
                        // With picked names A, B and C, the label shows "A B C".
                        addr = proName + " " + cityName + " " + areaName;
                        mAddrTv.setText(addr);
                    }
                });
                chooseAddrDialog.setIssetdata(true);
                chooseAddrDialog.showAtLocation(mNameEt, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.m_choice_iv:
                // Only the local flag and icon change here; the server receives the value on the
                // next save.
                if(isDefault.equals("0")){
                    isDefault = "1";
                    mChoiceIv.setImageResource(R.mipmap.icon_address_check);
                }else{
                    isDefault = "0";
                    mChoiceIv.setImageResource(R.mipmap.icon_address_uncheck);
                }
                break;
            case R.id.m_delete_tv://删除按钮
                // Deletes the record that was passed in. This path shows no progress indicator
                // first, unlike save.
                requestDelete(addrInfo.deliveryAddrId);
                break;
        }
    }

    /**
     * 正则表达式:验证手机号
     */
    public static boolean isMatchered(String patternStr, CharSequence input) {
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(input);
        return matcher.find();
    }

    // 修改收货地址
    private void requestUpdata() {
        // Sends the same fields as requestSave plus deliveryAddrId, which names the record to
        // change. The address part carries only the detail text; the region travels as the three
        // ids.
        final RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("provinceId", provinceId);
        params.addFormDataPart("cityId", cityId);
        params.addFormDataPart("areaId", areaId);
        params.addFormDataPart("address", floor);
        params.addFormDataPart("receiver", name);
        params.addFormDataPart("mobile", mobile);
        params.addFormDataPart("beDefault", isDefault);
        params.addFormDataPart("deliveryAddrId", addrInfo.deliveryAddrId);

        HttpRequestUtil.httpRequest(2, Api.addrUpData, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse entity) {
                // Success closes the screen. onDefeat hands the server's code and message to
                // CommonUtils.onFailure.
                CommonUtils.dismiss(EditAddressActivity.this);
                Global.isBack = true;
                finish();
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(EditAddressActivity.this, code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(EditAddressActivity.this);
                ToastUtil.show(EditAddressActivity.this,"网络连接失败,请稍后重试!");

            }
        });
    }

    /**
     * Posts the add form without a deliveryAddrId. The userId is read from the stored account at
     * call time.
     */
    private void requestSave() {
        final RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("provinceId", provinceId);
        params.addFormDataPart("cityId", cityId);
        params.addFormDataPart("areaId", areaId);
        params.addFormDataPart("address", floor);
        params.addFormDataPart("receiver", name);
        params.addFormDataPart("mobile", mobile);
        params.addFormDataPart("beDefault", isDefault);

        HttpRequestUtil.httpRequest(2, Api.addrSave, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse entity) {
                CommonUtils.dismiss(EditAddressActivity.this);
                Global.isBack = true;
                finish();
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(EditAddressActivity.this, code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(EditAddressActivity.this);
                ToastUtil.show(EditAddressActivity.this,"网络连接失败,请稍后重试!");

            }
        });
    }

    private void requestDelete(String addrId) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("deliveryAddrId", addrId);

        HttpRequestUtil.httpRequest(2, Api.addrDelete, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse entity) {
                // After the progress is dismissed, a success toast is shown and then the screen
                // closes.
                CommonUtils.dismiss(EditAddressActivity.this);
                ToastUtil.show(EditAddressActivity.this,"地址删除成功!");

                Global.isBack = true;
                finish();
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(EditAddressActivity.this, code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(EditAddressActivity.this,"网络连接失败,请稍后重试!");

            }
        });
    }

    // 获取用户信息, 预填收货人、手机号和所在地区
    private void requestUserInfos() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);

        HttpRequestUtil.httpRequest(2, Api.userinfos, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse entity) {
                MotherInfo motherInfo = entity.responseData.userInfo;
                mNameEt.setText(motherInfo.nickName);
                mMobileEt.setText(motherInfo.mobile);
                // The region is applied only when all three names are present, so the ids and the
                // label are set together or not at all.
                if(!TextUtils.isEmpty(motherInfo.pName)&&!TextUtils.isEmpty(motherInfo.cName)&& !TextUtils.isEmpty(motherInfo.aName)){
                    provinceId = motherInfo.liveProvinceId;
                    cityId = motherInfo.liveCityId;
                    areaId = motherInfo.liveAreaId;
                    mAddrTv.setText(motherInfo.pName+" "+motherInfo.cName+" "+motherInfo.aName);
                }
            }

            @Override
            public void onDefeat(String code, String msg) {
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }
}
