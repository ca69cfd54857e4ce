/*
 * Shows a group's QR-code card and shares it. onCreate reads the group id, logo path and name from
 * the launching intent, binds the views, then calls initView, which must run after
 * ButterKnife.bind because it writes into the bound views. initView loads the logo and name, then
 * reuses or creates a cached JPEG that encodes an apply link with the current user id and group
 * id. It shows that image with Glide and wraps it in umImage. Each share tap sends umImage to one
 * platform, and umShareListener toasts the outcome using getPlatformName for the label.
 */
package com.jalverio.patient.activity.message;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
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
import com.jalverio.patient.utils.QRCodeUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

public class GroupZxingActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.m_code_iv)
    ImageView mCodeIv;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.name)
    TextView name;
    private String passGroupId;
    private String logoPath;
    private String nameString;
    /**
     * Set only in initView, and only when a QR file exists or was just created; otherwise it stays
     * null and is passed as-is to every share.
     */
    UMImage umImage;

    /**
     * One listener serves all four share buttons. onStart does nothing, and the other callbacks
     * only show a toast made of the platform label plus a fixed suffix.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.show(context, getPlatformName(platform.toString()) + "分享成功了");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show(context, getPlatformName(platform.toString()) + "分享失败了");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.show(context, getPlatformName(platform.toString()) + "分享取消了");
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_zxing);
        ButterKnife.bind(this);
        passGroupId = getIntent().getStringExtra("passGroupId");
        logoPath = getIntent().getStringExtra("logo");
        Log.i("@@@@@@@@@@@", logoPath);
        nameString = getIntent().getStringExtra("name");
        titleTv.setText("群二维码名片");
        initView();
    }

    @OnClick({R.id.back_iv, R.id.m_wechat_ll, R.id.m_qq_ll, R.id.m_circle_ll, R.id.m_qzone_ll})
    public void onViewClicked(View view) {
        // Every share case builds a new ShareAction with the same listener and umImage; only the
        // platform and the text differ.
        switch (view.getId()) {
            case R.id.back_iv:
                this.finish();
                break;
            case R.id.m_wechat_ll:
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .withText("微信分享")
                        .withMedia(umImage)
                        .share();
                break;
            case R.id.m_qq_ll:
                new ShareAction(this).setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)
                        .withMedia(umImage)
                        .withText("QQ分享")
                        .share();
                break;
            case R.id.m_circle_ll:
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .withMedia(umImage)
                        .withText("朋友圈分享")
                        .share();
                break;
            case R.id.m_qzone_ll:
                new ShareAction(this).setPlatform(SHARE_MEDIA.QZONE)
                        .setCallback(umShareListener)
                        .withText("QQ空间分享")
                        .withMedia(umImage)
                        .share();
                break;
        }
    }


    @SuppressLint("NewApi")
    private void initView() {
        Utils.LoadPicUrl(this, logoPath, logo, "", "head");
        name.setText(nameString);
        // There is one file per user and group id: user id "7" with passGroupId "12" gives
        // qr_7_12.jpg under the app file root, so later visits skip encoding.
        String path = Utils.getFileRoot(this) + File.separator + "qr_" + AccountInfo.getInstance()
                .loadAccount().userId + "_" + passGroupId + ".jpg";
        // Starts true so that an already existing file is shown without calling createQRImage.
        boolean isCreate = true;
        String share = Api.APPLY_URL + "?fromuid=" + AccountInfo.getInstance()
                .loadAccount().userId + "&groupId=" + passGroupId;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.share_logo);
        if (!new File(path).exists()) {
            // Encodes the link as a 400x400 image with share_logo passed in and writes it to path;
            // a false result skips the display and umImage steps below.
            isCreate = QRCodeUtil.createQRImage(this, "black", share, 400, 400, bitmap, path);
        }
        if (isCreate) {
            Uri uri = Uri.fromFile(new File(path));
            Glide.with(this).load(uri).into(mCodeIv);
            umImage = new UMImage(this, BitmapFactory.decodeFile(path));
        }
    }

    /**
     * Maps the enum's toString name to a display label, e.g. "WEIXIN_CIRCLE" to "朋友圈". Any other
     * name gives an empty string, so the toast shows only its suffix.
     */
    private String getPlatformName(String name) {
        String platform = "";
        if (name.equals("QQ")) {
            platform = "QQ";
        } else if (name.equals("QZONE")) {
            platform = "QQ空间";
        } else if (name.equals("WEIXIN")) {
            platform = "微信";
        } else if (name.equals("WEIXIN_CIRCLE")) {
            platform = "朋友圈";
        }
        return platform;
    }
}
