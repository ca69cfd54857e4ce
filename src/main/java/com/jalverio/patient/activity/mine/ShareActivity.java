/*
 * Shows a share screen that builds an invitation link tagged with the current user's id and
 * renders it as a QR code image saved under the app's files directory. The same link can be shared
 * as a web card to WeChat, WeChat Moments, QQ or QQ Zone through the Umeng ShareAction API.
 * onCreate binds the views first, then initView fills url, title and content, which every click
 * branch and the share listener read later. onActivityResult forwards results to UMShareAPI, and a
 * storage-permission check runs after the view is set up.
 */
package com.jalverio.patient.activity.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.PermissionUtils;
import com.jalverio.patient.utils.QRCodeUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

/*
 分享给好友
 */
public class ShareActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_code_iv)
    ImageView mCodeIv;
    /**
     * Invitation link built in initView; it is both encoded into the QR code and used as the
     * target of every share card.
     */
    String url;
    /**
     * title and content are set once in initView and copied into each web card when a share button
     * is clicked.
     */
    String title, content, thumb;
    /**
     * umImage holds the bundled share logo and serves as the thumbnail of every share card.
     */
    UMImage umImage, image;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Binding must come before initView, because initView writes to mTitleTv and mCodeIv,
        // which are null until bound.
        ButterKnife.bind(this);
        initView();
        // Runs after initView, so QR generation does not wait for the permission outcome.
        requestPermissions();
    }

    private void initView() {
        umImage = new UMImage(this, R.mipmap.icon_share_logo);
        mTitleTv.setText("分享给好友");
        title = "青禾医联";
        content = "通过社区医生为社区用户提供持续健康服务,连接社区医生和用户，提供医患沟通、健康知识、健康数据、慢性病管理以及健康商城的平台。\n作为健康医疗资源的分发商，青禾医联对接丰富的医生、内容、数据和健康用品，并通过落地的社区服务，\n为患者提供终身持续的健康监测、跟踪和医护服务";

        // The file name carries the current time in milliseconds, so each call targets a new name
        // under the root chosen by getFileRoot.
        String path = getFileRoot(this) + File.separator + "riwise_" + System.currentTimeMillis() + ".jpg";
        boolean createSuccess = true;
        // Without a stored account the link uses fromuid=0; with a stored userId of 42 it becomes
        // APPLY_URL?fromuid=42.
        if (AccountInfo.getInstance().isExist()) {
            url = Api.APPLY_URL + "?fromuid=" + AccountInfo.getInstance().loadAccount().userId;
        } else {
            url = Api.APPLY_URL + "?fromuid=" + "0";
        }
        Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        File file = new File(path);
        if (!file.exists()) {
            // Generation only runs when the file is absent; otherwise createSuccess stays true and
            // the existing file is shown. It asks for a 300 by 300 black code of url, passes the
            // logo bitmap, and writes the result to path.
            createSuccess = QRCodeUtil.createQRImage(this, "black", url, 300, 300,
                    logoBitmap, path);
        }
        // If QR creation reports failure, the ImageView is left empty.
        if (createSuccess) {
            Uri uri = Uri.fromFile(new File(path));
            // The image is loaded from the written file through a file Uri, so no bitmap from
            // generation is kept here.
            Glide.with(this).load(uri).into(mCodeIv);
        }
    }

    /**
     * Prefers the app-specific external files directory when external storage is mounted. It falls
     * back to the internal files directory when storage is unmounted or getExternalFilesDir
     * returns null.
     */
    private String getFileRoot(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                return external.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * All four share buttons build the same web card from url, title, content and umImage. They
     * differ only in the platform and the text passed to withText, and results come back through
     * umShareListener.
     */
    @OnClick({R.id.back_iv, R.id.m_wechat_ll, R.id.m_circle_ll, R.id.m_qq_ll, R.id.m_qzone_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv: {
                finish();
                break;
            }
            case R.id.m_wechat_ll: {
                UMWeb web = new UMWeb(url);//实例化UMWeb对象
                web.setTitle(title);
                web.setDescription(content);
                web.setThumb(umImage);// 缩略图
                new ShareAction(ShareActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener)
                        .withText("微信分享")
                        .withMedia(web)
                        .share();
                break;
            }
            case R.id.m_circle_ll: {
                UMWeb web = new UMWeb(url);//实例化UMWeb对象
                web.setTitle(title);
                web.setDescription(content);
                web.setThumb(umImage);// 缩略图
                new ShareAction(ShareActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener)
                        .withText("朋友圈分享")
                        .withMedia(web)
                        .share();
                break;
            }
            case R.id.m_qq_ll: {
                UMWeb web = new UMWeb(url);//实例化UMWeb对象
                web.setTitle(title);
                web.setDescription(content);
                web.setThumb(umImage);// 缩略图
                new ShareAction(ShareActivity.this).setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener)
                        .withText("QQ分享")
                        .withMedia(web)
                        .share();
                break;
            }
            case R.id.m_qzone_ll: {
                UMWeb web = new UMWeb(url);//实例化UMWeb对象
                web.setTitle(title);
                web.setDescription(content);
                web.setThumb(umImage);// 缩略图
                new ShareAction(ShareActivity.this).setPlatform(SHARE_MEDIA.QZONE).setCallback(umShareListener)
                        .withText("QQ空间分享")
                        .withMedia(web)
                        .share();
                break;
            }
        }
    }

    /**
     * One callback serves every share. Each toast names the platform through getPlatformName, so a
     * platform it does not map shows a toast that begins with a space.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            ToastUtil.show(ShareActivity.this, getPlatformName(platform.toString()) + " 分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show(ShareActivity.this, getPlatformName(platform.toString()) + " 分享失败啦");
            // t may be null, so the message is logged only when a throwable is present.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.show(ShareActivity.this, getPlatformName(platform.toString()) + " 分享取消了");
        }
    };

    /**
     * 获取分享的平台名称
     */
    private String getPlatformName(String resultPlatformName) {
        // Matches the SHARE_MEDIA names from platform.toString(); for example WEIXIN_CIRCLE maps
        // to 朋友圈, and any other name returns the empty starting value.
        String platformName = "";
        if (resultPlatformName.equals("QQ")) {
            platformName = "QQ";
        } else if (resultPlatformName.equals("QZONE")) {
            platformName = "QQ空间";
        } else if (resultPlatformName.equals("WEIXIN")) {
            platformName = "微信";
        } else if (resultPlatformName.equals("WEIXIN_CIRCLE")) {
            platformName = "朋友圈";
        }
        return platformName;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding here lets the share SDK deliver the platform app's outcome to
        // umShareListener.
        UMShareAPI.get(ShareActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * If the permission is already held, nothing happens. On either denial path it requests again
     * with REQUEST_WRITE_EXTERNAL_STORAGE, and the answer arrives in onRequestPermissionsResult.
     */
    private void requestPermissions() {
        PermissionUtils.checkPermission(ShareActivity.this, PERMISSION_WRITE_EXTERNAL,
                new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        PermissionUtils.requestPermission(ShareActivity.this, PERMISSION_WRITE_EXTERNAL,
                                REQUEST_WRITE_EXTERNAL_STORAGE);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        PermissionUtils.requestPermission(ShareActivity.this, PERMISSION_WRITE_EXTERNAL,
                                REQUEST_WRITE_EXTERNAL_STORAGE);
                    }
                });
    }

    /**
     * Permission checked and requested by requestPermissions; request code 1 identifies its answer
     * in onRequestPermissionsResult.
     */
    private final String PERMISSION_WRITE_EXTERNAL = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private final int REQUEST_WRITE_EXTERNAL_STORAGE = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_WRITE_EXTERNAL_STORAGE: {
                // When the grant fails, the user is offered a dialog toward app settings instead
                // of being asked again.
                if (!PermissionUtils.isPermissionRequestSuccess(grantResults)) {
                    PermissionUtils.showToAppSettingDialog(this);
                }
                break;
            }
        }
    }
}
