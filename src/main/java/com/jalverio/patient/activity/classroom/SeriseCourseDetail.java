/*
 * Shows the detail page for a single course or for one lesson inside a series, and handles
 * enrolment and payment for it. On creation it reads the launch extras, builds one or two tabs
 * over a ViewPager, and then chains two requests: the series detail is fetched and stored first,
 * then the course detail is fetched and, when a session exists, the user's purchase state is
 * checked. That check sets the shared status string and the bottom button's text. The button's
 * click handler branches on that string to log in, enroll, or open the pay dialog. Payment results
 * come back through the pay callback or as EventBus events, and both trigger the status check
 * again.
 */
package com.jalverio.patient.activity.classroom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.jalverio.patient.R;
import com.jalverio.patient.activity.PayActivity;
import com.jalverio.patient.activity.store.PayStatusActivity;
import com.jalverio.patient.adapter.BaseCategoryAdapter;
import com.jalverio.patient.dialog.PayCourseDialog;
import com.jalverio.patient.dialog.ShareDialog;
import com.jalverio.patient.listener.OnChooseListenner;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.RefreshEvent;
import com.jalverio.patient.utils.AppPay;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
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
 * 系列课程详情
 */
public class SeriseCourseDetail extends PayActivity {

    @BindView(R.id.back_iv)
    ImageView back_imageView;
    @BindView(R.id.title_tv)
    TextView title_textView;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.enrol_textView)
    TextView enrol_textView;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;

    // 课程ID
    private String id;
    /**
     * Passed only to the catalogue fragment; has no effect when isSeries is true, because that
     * fragment is not created then.
     */
    private boolean isEdit;
    private Boolean isHost;
    private String seriesName;
    private Fragment courseSeriesFragment;
    /**
     * Written from the course response and set to "1" after enrolling; the status check reads a
     * local flag from its own response rather than this field.
     */
    private String flag = "0";
    /**
     * Holds "free", "join" or "pay" once the status check or enrolment has run, and is null before
     * that. While it is null, a click with a session asks the server for the status again.
     */
    String status;
    CourseInfo courseInfo;
    private Boolean isSeries;
    /**
     * Price string exactly as the server returned it. An empty string, "0" or "0.0" selects the
     * free enrolment path; any other value, such as "19.9", selects the paid path.
     */
    private String coursePrice;
    /**
     * Stays null until getCourseSeries succeeds. Every later callback that reads its status
     * depends on that request finishing first.
     */
    CourseSeriesInfo seriesInfo;
    private List<String> itemList = new ArrayList();
    private List<Fragment> fragmentList = new ArrayList<>();
    String seriesId;
    private String courseLogo;
    String sGroupId;
    String userId;
    /**
     * Set when the order request succeeds. The WeChat result events read its amount, id, name and
     * type to fill in the result screen.
     */
    private OrderInfo orderInfo;
    /**
     * Value picked in the pay dialog. Only "3" and "4" lead on to an actual payment.
     */
    String payType;
    String url;
    /**
     * Amount parsed from coursePrice just before payment, for example "19.9" becomes 19.9f.
     */
    float tmoney;


    /**
     * The order of steps matters. Views must be bound before initView touches them, and initData
     * must run before initView because the tab layout depends on isSeries and isHost. The EventBus
     * registration here is paired with the unregister in onDestroy.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Starts the progress indicator. It is dismissed by the getCourses callbacks, or by a
        // failure of the series request.
        CommonUtils.loadProgress(this);

        initData();
        initView();
        Utils.setImage(this, imageView, 1.0, 0.4);

        getCourseSeries();
    }

    /**
     * Any extra that is missing reads as false for the booleans and as null for the strings.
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

    /**
     * The extra keys used here must match the keys read in initData, or the page opens with
     * default values.
     */
    public static void start(Context context, String seriesName, String id, String seriesId, boolean isHost, boolean isSeries, boolean isEdit, String sGroupId, String userId) {
        Intent intent = new Intent(context, SeriseCourseDetail.class);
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


    /**
     * A series lesson gets only a detail tab, and its tab bar is hidden unless the viewer is the
     * host. A standalone course gets detail and catalogue tabs plus a share button.
     */
    private void initView() {
        if (isSeries && !isHost) {
            tabLayout.setVisibility(View.GONE);
        }

        back_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (isSeries) {
            title_textView.setText("课时详情");
        } else {
            title_textView.setText("课程详情");
            mRightIv.setVisibility(View.VISIBLE);
            mRightIv.setImageResource(R.mipmap.icon_share1);
        }

        if (!isSeries) {
            itemList.add("详情");
            fragmentList.add(CourseSeriesDetailFragment.newInstance(id, seriesId, isSeries, seriesName));
            itemList.add("目录");
            courseSeriesFragment = CourseSeriesListFragment.newInstance(id, isHost, isEdit, seriesName);
            fragmentList.add(courseSeriesFragment);
        } else {
            itemList.add("详情");
            fragmentList.add(CourseSeriesDetailFragment.newInstance(id, seriesId, isSeries, seriesName));
        }

        // Tabs are added in the same order as the fragments, so a tab's position always equals its
        // page index. The two listeners below rely on this to keep the tabs and the pager in sync
        // in both directions.
        for (int i = 0; i < itemList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(itemList.get(i)));
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        BaseCategoryAdapter categoryAdapter = new BaseCategoryAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(categoryAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        mRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share content uses courseInfo and courseLogo, which are only filled in after
                // getCourses succeeds.
                if (courseInfo == null) {
                    return;
                }
                ShareDialog shareDialog = new ShareDialog(SeriseCourseDetail.this);
                shareDialog.setTitle("专家课堂");
                shareDialog.setContent(courseInfo.getCourseName() + seriesName);
                shareDialog.setFrom("classroom");
                shareDialog.setThumb("http://" + courseLogo);
                if (AccountInfo.getInstance().isExist()) {
                    if (!Utils.isEmpty(AccountInfo.getInstance().loadAccount().userId)) {
                        shareDialog.setUrl(Api.SHARE_URL + "topicDetails/" + id + "?typeFlag=3&fromuid=" + AccountInfo.getInstance().loadAccount().userId);
                    } else {
                        shareDialog.setUrl(Api.SHARE_URL + "topicDetails/" + id + "?fromuid=0&typeFlag=3");
                    }

                } else {
                    shareDialog.setUrl(Api.SHARE_URL + "topicDetails/" + id + "?fromuid=0&typeFlag=3");
                }

                shareDialog.show();
                shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
                // The width is set after show(), when the dialog window exists, so that it
                // stretches to the full display width. The same steps are repeated for the pay
                // dialog below.
                WindowManager m = getWindowManager();
                Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
                WindowManager.LayoutParams p = shareDialog.getWindow().getAttributes();  //获取对话框当前的参数值
                p.width = d.getWidth();    //宽度设置为全屏
                shareDialog.getWindow().setAttributes(p);     //设置生效
            }
        });

        enrol_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The session check comes first, so a visitor who is not logged in is always sent
                // to log in, whatever the status. A "join" status only shows a hint to pick a
                // lesson, because entering a room happens per lesson.
                if (TextUtils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin(SeriseCourseDetail.this);
                } else if (status == null && courseInfo != null) {
                    requestCheckStatus();
                } else if ("free".equals(status)) {
                    enroll();
                } else if ("join".equals(status)) {
                    ToastUtil.show(SeriseCourseDetail.this, "请选择具体课时进入房间");

                } else if ("pay".equals(status)) {
                    PayCourseDialog dialog = new PayCourseDialog(SeriseCourseDetail.this);
                    dialog.setCourseId(id);
                    dialog.setOnChooseListenner(new OnChooseListenner() {
                        @Override
                        public void chooseTime(String status) {
                            payType = status;
                            requestCommitCourse();
                        }

                        @Override
                        public void chooseAddress(boolean province, String provinceName, String cityName) {

                        }
                    });

                    dialog.show();
                    dialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);

                    WindowManager m = getWindowManager();
                    Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
                    WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
                    p.width = d.getWidth();    //宽度设置为全屏
                    dialog.getWindow().setAttributes(p);     //设置生效
                }
            }
        });
    }


    /**
     * Wraps the inherited pay call. A result screen is opened on both success and failure. On
     * success the status check runs again so the button switches to its joined state. The order
     * type sent to the result screen is always "30".
     */
    private void Pay(String order_id, String orderName, float tmoney, int type) {


        pay(order_id, orderName, tmoney, type, new AppPay.OnPayListener() {
            @Override
            public void onFinish(boolean result) {
                Intent intent = new Intent(SeriseCourseDetail.this, PayStatusActivity.class);

                if (result) {
                    ToastUtil.show(SeriseCourseDetail.this, "支付成功!");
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
     * The WeChat branches read orderInfo, so they depend on requestCommitCourse having stored an
     * order. "userinfo" and "paySuccess" reload the whole series-then-course chain.
     */
    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {

        if (event.getType().equals("wxpaysuccess") && orderInfo != null) {
            ToastUtil.show(this, "支付成功!");
            requestCheckStatus();
            Intent intent = new Intent(this, PayStatusActivity.class);
            intent.putExtra("status", "success");
            intent.putExtra("payType", "wechat");
            intent.putExtra("totalprice", orderInfo.totalAmount);
            intent.putExtra("orderId", orderInfo.orderVoId);
            intent.putExtra("orderVoName", orderInfo.orderVoName);
            intent.putExtra("orderType", orderInfo.orderType);
            startActivity(intent);
        } else if (event.getType().equals("wxpayfail") && orderInfo != null) {
            Intent intent = new Intent(this, PayStatusActivity.class);
            intent.putExtra("status", "failed");
            intent.putExtra("payType", "wechat");
            intent.putExtra("totalprice", orderInfo.totalAmount);
            intent.putExtra("orderId", orderInfo.orderVoId);
            intent.putExtra("orderVoName", orderInfo.orderVoName);
            intent.putExtra("orderType", orderInfo.orderType);
            startActivity(intent);
        } else if (event.getType().equals("userinfo") || event.getType().equals("paySuccess"))

        {
            getCourseSeries();
        }

    }

    /**
     * 检测课程支付状态
     */
    private void requestCheckStatus() {
        // The userId is added only when an account is loaded and its id is not null; otherwise
        // only the course id is sent.
        RequestParams params = new RequestParams();
        params.addFormDataPart("courseId", id);
        if (AccountInfo.getInstance().loadAccount() != null) {
            if (AccountInfo.getInstance().loadAccount().userId != null) {
                params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
            }

        }

        HttpRequestUtil.httpRequest(2, Api.checkCourseStatus, params, new LoginRequestCallback() {
            @Override
            public void onDefeat(String errorCode, String msg) {
                CommonUtils.onFailure(SeriseCourseDetail.this, errorCode, msg);
            }

            @Override
            public void onSuccess(LoginResponse response) {
                // This local flag shadows the field of the same name. "0" leads to the pay or free
                // branch and "1" to the joined branch; any other value leaves the button
                // unchanged.
                String flag = response.responseData.flag;
                // Example: a price of "19.9" with flag "0" and a series status other than 4 sets
                // status to "pay" and the button to "立即支付". A price of "0" with the same flag sets
                // status to "free" and the button to "立即报名".
                if (!TextUtils.isEmpty(coursePrice) && !coursePrice.equals("0.0") && !coursePrice.equals("0")) {
                    if ("0".equals(flag)) {
                        // A series status of 4 greys out and disables the button before any
                        // payment can start, and status is left as it was.
                        if (seriesInfo.getStatus() == 4) {
                            enrol_textView.setText("直播结束");
                            enrol_textView.setBackgroundColor(getResources().getColor(R.color.note_txt_color));
                            enrol_textView.setEnabled(false);
                        } else {
                            status = "pay";
                            enrol_textView.setText("立即支付");
                        }

                    } else if ("1".equals(flag)) {
                        status = "join";
                        //根据课程的状态判断
                        switch (seriesInfo.getStatus()) {
                            case 1:
                                enrol_textView.setText("立即进入");
                                break;
                            case 3:
                                enrol_textView.setText("正在直播");
                                break;
                            case 4:
                                // With status 4, the button offers "回看" only when the file list
                                // exists. A null list disables the button instead.
                                if (seriesInfo.getTenCentCourseLiveFilesList() == null) {
                                    enrol_textView.setText("直播结束");
                                    enrol_textView.setBackgroundColor(getResources().getColor(R.color.note_txt_color));
                                    enrol_textView.setEnabled(false);
                                } else {
                                    enrol_textView.setText("回看");
                                }

                                break;
                        }
                    }
                } else {
                    if ("0".equals(flag)) {
                        if (seriesInfo.getStatus() == 4) {
                            enrol_textView.setText("直播结束");
                            enrol_textView.setBackgroundColor(getResources().getColor(R.color.note_txt_color));
                            enrol_textView.setEnabled(false);
                        } else {
                            status = "free";
                            enrol_textView.setText("立即报名");
                        }

                    } else if ("1".equals(flag)) {
                        status = "join";
                        //根据课程的状态判断
                        switch (seriesInfo.getStatus()) {
                            case 1:
                                enrol_textView.setText("立即进入");
                                break;
                            case 3:
                                enrol_textView.setText("正在直播");
                                break;
                            case 4:
                                if (seriesInfo.getTenCentCourseLiveFilesList() == null) {
                                    enrol_textView.setText("直播结束");
                                    enrol_textView.setBackgroundColor(getResources().getColor(R.color.note_txt_color));
                                    enrol_textView.setEnabled(false);
                                } else {
                                    enrol_textView.setText("回看");
                                }

                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(SeriseCourseDetail.this, msg);
            }
        });
    }

    /**
     * 提请支付获取订单ID
     */
    private void requestCommitCourse() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("courseId", id);
        if (AccountInfo.getInstance().loadAccount() != null) {
            if (AccountInfo.getInstance().loadAccount().userId != null) {
                params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
            }

        }
        // The order is always for one item, and TotalAmount is the raw price string. The payType
        // sent to the server is "1" when the dialog returned "3", and "2" for any other choice.
        params.addFormDataPart("ItemsCount", "1");
        params.addFormDataPart("Mobile", AccountInfo.getInstance().loadAccount().mobile);
        params.addFormDataPart("TotalAmount", coursePrice);
        params.addFormDataPart("payMode", "0");

        if (payType.equals("3")) {
            params.addFormDataPart("payType", "1");
        } else {
            params.addFormDataPart("payType", "2");
        }

        HttpRequestUtil.httpRequest(2, Api.getCourseOrderId, params, new LoginRequestCallback() {

            @Override
            public void onDefeat(String errorCode, String msg) {
                CommonUtils.onFailure(SeriseCourseDetail.this, errorCode, msg);
            }

            @Override
            public void onSuccess(LoginResponse response) {
                orderInfo = response.responseData.order;
                // Payment starts only for "3" or "4". For any other value the order is stored and
                // nothing else happens.
                if (payType.equals("3")) {
                    tmoney = Utils.toFloat(coursePrice);
                    Pay(orderInfo.orderVoId, orderInfo.orderVoName, tmoney, 3);
                } else if (payType.equals("4")) {

                    tmoney = Utils.toFloat(coursePrice);
                    Pay(orderInfo.orderVoId, orderInfo.orderVoName, tmoney, 4);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });

    }


    /**
     * Runs only from the series callback, so seriesInfo is already set when the status is read
     * below. Note that the parameter key here is "coursesId", unlike the other requests.
     */
    private void getCourses() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("coursesId", id);
        if (AccountInfo.getInstance().loadAccount() != null) {
            if (AccountInfo.getInstance().loadAccount().userId != null) {
                params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
            }

        }
        HttpRequestUtil.httpRequest(2, Api.getCourses, params, new LoginRequestCallback() {
            @Override
            public void onDefeat(String errorCode, String msg) {
                enrol_textView.setEnabled(false);
                CommonUtils.dismiss(SeriseCourseDetail.this);
            }

            @SuppressLint("NewApi")
            @Override
            public void onSuccess(LoginResponse response) {
                courseInfo = response.responseData.courses;
                flag = response.responseData.flag;
                coursePrice = response.responseData.courses.getCoursePrice();
                // With a session, the button state is left to the asynchronous status check.
                // Without one, only the text is set and status stays unset, so a click leads to
                // login.
                if (!TextUtils.isEmpty(Api.sessid)) {
                    requestCheckStatus();

                } else {
                    if (seriesInfo.getStatus() == 4) {
                        enrol_textView.setText("直播结束");
                        enrol_textView.setBackgroundColor(getResources().getColor(R.color.note_txt_color));
                        enrol_textView.setEnabled(false);
                    } else {
                        enrol_textView.setText("立即报名");
                    }

                }

                courseLogo = response.responseData.courses.getCourseLogo();
                if (response.responseData.courses.getCourseLogo() != null) {
                    //加载顶部图片
                    Utils.LoadPicUrl(SeriseCourseDetail.this, Utils.UrlWithHttp(response.responseData.courses.getCourseLogo()), imageView, "", "pic");
                }
                // The button is shown and enabled here. The status check answers later, so any
                // disabling it applies for an ended course takes effect after this line.
                enrol_textView.setVisibility(View.VISIBLE);
                enrol_textView.setEnabled(true);
                CommonUtils.dismiss(SeriseCourseDetail.this);

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                enrol_textView.setEnabled(false);
                CommonUtils.dismiss(SeriseCourseDetail.this);

            }
        });
    }


    /**
     * 系列课程详情
     */
    private void getCourseSeries() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("seriesId", seriesId);
        if (AccountInfo.getInstance().loadAccount() != null) {
            if (AccountInfo.getInstance().loadAccount().userId != null) {
                params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
            }

        }

        HttpRequestUtil.httpRequest(2, Api.getCourseSeries, params, new LoginRequestCallback() {

            @Override
            public void onDefeat(String errorCode, String msg) {
                CommonUtils.dismiss(SeriseCourseDetail.this);
            }

            @Override
            public void onSuccess(LoginResponse response) {
                // This must be stored before getCourses runs, because both getCourses and the
                // status check read its status.
                seriesInfo = response.responseData.courseSeries;
                getCourses();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(SeriseCourseDetail.this);
            }
        });
    }


    /**
     * 报名
     */
    private void enroll() {

        RequestParams params = new RequestParams();
        params.addFormDataPart("courseId", id);
        if (AccountInfo.getInstance().loadAccount() != null) {
            if (AccountInfo.getInstance().loadAccount().userId != null) {
                params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
            }

        }
        HttpRequestUtil.httpRequest(2, Api.enroll, params, new LoginRequestCallback() {

            @Override
            public void onDefeat(String errorCode, String msg) {
                CommonUtils.onFailure(SeriseCourseDetail.this, errorCode, msg);
            }

            @Override
            public void onSuccess(LoginResponse response) {
                flag = "1";
                status = "join";
                //根据课程的状态判断
                switch (seriesInfo.getStatus()) {
                    case 1:
                        enrol_textView.setText("立即进入");
                        break;
                    case 3:
                        enrol_textView.setText("正在直播");
                        break;
                    case 4:
                        if (seriesInfo.getTenCentCourseLiveFilesList() == null) {
                            enrol_textView.setText("直播结束");
                        } else {
                            enrol_textView.setText("回看");
                        }

                        break;
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });

    }

    /**
     * The unregister balances the registration in onCreate, so that no events reach a destroyed
     * activity. The progress indicator is dismissed in case a request is still pending.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        CommonUtils.dismiss(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Forwards the results to the share SDK so that share flows started from the share dialog can
     * finish.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
