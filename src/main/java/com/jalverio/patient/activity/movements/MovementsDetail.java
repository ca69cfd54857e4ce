/*
 * Shows one offline event, looked up by the "eventId" extra of the launching Intent. onCreate
 * binds the views, registers for EventBus events and sets up the header and enrollee grid. It then
 * sends two independent form requests: one fills the event fields, status label and join button
 * and builds the tab pages; the other fills the enrollee count and grid. Sharing relies on state
 * the detail request leaves behind, namely eventsInfo and a small bitmap fetched by downLoad. An
 * "eventsDetail" RefreshEvent clears the tabs and pages and sends both requests again.
 */
package com.jalverio.patient.activity.movements;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.adapter.BaseStatePagerAdapter;
import com.jalverio.patient.adapter.MovementsLogoAdapter;
import com.jalverio.patient.dialog.ShareDialog;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.RefreshEvent;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.jalverio.patient.widget.GridViewClicked;
import com.jalverio.patient.widget.ViewPagerForScrollView;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.EventEnrollInfo;
import com.personal.baseutils.model.EventsInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.PictureInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MovementsDetail extends BaseActivity{

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightIv;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.tag_tv)
    TextView tagTv;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.people_grid)
    GridViewClicked peopleGrid;
    @BindView(R.id.join)
    TextView join;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPagerForScrollView viewPager;
    /**
     * Read once in onCreate and sent as the "eventId" form field of both requests; also passed on
     * to the join screen, join dialog and share URL.
     */
    private String eventId;
    /**
     * descString, beforeImgs and afterImgs are only assigned in the detail success callback, and
     * initFragment reads them right after, so they are null until that response arrives.
     */
    private String descString;
    private ArrayList<PictureInfo> beforeImgs;
    private ArrayList<PictureInfo> afterImgs;
    private int tagInt;
    /**
     * Page order in this list must match tab order, because tab position is used directly as the
     * pager index.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private BaseStatePagerAdapter fragmentAdapter;
    private ArrayList<EventEnrollInfo> enrollInfos=new ArrayList<>();
    private MovementsLogoAdapter adapter;
    private EventsInfo eventsInfo;
    /**
     * Stays null until Glide delivers the thumbnail; share taps do nothing while it is null.
     */
    private Bitmap bitmap;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movements_detail);
        ButterKnife.bind(this);
        // Registration is what lets onRefresh receive RefreshEvent posts.
        EventBus.getDefault().register(this);
        tagInt = getIntent().getIntExtra("tag",3);
        eventId = getIntent().getStringExtra("eventId");
         // initView has to come before the requests because the enroll-list callback calls
         // adapter, which initView creates.
         initView();
         getEventsDetail();
         getEnrollList();
    }

    private void getEnrollList() {
        RequestParams params=new RequestParams();
        params.addFormDataPart("eventId",eventId);
        // Failure and defeat callbacks are empty, so on error the count and grid keep whatever
        // they showed before.
        HttpRequestUtil.httpRequest(2, Api.getEnrollList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                enrollInfos = response.responseData.eventEnrollList;
                // A null or empty list sets the count to "0" and empties the grid.
                // With 3 enrollees the count reads "3" and the grid gets all three.
                if(enrollInfos!=null&&enrollInfos.size()>0){
                    number.setText(""+enrollInfos.size());
                    adapter.setArrayList(enrollInfos);
                    adapter.notifyDataSetChanged();
                }else {
                    number.setText("0");
                    adapter.setArrayList(new ArrayList<EventEnrollInfo>());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }
    @SuppressLint("NewApi")
    private void downLoad(String headUrl) {
        // Glide.with rejects an activity that is already destroyed, and this runs from a network
        // callback that can arrive after the screen closed; isDestroyed needs API 17, hence the
        // lint suppression.
        if(!isDestroyed()){
            Glide.with(this)
                    .load(Utils.UrlWithHttp(headUrl))
                    .asBitmap()
                    .override(100,100)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            bitmap = resource;
                        }
                    });
        }
    }


    /**
     * 获取活动详情信息
     */
    private void getEventsDetail() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("eventId",eventId);
        // userId is added only when a saved account with a non-empty id exists; signed-out users
        // send just eventId.
        if(AccountInfo.getInstance().loadAccount()!=null&&!TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().userId)){
            params.addFormDataPart("userId",AccountInfo.getInstance().loadAccount().userId);
        }
        HttpRequestUtil.httpRequest(2, Api.getEventsDetail, params, new LoginRequestCallback() {
            @SuppressLint({"NewApi", "SetTextI18n"})
            @Override
            public void onSuccess(LoginResponse response) {
                eventsInfo = response.responseData.events;
                // downLoad is called after eventsInfo is assigned, so once bitmap is set,
                // eventsInfo is already set as well, which the share handler relies on.
                Utils.LoadPicUrl(MovementsDetail.this, eventsInfo.eventLogo, logo, "", "pic");
                downLoad(eventsInfo.eventLogo);
                title.setText(eventsInfo.eventName);
                // Empty, "0.0" and "0" all show "免费"; any other string is shown as-is, so "0.00"
                // or "12.5" appear literally.
                if(!TextUtils.isEmpty(eventsInfo.eventPrice)&&!eventsInfo.eventPrice.equals("0.0")&&!eventsInfo.eventPrice.equals("0")){
                    price.setText(eventsInfo.eventPrice);
                }else {
                    price.setText("免费");
                }
                // All times are epoch milliseconds. Before timeBegin the label depends on
                // enrollment: "报名中" if timeEnrollEnd is still ahead, else "未开始". From timeBegin up
                // to, but not including, timeEnd it is "进行中", and from timeEnd on it is "已结束".
                if(eventsInfo.timeBegin>System.currentTimeMillis()){
                    if(eventsInfo.timeEnrollEnd>System.currentTimeMillis()){
                        tagTv.setText("报名中");
                    }else {
                        tagTv.setText("未开始");
                    }
                }else if(eventsInfo.timeBegin<=System.currentTimeMillis()&&eventsInfo.timeEnd>System.currentTimeMillis()){
                    tagTv.setText("进行中");
                }else if(eventsInfo.timeEnd<=System.currentTimeMillis()){
                    tagTv.setText("已结束");
                }
                // convertDate takes seconds as a string, hence the division by 1000. When both
                // ends fall on the same MM-dd, the end shows only HH:mm. For example, 09-05 14:00
                // to 09-05 16:00 becomes "09月05日 14:00—16:00".
                String startTime = Utils.convertDate(eventsInfo.timeBegin /1000 + "","MM-dd");
                String endTime = Utils.convertDate(eventsInfo.timeEnd /1000 + "","MM-dd");
                if(startTime.equals(endTime)){
                    time.setText(Utils.convertDate(eventsInfo.timeBegin /1000 + "","MM月dd日 HH:mm")+"—"+ Utils.convertDate(eventsInfo.timeEnd /1000 + "","HH:mm"));
                }else {
                    time.setText(Utils.convertDate(eventsInfo.timeBegin /1000 + "","MM月dd日 HH:mm")+"—"+ Utils.convertDate(eventsInfo.timeEnd /1000 + "","MM月dd日 HH:mm"));
                }
                address.setText(eventsInfo.provinceName+eventsInfo.cityName+eventsInfo.areaName+eventsInfo.address);
                phone.setText(eventsInfo.eventInquiry);
                descString = eventsInfo.eventDesc;
                beforeImgs = response.responseData.beforePictureList;
                afterImgs = response.responseData.afterPictureList;
                // Only the exact flag "1" counts as enrolled. Otherwise the button is enabled
                // while enrollment is open, keeping its layout text. Once enrollment has closed it
                // is greyed out, disabled and relabelled.
                if(response.responseData.enrollFlag!=null&&response.responseData.enrollFlag.equals("1")){
                    join.setText("已报名");
                    join.setBackgroundColor(getResources().getColor(R.color.note_txt_color));
                    join.setEnabled(false);
                }else {
                    if(eventsInfo.timeEnrollEnd>System.currentTimeMillis()){
                        join.setEnabled(true);
                    }else {
                        join.setBackgroundColor(getResources().getColor(R.color.note_txt_color));
                        join.setEnabled(false);
                        join.setText("报名结束");
                    }
                }
                // Must run after the three fields above are assigned, since it copies them into
                // the fragment arguments.
                initFragment();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    private void initFragment() {
        // The review tab is added first, and only when there are after-event pictures; with just
        // the description page, the tab strip is hidden.
        if(afterImgs!=null&&afterImgs.size()>0){
            tabLayout.addTab(tabLayout.newTab().setText("活动回顾"));
            MovementsSummaryFragment summaryFragment=new MovementsSummaryFragment();
            Bundle bundle=new Bundle();
            bundle.putSerializable("imgs",afterImgs);
            summaryFragment.setArguments(bundle);
            fragmentList.add(summaryFragment);
            tabLayout.setVisibility(View.VISIBLE);
        }else {
            tabLayout.setVisibility(View.GONE);
        }
        tabLayout.addTab(tabLayout.newTab().setText("活动说明"));
        MovementsRecommendFragment recommendFragment=new MovementsRecommendFragment();
        Bundle bundle=new Bundle();
        bundle.putString("desc",descString);
        bundle.putSerializable("imgs",beforeImgs);
        recommendFragment.setArguments(bundle);
        fragmentList.add(recommendFragment);
        // BaseStatePagerAdapter receives fragmentList itself, so later clears of the list are what
        // notifyDataSetChanged in onRefresh acts on.
        fragmentAdapter =new BaseStatePagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(fragmentAdapter);
        // Syncing goes both ways: pager swipes move the selected tab, and tab taps below move the
        // pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // ViewPagerForScrollView is told the new position so it can resize itself to the
                // selected page.
                viewPager.resetHeight(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Sets the static header and the logo view. It also wires the enrollee grid so that tapping an
     * item, or the grid's empty area reported by GridViewClicked, opens MovementsJoinActivity for
     * this event.
     */
    private void initView() {
        titleTv.setText("活动详情");
        rightIv.setText("分享");
        rightIv.setVisibility(View.VISIBLE);
        Utils.setImage(this,logo,1.0,0.4);
        adapter = new MovementsLogoAdapter(this);
        peopleGrid.setAdapter(adapter);
        peopleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                intent.setClass(MovementsDetail.this,MovementsJoinActivity.class);
                intent.putExtra("eventId",eventId);
                startActivity(intent);
            }
        });
        peopleGrid.setOnTouchInvalidPositionListener(new GridViewClicked.OnTouchInvalidPositionListener() {
            @Override
            public boolean onTouchInvalidPosition(int motionEvent) {
                Intent intent=new Intent();
                intent.setClass(MovementsDetail.this,MovementsJoinActivity.class);
                intent.putExtra("eventId",eventId);
                startActivity(intent);
                // Returns true after starting the join screen.
                return true;
            }
        });
    }

    /**
     * The ids listed here must match the listeners registered in the generated binder; right_tv
     * and share share one branch.
     */
    @OnClick({R.id.back_iv, R.id.join_ll, R.id.join,R.id.right_tv,R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.join_ll:
                Intent intent=new Intent();
                intent.putExtra("eventId",eventId);
                intent.setClass(this,MovementsJoinActivity.class);
                startActivity(intent);
                break;
            case R.id.join:
                // An empty session id means signed out, so the user is sent to login and no dialog
                // is shown.
                if(TextUtils.isEmpty(Api.sessid)){
                    CommonUtils.goLogin(this);
                    return;
                }
                JoinMovementsDialog dialog=new JoinMovementsDialog(this);
                dialog.setEventId(eventId);
                dialog.show();
                break;
            case R.id.right_tv:
            case R.id.share:
                // Nothing happens until the thumbnail has loaded, which also guarantees eventsInfo
                // is set.
                if (bitmap != null) {
                    ShareDialog shareDialog=new ShareDialog(this);
                    shareDialog.setBitmap(bitmap);
                    shareDialog.setTitle("线下活动");
                    shareDialog.setContent(eventsInfo.eventName);
                    // Without a session the URL carries fromuid=0; otherwise it carries the saved
                    // account's userId, with the same typeFlag and eventId either way.
                    if(TextUtils.isEmpty(Api.sessid)){
                        shareDialog.setUrl(Api.SHARE_URL+"activity_details?fromuid="+"0"+"&typeFlag=3&eventId="+eventId);
                    }else {
                        shareDialog.setUrl(Api.SHARE_URL+"activity_details?fromuid="+AccountInfo.getInstance()
                                .loadAccount().userId+"&typeFlag=3&eventId="+eventId);
                    }
                    shareDialog.show();
                    // The window is adjusted after show(): a custom animation, and a width set to
                    // the full display width.
                    shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
                    WindowManager windowManager=getWindowManager();
                    Display display=windowManager.getDefaultDisplay();
                    WindowManager.LayoutParams lp=shareDialog.getWindow().getAttributes();
                    lp.width=display.getWidth();
                    shareDialog.getWindow().setAttributes(lp);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onRefresh(RefreshEvent event){
        // Only the "eventsDetail" type triggers a reload. Tabs, picture lists and pages are
        // emptied first so that initFragment rebuilds them from nothing, and the adapter is
        // notified before the new data arrives.
        if(event.getType().equals("eventsDetail")){
            tabLayout.removeAllTabs();
            if(beforeImgs!=null){
                beforeImgs.clear();
            }
            if(afterImgs!=null){
                afterImgs.clear();
            }
            fragmentList.clear();
            if(fragmentAdapter!=null){
                fragmentAdapter.notifyDataSetChanged();
            }
            getEventsDetail();
            getEnrollList();
        }
    }
}
