/*
 * Runs the settings screen: it shows the image cache size, the app version and an audio-playback
 * switch, and it routes taps on its rows to other screens, to cache clearing, to an update check
 * or to login and logout. onCreate inflates the layout, binds the views and then fills them in
 * initView, while onResume sets the login button text again each time the screen returns, so it
 * matches account changes made elsewhere. The update check goes through requestPermissions and
 * PermissionUtils, and onRequestPermissionsResult finishes that path after the system dialog.
 * Logout clears the session id, removes the push account, clears AccountInfo, logs out of ILive
 * and posts a RefreshEvent.
 */
package com.jalverio.patient.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.activity.login.LoginActivity;
import com.jalverio.patient.activity.message.MessageEvent;
import com.jalverio.patient.activity.message.RequestInstallMsg;
import com.jalverio.patient.download.UpdateAppManager;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.RefreshEvent;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.utils.GlideCacheUtil;
import com.personal.baseutils.utils.Utils;
import com.suke.widget.SwitchButton;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述:设置
 */

public class SetActivity extends BaseActivity {

    /**
     * Permission the update check needs before it runs; the check is requested here and again
     * after a denial.
     */
    private final String PERMISSION_WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * Request code handed to the system and matched in onRequestPermissionsResult, so it must
     * differ from any other request code this activity uses.
     */
    private final int REQUEST_COD_WRITE_EXTERNAL_STORAGE = 2;
    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.feedback_rl)
    RelativeLayout mFeedbackRl;
    @BindView(R.id.clean_rl)
    RelativeLayout mCleanRl;
    @BindView(R.id.cache_tv)
    TextView mCacheTv;
    @BindView(R.id.about_us_rl)
    RelativeLayout mAboutUsRl;
    @BindView(R.id.push_notice_rl)
    RelativeLayout mPushNoticeRl;
    @BindView(R.id.share_rl)
    RelativeLayout mShareRl;
    @BindView(R.id.score_rl)
    RelativeLayout mScoreRl;
    @BindView(R.id.m_check_rl)
    RelativeLayout mCheckRl;
    @BindView(R.id.m_check_tv)
    TextView mCheckTv;
    @BindView(R.id.login_btn)
    TextView mLoginBtn;
    @BindView(R.id.swbtnIsplayAudio)
    SwitchButton swbtnIsplayAudio;
    /**
     * Last cache-size text read from GlideCacheUtil, read again after the cache is cleared.
     */
    String size;


    /**
     * 初始化View
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and initView must follow binding because it uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("设置");
        size = GlideCacheUtil.getInstance().getCacheSize(this);
        mCacheTv.setText(size);
        mCheckTv.setText(Utils.getVersionName(this));
        // The saved state is applied before the listener is attached, so this setChecked call does
        // not write the same value back through setplayAudio.
        swbtnIsplayAudio.setChecked(MessageEvent.getplayAudio());
        swbtnIsplayAudio.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                MessageEvent.setplayAudio(isChecked);
            }
        });
    }

    @OnClick({R.id.back_iv, R.id.about_us_rl, R.id.login_btn, R.id.score_rl, R.id.push_notice_rl, R.id.m_check_rl, R.id.clean_rl, R.id.share_rl, R.id.feedback_rl})
    public void onViewClicked(View view) {
        // One Intent per click; only the branches that start another screen use it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.feedback_rl:
                intent.setClass(this, FeedBackActicity.class);
                startActivity(intent);
                break;
            case R.id.clean_rl:
                // The size is read again right after clearing, so the label shows the new value
                // without leaving the screen.
                GlideCacheUtil.getInstance().clearImageAllCache(this);
                size = GlideCacheUtil.getInstance().getCacheSize(this);
                mCacheTv.setText(size);
                break;
            case R.id.about_us_rl:
                intent.setClass(this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.m_check_rl: //检测
                // The update check is started only through the storage-permission path, never
                // directly from the click.
                requestPermissions(REQUEST_COD_WRITE_EXTERNAL_STORAGE, PERMISSION_WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.share_rl:
                intent.setClass(this, ShareActivity.class);
                startActivity(intent);
                break;
            case R.id.push_notice_rl:
                intent.setClass(this, PushActivity.class);
                startActivity(intent);
                break;


            case R.id.login_btn:
                // An existing account makes this button log out; without one it opens the login
                // screen.
                if (AccountInfo.getInstance().isExist()) {
                    // The session id is emptied first, so requests made after this point carry no
                    // session.
                    Api.sessid = "";
                    mLoginBtn.setText("登录");
                    //解绑信鸽推送账号
                    XGPushManager.delAccount(this, AccountInfo.getInstance().loadAccount().userId + "-" + AccountInfo.getInstance().loadAccount().mobile, new XGIOperateCallback() {

                        @Override
                        public void onSuccess(Object data, int flag) {
                            Log.e("messaging", "unregisterPush::onSuccess : i is " + flag + ", o is " + data.toString());
                        }

                        @Override
                        public void onFail(Object data, int errCode, String msg) {
                            Log.e("messaging", "unregisterPush::onFail : i is " + errCode + ", o is " + data + ";s = " + msg);
                        }
                    });

                    // The account is cleared only after delAccount has built the push alias from
                    // userId and mobile, because clearing it first would lose those values.
                    AccountInfo.getInstance().clearAccount();
                    //ILive SDK登出
                    ILiveLoginManager.getInstance().iLiveLogout(new ILiveCallBack() {
                        @Override
                        public void onSuccess(Object data) {
                            Log.e("@@@@@@@@@@@@@", String.valueOf(data));
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            Log.e("@@@@@@@@@@@@@", module + "," + errCode + errMsg);
                        }
                    });
                    // Tells subscribers that user info changed, so screens that show it can reload
                    // it.
                    EventBus.getDefault().post(new RefreshEvent("userinfo"));
                } else {
                    // The button text is not changed here; onResume sets it when the user returns
                    // from LoginActivity.
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The text is checked on every resume, not only in onCreate, because login happens in
        // another activity.
        if (AccountInfo.getInstance().isExist()) {
            mLoginBtn.setText("退出登录");
        } else {
            mLoginBtn.setText("登录");
        }
    }


    /**
     * 请求授权
     *
     * @param requestCode
     * @param permission
     */
    private void requestPermissions(final int requestCode, String permission) {
        // PermissionUtils reports one of three outcomes; only an already granted permission starts
        // the update check at once.
        PermissionUtils.checkPermission(this, permission, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                Log.e("################", "onHasPermission");
                new UpdateAppManager(SetActivity.this, false).getUpdateMsg();

            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                Log.e("################", "onUserHasAlreadyTurnedDown");
                // After a plain denial the permission is asked for again with the same request
                // code, so the answer arrives in onRequestPermissionsResult.
                PermissionUtils.requestPermission(SetActivity.this, PERMISSION_WRITE_EXTERNAL_STORAGE, requestCode);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                Log.e("################", "onUserHasAlreadyTurnedDownAndDontAsk");
                PermissionUtils.requestPermission(SetActivity.this, PERMISSION_WRITE_EXTERNAL_STORAGE, requestCode);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] strings, @NonNull int[] grantResults) {
        Log.e("################", "requestCode");
        // Only the storage request code is handled; any other code is ignored.
        switch (requestCode) {
            case REQUEST_COD_WRITE_EXTERNAL_STORAGE:
                // If the permission is granted, the update check starts; if it is denied, the user
                // is sent toward the app settings instead.
                if (PermissionUtils.isPermissionRequestSuccess(grantResults)) {

                    new UpdateAppManager(SetActivity.this, false).getUpdateMsg();
                } else {
                    PermissionUtils.showToAppSettingDialog(this);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Closes this screen on the main thread when a RequestInstallMsg is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestInstallMsg(RequestInstallMsg installMsg) {


        finish();

    }
}
