/*
 * Hosts a two-tab screen: tab 0 shows CollectionFragment and tab 1 shows BrowseRecordsFragment
 * inside a ViewPager that cannot be swiped, so pages change only through the TabLayout. The
 * top-right delete icon and "done" text act on the current tab. On tab 0 they open a confirm
 * dialog and then send a delete request to the server. On tab 1 they toggle a selection mode by
 * posting RefreshEvents. The activity exchanges EventBus events with the rest of the screen, both
 * to show or hide the icon and to run storage-permission checks, while index, isShow, isSure and
 * type hold the state these paths share.
 */
package com.jalverio.patient.activity.mine;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.adapter.FragmentAdapter;
import com.jalverio.patient.dialog.ConfirmDialog;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.RefreshEvent;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.jalverio.patient.utils.PermissionUtils;
import com.jalverio.patient.widget.MyViewPager;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能描述：我的收藏(我的收藏与我的足迹)
 */
public class CollectionRecordsActivity extends BaseActivity{
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    MyViewPager viewPager;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.right_tv)
    TextView mRightTv;

    /**
     * Tab titles, matched by position with fragmentList when both go to FragmentAdapter, so the
     * two lists must stay in the same order (0 collection, 1 footprints).
     */
    List<String> titles = new ArrayList<>();
    private List<Fragment> fragmentList=new ArrayList<>();
    FragmentAdapter fragmentAdapter;
    /**
     * Selected page, first taken from the "index" extra and then updated by onPageSelected;
     * onViewClicked and the refreshUnShow handler branch on it.
     */
    private int index;
    /**
     * True while the footprints tab is between its two clicks: set by the click that posts
     * deleteSelectRecords, cleared by the click that posts deleteSelectRecordsSure.
     */
    private boolean isSure=false;
    /**
     * Whether tab 0 should show the delete icon; written by the refreshShow/refreshUnShow events
     * and read by onPageSelected when the user returns to tab 0.
     */
    private boolean isShow=true;
    /**
     * Last non-empty event type received, kept as a field because the permission callbacks and
     * onRequestPermissionsResult read it later to pick which follow-up event to post.
     */
    private String type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_records);
        BarTextColorUtils.StatusBarLightMode(this,true);
        ButterKnife.bind(this);
        // Registered before initView and unregistered in onDestroy, so the subscriber below
        // receives events for the whole life of the screen.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        // Defaults to 0, the collection tab, when the intent carries no extra.
        index = getIntent().getIntExtra("index",0);
        mTitleTv.setText("收藏与足迹");
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.icon_delete_gray);
        // Only the text and colour are set here; whether the text or the icon is visible is
        // switched later in onViewClicked.
        mRightTv.setText("完成");
        mRightTv.setTextColor(getResources().getColor(R.color.red));

        titles.add("收藏");
        titles.add("足迹");
        fragmentList.add(new CollectionFragment());
        fragmentList.add(new BrowseRecordsFragment());

        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList, titles);

        viewPager.setNoScroll(true);//viewpager禁止滑动
        viewPager.setAdapter(fragmentAdapter);

        // The page-change listener is attached only further down, so this initial selection does
        // not run onPageSelected; index already holds the same value from the intent.
        viewPager.setCurrentItem(index);//默认在正确的位置
        // With only two pages, a limit of 2 keeps both fragments in memory when the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(2);//缓存页面数

        tabLayout.setupWithViewPager(viewPager);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Updated first so that a later click acts on the tab now visible.
                index = position;
                switch (position){
                    case 0:
                        // Tab 0 restores the icon from isShow, while tab 1 always gets the icon
                        // back whatever isShow holds.
                        if(isShow){
                            mRightIv.setVisibility(View.VISIBLE);
                            mRightIv.setEnabled(true);
                        }else{
                            mRightIv.setVisibility(View.GONE);
                            mRightIv.setEnabled(false);
                        }
                        break;
                    case 1:
                        mRightIv.setVisibility(View.VISIBLE);
                        mRightIv.setEnabled(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Icon and text share one branch, so the same tap means "delete all" on tab 0 and a step of
     * the select-then-confirm toggle on tab 1.
     */
    @OnClick({R.id.back_iv ,R.id.m_right_iv,R.id.right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv://返回按钮
                finish();
                break;
            case R.id.m_right_iv://删除按钮
            case R.id.right_tv:
                //收藏记录的操作
                if(index==0){
                    //替换按钮
                    mRightIv.setVisibility(View.VISIBLE);
                    // Tab 0 has no selection mode, so the bar is reset to the icon alone before
                    // the dialog opens.
                    mRightTv.setVisibility(View.GONE);
                    //提示框
                    ConfirmDialog confirmDialog=new ConfirmDialog(this);
                    confirmDialog.setCaption("提示");
                    confirmDialog.setMessage("确认删除所有收藏?");
                    confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Confirming sends the server request; success is reported through a
                            // toast and a "delete" event.
                            requestCollectionDelete();
                        }
                    });
                    confirmDialog.show();

                }
                //我的足迹的操作
                else if(index==1){
                    // Two-step toggle. First tap (isSure false): post deleteSelectRecords, swap
                    // the icon for the "done" text, set isSure. Second tap: post
                    // deleteSelectRecordsSure, restore the icon, clear isSure.
                    if(isSure){
                        //发通知修改状态
                        EventBus.getDefault().post(new RefreshEvent("deleteSelectRecordsSure"));
                        isSure=false;
                        mRightIv.setVisibility(View.VISIBLE);
                        mRightTv.setVisibility(View.GONE);
                    }else{
                        //发通知修改状态
                        EventBus.getDefault().post(new RefreshEvent("deleteSelectRecords"));
                        isSure=true;
                        mRightIv.setVisibility(View.GONE);
                        mRightTv.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    //删除我的收藏
    private void requestCollectionDelete() {
        // The form carries only appid and the stored account's userId, with no item id, matching
        // the dialog's "delete all" wording.
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);

        HttpRequestUtil.httpRequest(2, Api.orderDelete, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(CollectionRecordsActivity.this,"收藏商品删除成功!");
                // Posts "delete" so that other subscribers to the bus can react to the removal.
                EventBus.getDefault().post(new RefreshEvent("delete"));
            }

            @Override
            public void onDefeat(String code, String msg) {
                // Errors reported by the server go to CommonUtils.onFailure; the transport-failure
                // callback below gives no feedback.
                CommonUtils.onFailure(CollectionRecordsActivity.this, code, msg);

            }

            @Override
            public void onFailure(int errorCode, String msg) {}
        });
    }

    //删除我的足迹
    private void requestDelete() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("id", "");
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);

        HttpRequestUtil.httpRequest(2, Api.browseDelete, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(CollectionRecordsActivity.this,"我的足迹删除成功!");
                EventBus.getDefault().post(new RefreshEvent("deleteRecords"));
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(CollectionRecordsActivity.this, code, msg);

            }

            @Override
            public void onFailure(int errorCode, String msg) {}
        });
    }

    /*****
     * 功能描述：动态更改UI
     *******/
    @Subscribe
    public void onCkeckPerrmisson(RefreshEvent refreshEvent) {
        // An event with an empty type leaves type unchanged, so the checks below run again with
        // the previous type. For example, after "recordsPermission", an empty event starts the
        // permission check again.
        if (!TextUtils.isEmpty(refreshEvent.getType())) {
            type = refreshEvent.getType();
        }

        if(!TextUtils.isEmpty(type)){
            // Both permission types check the two storage permissions. If they are already
            // granted, the matching CheckPermission event is posted at once. Otherwise they are
            // requested with code checkPermission, and the answer arrives in
            // onRequestPermissionsResult.
            if (type.equals("collectionPermission") || type.equals("recordsPermission")) {
                PermissionUtils.checkMorePermissions(this, requestPermissions, new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        if (type.equals("collectionPermission")) {
                            EventBus.getDefault().post(new RefreshEvent("collectionCheckPermission"));
                        } else if (type.equals("recordsPermission")) {
                            EventBus.getDefault().post(new RefreshEvent("recordsCheckPermission"));
                        }
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        // Whether or not the user chose "don't ask again", the permissions are
                        // requested again.
                        PermissionUtils.requestMorePermissions(CollectionRecordsActivity.this, requestPermissions, CollectionRecordsActivity.checkPermission);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        PermissionUtils.requestMorePermissions(CollectionRecordsActivity.this, requestPermissions, CollectionRecordsActivity.checkPermission);
                    }
                });
            }else  if (refreshEvent.getType().equals("refreshShow")) {
                isShow=true;
                mRightIv.setVisibility(View.VISIBLE);
                mRightIv.setEnabled(true);

            } else if (refreshEvent.getType().equals("refreshUnShow")) {
                // Ignored while on tab 1, so the footprints tab keeps its icon; refreshUnShow1
                // below hides it on any tab.
                if(index!=1){
                    isShow=false;
                    mRightIv.setVisibility(View.GONE);
                    mRightIv.setEnabled(false);
                }

            } else if (refreshEvent.getType().equals("refreshShow1")) {
                isShow=true;
                mRightIv.setVisibility(View.VISIBLE);
                mRightIv.setEnabled(true);

            } else if (refreshEvent.getType().equals("refreshUnShow1")) {
                isShow=false;
                mRightIv.setVisibility(View.GONE);
                mRightIv.setEnabled(false);

            }
        }
    }

    /**
     * Request code that onRequestPermissionsResult matches to recognise this screen's request.
     */
    public final static int checkPermission = 1;
    /**
     * Write and read storage are always requested together as one group.
     */
    private static final String[] requestPermissions =
            new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case checkPermission:
                // On a grant, posts the same follow-up event as onHasPermission, chosen by type,
                // which still holds the permission type that started the request. On a denial,
                // offers to open the app settings.
                if (PermissionUtils.isPermissionRequestSuccess(grantResults)) {
                    if (type.equals("collectionPermission")) {
                        EventBus.getDefault().post(new RefreshEvent("collectionCheckPermission"));
                    } else if (type.equals("recordsPermission")) {
                        EventBus.getDefault().post(new RefreshEvent("recordsCheckPermission"));
                    }
                } else {
                    PermissionUtils.showToAppSettingDialog(CollectionRecordsActivity.this);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
