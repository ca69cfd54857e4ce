/*
 * Shows a course purchase dialog. On creation it binds views, fills a list with the course's
 * series, and fills title, price, speaker and start time from two HTTP requests keyed by courseId.
 * setCourseId must be called before the dialog is first shown, because onCreate sends the requests
 * then. setOnChooseListenner must be called before a payment row is tapped. Choosing a payment row
 * reports a code through OnChooseListenner.chooseTime and closes the dialog; the close icon only
 * closes it.
 */
package com.jalverio.patient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.adapter.CourseAdapter;
import com.jalverio.patient.listener.OnChooseListenner;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CourseSeriesInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.Utils;
import com.umeng.socialize.Config;

import java.util.List;

/**
 * 支付
 */

public class PayCourseDialog extends Dialog {
    @BindView(R.id.m_close_iv)
    ImageView mCloseIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_price_tv)
    TextView mPriceTv;
    @BindView(R.id.m_speaker_tv)
    TextView mSpeakerTv;
    @BindView(R.id.m_time_tv)
    TextView mTimeTv;
    @BindView(R.id.m_catalog_lv)
    ListView mCatalogLv;
    @BindView(R.id.m_wechat_ll)
    LinearLayout mWechatLl;
    @BindView(R.id.m_alipay_ll)
    LinearLayout mAlipayLl;

    Context context;
    OnChooseListenner onChooseListenner;
    String courseId;

    CourseAdapter courseAdapter;
    List<CourseSeriesInfo> items;

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setOnChooseListenner(OnChooseListenner onChooseListenner) {
        this.onChooseListenner = onChooseListenner;
    }

    /**
     * DialogTheme sets the window style; the layout is set only later, in onCreate.
     */
    public PayCourseDialog(Context context){
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_course);
        // bind(this) finds views in the dialog's window, so it must follow setContentView.
        ButterKnife.bind(this);
        // Config.DEBUG is a static flag of the Umeng social library, so setting it here affects
        // the whole app, not just this dialog.
        Config.DEBUG = true;
        initView();
    }

    private void initView() {
        // The adapter is attached empty; requestItems fills it when its response arrives.
        courseAdapter = new CourseAdapter(context);
        mCatalogLv.setAdapter(courseAdapter);
        // Each request updates only its own views in its callback, so the order in which they
        // complete does not matter.
        requestDetail();
        requestItems();

    }

    @OnClick({R.id.m_close_iv, R.id.m_wechat_ll, R.id.m_alipay_ll})
    public void onViewClicked(View view) {
        // Each payment row passes its own code to chooseTime before closing: m_wechat_ll gives "4"
        // and m_alipay_ll gives "3".
        switch (view.getId()) {
            case R.id.m_close_iv:
                dismiss();
                break;
            case R.id.m_wechat_ll:
                onChooseListenner.chooseTime("4");
                dismiss();
                break;
            case R.id.m_alipay_ll:
                onChooseListenner.chooseTime("3");
                dismiss();
                break;
        }
    }

    /**
     * Loads the course's series list. On success it replaces the adapter's items and redraws the
     * list; on failure the list stays empty.
     */
    private void requestItems(){
        RequestParams requestParams = new RequestParams();
        // The key here is courseId, while requestDetail sends coursesId.
        requestParams.addFormDataPart("courseId", courseId);

        HttpRequestUtil.httpRequest(2, Api.getCourseSeriesList, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                items = response.responseData.courseSeriesList;
                courseAdapter.setItems(items);
                courseAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    /**
     * Loads course details for the current user and fills the header views; on failure they keep
     * their layout text.
     */
    private void requestDetail() {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("coursesId", courseId);
        requestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);

        HttpRequestUtil.httpRequest(2, Api.getCourses, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                String name = response.responseData.courseUserInfo.getName();
                // When there is no speaker name, the label shows a fixed placeholder instead.
                if (Utils.isEmpty(name)){
                    mSpeakerTv.setText("主讲老师：佚名");
                }else {
                    mSpeakerTv.setText("主讲老师：" + name);
                }
                mTitleTv.setText(response.responseData.courses.getCourseName());
                mPriceTv.setText("¥" + response.responseData.courses.getCoursePrice());
                // getTimeBegin is parsed as a long and integer-divided by 1000 before formatting;
                // for example, "1500000000123" becomes "1500000000". A non-numeric value makes
                // Long.parseLong throw.
                String begin = Utils.convertDate("" + Long.parseLong(response.responseData.courses.getTimeBegin()) / 1000, "MM-dd HH:mm:ss");
                mTimeTv.setText("开课时间:" + begin);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }
}
