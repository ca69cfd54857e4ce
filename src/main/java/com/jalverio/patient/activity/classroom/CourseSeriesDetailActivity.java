/*
 * Shows one expert-classroom course, or one lesson within a series, on tabbed pages and drives a
 * single button for enrolling, paying, entering the live room or replaying. onCreate reads the
 * launch extras, builds the tabs, then runs a chain of requests: getCourseSeries, then getCourses,
 * then requestCheckStatus. Each step starts in the previous one's success callback, so seriesInfo
 * is filled before the course and enrolment data are read. requestCheckStatus and enroll set the
 * shared status field and the button text, and the button's click handler branches on that field.
 * Payment results, login changes and reloads arrive as EventBus events. A storage and audio
 * permission check gates both sharing and entering the live room, and perrmissType records which
 * of the two should run once permission is held.
 */
package com.jalverio.patient.activity.classroom;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.jalverio.patient.R;
import com.jalverio.patient.activity.PayActivity;
import com.jalverio.patient.activity.SharePatientActivity;
import com.jalverio.patient.activity.login.LoginActivity;
import com.jalverio.patient.activity.store.PayStatusActivity;
import com.jalverio.patient.adapter.BaseCategoryAdapter;
import com.jalverio.patient.dialog.ChoosePayDialog;
import com.jalverio.patient.dialog.ConfirmDialog;
import com.jalverio.patient.dialog.ShareDialog;
import com.jalverio.patient.listener.OnChooseListenner;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.RefreshEvent;
import com.jalverio.patient.model.ShareInfo;
import com.jalverio.patient.utils.AppPay;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.jalverio.patient.utils.NetWorkerUtils;
import com.jalverio.patient.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CourseInfo;
import com.personal.baseutils.model.CourseSeriesInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.OrderInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 专家课堂详情
 */
public class CourseSeriesDetailActivity extends PayActivity implements ShareDialog.OnShareInAppListener {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.enrol_textView)
    TextView enrolTextView;

    /**
     * Course id read from the "id" extra. It is sent as courseId or coursesId in every course
     * request, passed to each tab fragment and put into the share link.
     */
    private String id;
    /**
     * Boxed flag read with a default of false. Together with isSeries it decides which tabs exist.
     */
    private Boolean isHost;
    /**
     * Series id read from the launch extras. getCourseSeries sends it to load seriesInfo, and it
     * appears in the share link and in ShareInfo.
     */
    String seriesId;
    String courseMember;

    String courseName;
    /**
     * Null until getCourseSeries succeeds. getCourses, requestCheckStatus, enroll and the click
     * handler all read its status after that point.
     */
    CourseSeriesInfo seriesInfo;
    /**
     * Filled in getCourses. onShareInApp reads its logo and name, so in-app sharing needs the
     * course to have loaded first.
     */
    CourseInfo courseInfo;
    /**
     * True shows the lesson view titled "课时详情" with no share icon. False shows the course view
     * with the share icon.
     */
    private Boolean isSeries;
    /**
     * Starts as "0", is overwritten by the getCourses response and is set to "1" after a
     * successful enroll. requestCheckStatus reads its own local flag from the response, not this
     * field.
     */
    private String flag = "0";
    private String seriesName;

    /**
     * Parallel lists: the tab label at index i belongs to the fragment at index i in the pager, so
     * they must always be appended together.
     */
    private List<String> itemList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    //课程状态
    String status;
    //课程价格
    private String coursePrice;
    //付款类型
    String payType;
    //订单信息
    private OrderInfo orderInfo;
    /**
     * coursePrice converted to a float, for example "9.9" becomes 9.9f, and passed to Pay.
     */
    float tmoney;
    /**
     * Kept reference to the catalogue fragment. It is only assigned in the course view.
     */
    private Fragment courseSeriesFragment;
    private String courseLogo;
    private boolean isEdit;
    //0 分享 1 进入直播间
    private int perrmissType = 0;
    /**
     * The same three permissions are checked before sharing and before entering the live room.
     */
    private static final String[] requestPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };
    /**
     * Links the system permission result back to the handling branch in
     * onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_PERMISSIONS = 2;
    /**
     * Group id and user id from the launch extras. They are passed on to the live room and to
     * ShareInfo.
     */
    String sGroupId;
    String userId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Binding must happen before initView, because initView touches every bound view.
        ButterKnife.bind(this);
        // Registered before any request starts, so payment and refresh events are not missed.
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Shows a progress indicator. Only the getCourses callbacks dismiss it.
        CommonUtils.loadProgress(this);
        initData();
        initView();
        Utils.setImage(this, imageView, 1, 0.4);
        // Runs last, after initData has supplied seriesId, and starts the series, then course,
        // then status chain.
        getCourseSeries();
    }


    /**
     * Reads the extras written by start(). Missing boolean extras default to false, and missing
     * strings stay null.
     */
    private void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        seriesId = intent.getStringExtra("seriesId");
        isHost = intent.getBooleanExtra("isHost", false);
        isSeries = intent.getBooleanExtra("isSeries", false);
        isEdit = intent.getBooleanExtra("isEdit", false);
        seriesName = intent.getStringExtra("seriesName");
        sGroupId = intent.getStringExtra("sGroupId");
        userId = intent.getStringExtra("userId");
    }

    private void initView() {
        // A lesson opened by a non-host gets only the detail tab, so the tab bar is hidden.
        if (isSeries && !isHost) {
            tabLayout.setVisibility(View.GONE);
        }
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (isSeries) {
            titleTv.setText("课时详情");
        } else {
            titleTv.setText("课程详情");
            mRightIv.setVisibility(View.VISIBLE);
            mRightIv.setImageResource(R.mipmap.share_gray);
        }
        // Tab sets by case: a course (isSeries false) gets detail and catalogue, whatever isHost
        // is. A lesson gets detail only, or detail, discussion and personnel when isHost is true.
        // For example, isSeries true with isHost true gives three tabs.
        if (!isSeries) {
            itemList.add("详情");
            fragmentList.add(CourseSeriesDetailFragment.newInstance(id, seriesId, isSeries, seriesName));
            itemList.add("目录");
            courseSeriesFragment = CourseSeriesListFragment.newInstance(id, isHost, isEdit, seriesName);
            fragmentList.add(courseSeriesFragment);
        } else {
            itemList.add("详情");
            fragmentList.add(CourseSeriesDetailFragment.newInstance(id, seriesId, isSeries, seriesName));
            if (isHost) {
                itemList.add("讨论");
                fragmentList.add(SeriesDiscussFragment.newInstance(seriesId));
                itemList.add("人员");
                fragmentList.add(SeriesPersonnelFragment.newInstance(seriesId));
            }
        }
        // Tabs are added in list order, so tab position equals pager page position.
        for (int i = 0; i < itemList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(itemList.get(i)));
        }
        // Selecting a tab moves the pager. The listener added to the pager below moves the tab
        // back, keeping the two in step in both directions.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
        });
        BaseCategoryAdapter categoryAdapter = new BaseCategoryAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(categoryAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));


        // Share icon: marks the pending action as sharing and asks for permissions first.
        mRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseInfo == null) {
                    return;
                }
                perrmissType = 0;
                requestMorePermissions();
            }
        });

        // The button depends on login and on status. Without a session id it sends the user to
        // login. "free" enrols. "join" opens the live room. "pay" opens the payment chooser. Any
        // other value does nothing. For "free" and "pay", a series status of 4 only shows a toast
        // saying replay is not yet complete.
        enrolTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin(CourseSeriesDetailActivity.this);
                } else {
                    //免费报名或已经报名
                    if ("free".equals(status)) {
                        //判断是否有回放功能
                        if (seriesInfo != null && seriesInfo.getStatus() == 4) {
                            ToastUtil.show(CourseSeriesDetailActivity.this, "回放功能未完善");
                        } else {
                            enroll();
                        }
                    } else if ("join".equals(status)) {
                        // Set before the network check, so the permission callbacks later open the
                        // live room rather than sharing.
                        perrmissType = 1;
                        if (NetWorkerUtils.isNetworkAvalible(CourseSeriesDetailActivity.this)) {
                            requestMorePermissions();
                        } else {
                            // Without a network, a dialog offers the wireless settings screen. Its
                            // result returns to onActivityResult, which only forwards it to
                            // UMShareAPI.
                            ConfirmDialog dialog = new ConfirmDialog(CourseSeriesDetailActivity.this);
                            dialog.setMessage("当前没有可以使用的网络，请设置网络！");
                            dialog.setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    activity.startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), 0);
                                }
                            });
                            dialog.show();
                        }
                    } else {//待支付
                        if ("pay".equals(status)) {
                            //判断是否有回放功能
                            if (seriesInfo != null && seriesInfo.getStatus() == 4) {
                                ToastUtil.show(CourseSeriesDetailActivity.this, "回放功能未完善");
                            } else {
                                // The chooser shows the course price. Its chooseTime callback
                                // hands back the selected pay type, and chooseAddress is ignored
                                // here.
                                ChoosePayDialog choosePayDialog = new ChoosePayDialog(CourseSeriesDetailActivity.this);
                                choosePayDialog.setStatus("pay");
                                choosePayDialog.setPayMoney(coursePrice);
                                choosePayDialog.setOnChooseListenner(new OnChooseListenner() {
                                    @Override
                                    public void chooseTime(String status) {
                                        payType = status;
                                        // Creates the order on the server. Payment itself starts
                                        // only in that request's success callback.
                                        requestCommitCourse();
                                    }

                                    @Override
                                    public void chooseAddress(boolean isCity, String provice, String city) {
                                    }
                                });
                                choosePayDialog.show();
                            }

                        }
                    }
                }
            }
        });
    }

    /**
     * Wraps the inherited pay call. When it finishes, success shows a toast and rechecks the
     * enrolment status so the button can switch to "join". Both outcomes then open
     * PayStatusActivity with the order id, name, amount and orderType "30".
     */
    private void Pay(String order_id, String orderName, float tmoney, int type) {
        pay(order_id, orderName, tmoney, type, new AppPay.OnPayListener() {
            @Override
            public void onFinish(boolean isSuccess) {
                Intent intent = new Intent(CourseSeriesDetailActivity.this, PayStatusActivity.class);
                if (isSuccess) {
                    ToastUtil.show(CourseSeriesDetailActivity.this, "支付成功!");
                    // Asynchronous: the status screen opens before the new button state arrives.
                    requestCheckStatus();
                    intent.putExtra("status", "success");
                } else {
                    intent.putExtra("status", "failed");
                }
                intent.putExtra("payType", "alipay");
                intent.putExtra("totalprice", tmoney + "");
                intent.putExtra("orderId", order_id);
                intent.putExtra("orderVoName", orderName);
                intent.putExtra("orderType", "30");
                startActivity(intent);
            }
        });
    }

    /**
     * WeChat payment results arrive here as events, not through Pay's callback, and they rely on
     * orderInfo having been set by requestCommitCourse. The "userinfo", "quit" and "paySuccess"
     * events reload the whole chain from getCourseSeries. Other event types are ignored.
     */
    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        if (event.getType().equals("wxpaysuccess") && orderInfo != null) {
            ToastUtil.show(CourseSeriesDetailActivity.this, "支付成功!");
            requestCheckStatus();

            Intent intent = new Intent(CourseSeriesDetailActivity.this, PayStatusActivity.class);
            intent.putExtra("status", "success");
            intent.putExtra("payType", "wechat");
            intent.putExtra("totalprice", orderInfo.orderVoAmount);
            intent.putExtra("orderId", orderInfo.orderVoId);
            intent.putExtra("orderVoName", orderInfo.orderVoName);
            intent.putExtra("orderType", "30");
            startActivity(intent);
        } else if (event.getType().equals("wxpayfail") && orderInfo != null) {
            Intent intent = new Intent(CourseSeriesDetailActivity.this, PayStatusActivity.class);
            intent.putExtra("status", "failed");
            intent.putExtra("payType", "wechat");
            intent.putExtra("totalprice", orderInfo.orderVoAmount);
            intent.putExtra("orderId", orderInfo.orderVoId);
            intent.putExtra("orderVoName", orderInfo.orderVoName);
            intent.putExtra("orderType", "30");
            startActivity(intent);
        } else if (event.getType().equals("userinfo") || event.getType().equals("quit") || event.getType().equals("paySuccess")) {
            getCourseSeries();
        }
    }

    //分享
    private void share() {
        // Builds the share link as SHARE_URL + "topicDetails/" + id + "?seriesId=" + seriesId,
        // plus typeFlag=3 and the sharer's user id as fromuid, or fromuid=0 when there is no
        // stored account or its user id is empty. For example, id "12", seriesId "5" and user "u1"
        // give topicDetails/12?seriesId=5&typeFlag=3&fromuid=u1. The content text is seriesName
        // without its first character.
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setTitle("专家课堂");
        shareDialog.setMore(true);
        shareDialog.setListener(this);
        shareDialog.setContent(seriesName.substring(1));
        shareDialog.setFrom("classroom");
        shareDialog.setThumb("http://" + courseLogo);
        if (AccountInfo.getInstance().isExist()) {
            if(!Utils.isEmpty(AccountInfo.getInstance().loadAccount().userId)){
                shareDialog.setUrl(Api.SHARE_URL + "topicDetails/" + id + "?seriesId=" + seriesId + "&typeFlag=3&fromuid=" + AccountInfo.getInstance().loadAccount().userId);
            }else{
                shareDialog.setUrl(Api.SHARE_URL + "topicDetails/" + id + "?seriesId=" + seriesId + "&fromuid=0&typeFlag=3");
            }
        } else {
            shareDialog.setUrl(Api.SHARE_URL + "topicDetails/" + id + "?seriesId=" + seriesId + "&fromuid=0&typeFlag=3");
        }
        // The window animation and width are set after show(). The width is set to the full
        // display width so the dialog spans the screen.
        shareDialog.show();
        shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        shareDialog.getWindow().setAttributes(lp);
    }

    //请求课程状态
    private void requestCheckStatus() {
        // Sends courseId, plus userId when an account with an id exists. The response flag "1"
        // means already enrolled, and an empty flag or "0" means not enrolled. The price then
        // picks the state. Price "9.9" with flag "0" gives "pay". Price "0" with flag "0" gives
        // "free". Flag "1" gives "join" with a label chosen by the series status. Any other flag
        // changes nothing.
        RequestParams params = new RequestParams();
        params.addFormDataPart("courseId", id);
        if (AccountInfo.getInstance().loadAccount() != null && AccountInfo.getInstance().loadAccount().userId != null) {
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }
        HttpRequestUtil.httpRequest(2, Api.checkCourseStatus, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                String flag = response.responseData.flag;
                // Only an empty value, "0" or "0.0" count as free. Any other string, such as
                // "0.00", takes the paid branch.
                if (!Utils.isEmpty(coursePrice) && !coursePrice.equals("0.0") && !coursePrice.equals("0")) {
                    if (Utils.isEmpty(flag) || "0".equals(flag)) {
                        //判断是否有回放功能
                        if (seriesInfo.getStatus() == 4) {
                            enrolTextView.setText("直播结束");
                            enrolTextView.setBackground(getResources().getDrawable(R.drawable.round_gray_radiu5));
                            enrolTextView.setEnabled(false);
                        } else {
                            status = "pay";
                            enrolTextView.setText("立即支付");
                        }
                    } else if ("1".equals(flag)) {
                        status = "join";
                        // Status 1 and 3 only change the label. Status 4 offers replay when a
                        // live-files list exists and disables the button otherwise. Any other
                        // status keeps the previous text.
                        switch (seriesInfo.getStatus()) {
                            case 1:
                                enrolTextView.setText("立即进入");
                                break;
                            case 3:
                                enrolTextView.setText("正在直播");
                                break;
                            case 4:
                                if (seriesInfo.getTenCentCourseLiveFilesList() == null) {
                                    enrolTextView.setText("直播结束");
                                    enrolTextView.setBackground(getResources().getDrawable(R.drawable.round_gray_radiu5));
                                    enrolTextView.setEnabled(false);
                                } else {
                                    enrolTextView.setText("回看");
                                }
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    //免费课程
                    if (Utils.isEmpty(flag) || "0".equals(flag)) {
                        //判断是否有回放功能
                        if (seriesInfo.getStatus() == 4) {
                            enrolTextView.setText("直播结束");
                            enrolTextView.setBackground(getResources().getDrawable(R.drawable.round_gray_radiu5));
                            enrolTextView.setEnabled(false);
                        } else {
                            status = "free";
                            enrolTextView.setText("立即报名");
                        }
                    } else if ("1".equals(flag)) {
                        status = "join";
                        switch (seriesInfo.getStatus()) {
                            case 1:
                                enrolTextView.setText("立即进入");
                                break;
                            case 3:
                                enrolTextView.setText("正在直播");
                                break;
                            case 4:
                                if (seriesInfo.getTenCentCourseLiveFilesList() == null) {
                                    enrolTextView.setText("直播结束");
                                    enrolTextView.setBackground(getResources().getDrawable(R.drawable.round_gray_radiu5));
                                    enrolTextView.setEnabled(false);
                                } else {
                                    enrolTextView.setText("回看");
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

            @Override
            public void onDefeat(String code, String msg) {
                if (code.equals("1002")) {

                }
                // Server-side rejections are passed to the shared failure handler. Transport
                // failures below are ignored, so the button keeps its earlier state.
                CommonUtils.onFailure(CourseSeriesDetailActivity.this, code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    /**
     * Creates a single-item order for the logged-in account at coursePrice, using the chosen
     * payType and payMode "0". On success it stores the order and, for payType "1" or "2", starts
     * Pay with type 3 or 4. Any other payType creates the order without starting a payment.
     */
    private void requestCommitCourse() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("courseId", id);
        params.addFormDataPart("UserId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("ItemsCount", "1");
        params.addFormDataPart("Mobile", AccountInfo.getInstance().loadAccount().mobile);
        params.addFormDataPart("TotalAmount", coursePrice);
        params.addFormDataPart("payType", payType);
        params.addFormDataPart("payMode", "0");
        HttpRequestUtil.httpRequest(2, Api.getCourseOrderId, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                orderInfo = response.responseData.order;
                if (payType.equals("1")) {
                    tmoney = Utils.toFloat(coursePrice);
                    Pay(orderInfo.orderVoId, orderInfo.orderVoName, tmoney, 3);
                } else if (payType.equals("2")) {
                    tmoney = Utils.toFloat(coursePrice);
                    Pay(orderInfo.orderVoId, orderInfo.orderVoName, tmoney, 4);
                }
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(CourseSeriesDetailActivity.this, code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    /**
     * Second step of the chain, and it dereferences seriesInfo, so it may only run after
     * getCourseSeries succeeds. It stores the course fields and defaults an empty member count to
     * "0". When logged in, it hands the button state to requestCheckStatus. Otherwise the button
     * shows enrol, or shows ended and is disabled for series status 4, without setting status.
     */
    private void getCourses() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("coursesId", id);
        if (AccountInfo.getInstance().loadAccount() != null && AccountInfo.getInstance().loadAccount().userId != null) {
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }
        HttpRequestUtil.httpRequest(2, Api.getCourses, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // An answer that arrives after the screen has gone is dropped.
                if (isDestroyed()) {
                    return;
                }
                courseInfo = response.responseData.courses;
                flag = response.responseData.flag;
                courseName = courseInfo.getCourseName();
                courseMember = courseInfo.getCountMember();
                coursePrice = response.responseData.courses.getCoursePrice();
                courseLogo = response.responseData.courses.getCourseLogo();
                if (Utils.isEmpty(courseMember)) {
                    courseMember = "0";
                }
                if (!TextUtils.isEmpty(Api.sessid)) {
                    requestCheckStatus();
                } else {
                    //判断是否有回放功能
                    if (seriesInfo.getStatus() == 4) {
                        enrolTextView.setText("直播结束");
                        enrolTextView.setBackground(getResources().getDrawable(R.drawable.round_gray_radiu5));
                        enrolTextView.setEnabled(false);
                    } else {
                        enrolTextView.setText("立即报名");
                    }
                }
                // A course shows its own logo in the header. A lesson shows the first entry of the
                // comma-separated series logo, so "a.png,b.png" shows a.png.
                if (response.responseData.courses.getCourseLogo() != null) {
                    if (!isSeries) {
                        Utils.LoadPicUrl(CourseSeriesDetailActivity.this, Utils.UrlWithHttp(response.responseData.courses.getCourseLogo()), imageView, "", "pic");
                    }
                }
                if (seriesInfo.getSeriesLogo() != null) {
                    if (isSeries) {
                        String[] logos = seriesInfo.getSeriesLogo().split(",");
                        if (logos.length >= 1) {
                            Utils.LoadPicUrl(CourseSeriesDetailActivity.this, Utils.UrlWithHttp(logos[0]), imageView, "", "pic");
                        }
                    }
                }
                // Runs after the branch above, so it also re-enables a button that the logged-out
                // status-4 branch just disabled. requestCheckStatus answers later and can disable
                // it again.
                enrolTextView.setVisibility(View.VISIBLE);
                enrolTextView.setEnabled(true);
                CommonUtils.dismiss(CourseSeriesDetailActivity.this);
            }

            // Every outcome dismisses the progress indicator started in onCreate.
            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(CourseSeriesDetailActivity.this);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.dismiss(CourseSeriesDetailActivity.this);
            }
        });
    }

    /**
     * First step of the chain: only a successful response stores seriesInfo and continues to
     * getCourses. The failure callbacks stop the chain.
     */
    private void getCourseSeries() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("seriesId", seriesId);
        if (AccountInfo.getInstance().loadAccount() != null && AccountInfo.getInstance().loadAccount().userId != null) {
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }
        HttpRequestUtil.httpRequest(2, Api.getCourseSeries, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                seriesInfo = response.responseData.courseSeries;
                getCourses();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(CourseSeriesDetailActivity.this);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.dismiss(CourseSeriesDetailActivity.this);
                CommonUtils.onFailure(CourseSeriesDetailActivity.this, code, msg);
            }
        });
    }

    /**
     * Requires both a session id and a stored user id. Without the user id it opens LoginActivity.
     */
    private void enroll() {
        if (TextUtils.isEmpty(Api.sessid)) {
            CommonUtils.goLogin(this);
        } else {
            if (AccountInfo.getInstance().loadAccount().userId != null) {
                RequestParams params = new RequestParams();
                params.addFormDataPart("courseId", id);
                params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
                HttpRequestUtil.httpRequest(2, Api.enroll, params, new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        // Enrolment marks the user as joined and relabels the button by series
                        // status, as requestCheckStatus does. Here status 4 with no live files
                        // only changes the text.
                        flag = "1";
                        status = "join";
                        switch (seriesInfo.getStatus()) {
                            case 1:
                                enrolTextView.setText("立即进入");
                                break;
                            case 3:
                                enrolTextView.setText("正在直播");
                                break;
                            case 4:
                                if (seriesInfo.getTenCentCourseLiveFilesList() == null) {
                                    enrolTextView.setText("直播结束");
                                } else {
                                    enrolTextView.setText("回看");
                                }
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        ToastUtil.show(CourseSeriesDetailActivity.this, "报名失败");
                    }

                    @Override
                    public void onDefeat(String code, String msg) {
                        CommonUtils.onFailure(CourseSeriesDetailActivity.this, code, msg);
                    }
                });
            } else {
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Writes every extra that initData reads, so the key strings on both sides must stay
     * identical.
     */
    public static void start(Context context, String seriesName, String id, String seriesId, boolean isHost, boolean isSeries, boolean isEdit, String sGroupId, String userId) {
        Intent intent = new Intent(context, CourseSeriesDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("isHost", isHost);
        intent.putExtra("isSeries", isSeries);
        intent.putExtra("seriesName", seriesName);
        intent.putExtra("seriesId", seriesId);
        intent.putExtra("isEdit", isEdit);
        intent.putExtra("sGroupId", sGroupId);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so events are not delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share SDK so it can complete share flows, including the
        // settings screen opened with request code 0.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * If all three permissions are already held, it runs the pending action at once. Otherwise it
     * requests them with REQUEST_CODE_PERMISSIONS, and the answer continues in
     * onRequestPermissionsResult. This path passes seriesInfo.getsGroupId() to the live room,
     * while the result path passes the sGroupId extra.
     */
    private void requestMorePermissions() {
        PermissionUtils.checkMorePermissions(this, requestPermissions, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                if (perrmissType == 0) {
                    share();
                } else if (perrmissType == 1) {
                    IMLiveRoomActivity.start(CourseSeriesDetailActivity.this, false, seriesInfo, seriesInfo.getsGroupId(), userId);
                }
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                PermissionUtils.requestMorePermissions(CourseSeriesDetailActivity.this, requestPermissions, REQUEST_CODE_PERMISSIONS);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermissionUtils.requestMorePermissions(CourseSeriesDetailActivity.this, requestPermissions, REQUEST_CODE_PERMISSIONS);
            }
        });
    }

    /**
     * Only the permission request code is handled. A grant runs the pending action, a plain denial
     * shows a toast, and a denial with "don't ask again" opens the app settings dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSIONS: {
                PermissionUtils.onRequestMorePermissionsResult(this, requestPermissions, new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        if (perrmissType == 0) {
                            share();
                        } else if (perrmissType == 1) {
                            IMLiveRoomActivity.start(CourseSeriesDetailActivity.this, false, seriesInfo, sGroupId, userId);
                        }
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        ToastUtil.show(CourseSeriesDetailActivity.this, "有需要的权限尚未允许!");
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        PermissionUtils.showToAppSettingDialog(CourseSeriesDetailActivity.this);
                    }
                });
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Packs the course and series ids, the group and user ids, the logo and a brief into
     * ShareInfo, serialises it to JSON with Gson and passes it as "text" to SharePatientActivity.
     * The brief is seriesName without its first character, or the course name when seriesName is
     * empty. It reads courseInfo, so the course must already have loaded.
     */
    @Override
    public void onShareInApp() {
        Intent intent = new Intent(this, SharePatientActivity.class);
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.id = seriesId;
        shareInfo.userId = AccountInfo.getInstance().loadAccount().userId;
        shareInfo.title = "健康课堂";
        shareInfo.startId = "";
        shareInfo.logo = Api.PIC_URL + courseInfo.getCourseLogo();
        if (TextUtils.isEmpty(seriesName)) {
            shareInfo.brief = courseInfo.getCourseName();
        } else {
            shareInfo.brief = seriesName.substring(1);
        }
        shareInfo.stype = "4";
        shareInfo.courseId = id;
        shareInfo.seriesId = seriesId;
        shareInfo.sGroupId = sGroupId;
        shareInfo.courseUserId = userId;
        String json = new Gson().toJson(shareInfo);
        intent.putExtra("text", json);
        startActivity(intent);
    }

    /**
     * Sharing outside the app and cancelling it need no follow-up here.
     */
    @Override
    public void onShareOutApp() {

    }

    @Override
    public void onCancelOutApp() {

    }
}
