/*
 * Shows a grid of share targets and sends a web link, with title, text and thumbnail, to the
 * chosen social platform through the Umeng share API, or hands an in-app share to a listener.
 * Callers set the flags, texts, url and image through the setters before the dialog is shown,
 * because onCreate reads the flags and image once to pick the grid list and a fallback thumbnail.
 * A grid tap is mapped onto one fixed option index, builds a UMWeb and starts a ShareAction.
 * umShareListener reports the outcome of that action as a toast, and the dialog is dismissed.
 */
package com.jalverio.patient.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.jalverio.patient.R;
import com.jalverio.patient.adapter.ShareAdapter;
import com.jalverio.patient.model.Global;
import com.jalverio.patient.utils.CommonUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareDialog extends Dialog {
    Context context;
    /**
     * Labels and icons are parallel arrays: index i of a label list goes with index i of its icon
     * list, and each pair must keep the option order that onShareClick expects.
     */
    String[] infos = new String[]{"微信", "朋友圈", "QQ", "QQ空间"};
    int[] imags = new int[]{R.drawable.umeng_socialize_wechat, R.drawable.umeng_socialize_wxcircle,
            R.drawable.umeng_socialize_qq, R.drawable.umeng_socialize_qzone};

    /**
     * This five-item list is the full order used by the switch in onShareClick: 0 in-app, 1
     * WeChat, 2 Moments, 3 QQ, 4 Qzone.
     */
    String[] infos_more = new String[]{"应用内分享", "微信", "朋友圈", "QQ", "QQ空间"};
    int[] imags_more = new int[]{R.drawable.share_to_patient, R.drawable.umeng_socialize_wechat, R.drawable.umeng_socialize_wxcircle,
            R.drawable.umeng_socialize_qq, R.drawable.umeng_socialize_qzone};

    /**
     * The person list drops Moments and Qzone, leaving in-app, WeChat and QQ.
     */
    String[] infos_person = new String[]{"应用内分享", "微信", "QQ"};
    int[] imags_person = new int[]{R.drawable.share_to_patient, R.drawable.umeng_socialize_wechat, R.drawable.umeng_socialize_qq};

    @BindView(R.id.share_cancle_tv)
    ImageView mCancleTv;
    @BindView(R.id.share_gv)
    GridView mShareGv;
    boolean isPerson = false;
    ShareAdapter shareAdapter;
    String url;
    String title;
    String content;
    String thumb;
    UMWeb web;
    UMImage umImage;
    /**
     * Picks the fallback thumbnail in initView and the title prefix for Moments shares;
     * onShareClick calls equals on it, so it must not be set to null.
     */
    String from = "0";
    boolean isMore = false;

    public void setPerson(boolean person) {
        isPerson = person;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    /**
     * Replaces any image set earlier by setThumb; whichever of the two is called last wins.
     */
    public void setBitmap(Bitmap bitmap) {
        umImage = new UMImage(context, bitmap);
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public ShareDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    /**
     * A null or blank thumb leaves any earlier image in place, and initView then falls back to a
     * bundled icon if no image was set.
     */
    public void setThumb(String thumb) {
        this.thumb = thumb;
        if (thumb != null && !TextUtils.isEmpty(thumb)) {
            umImage = new UMImage(context, thumb);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        // Binding must come after setContentView so that mShareGv and mCancleTv can be found in
        // the inflated layout.
        ButterKnife.bind(this);
        Config.DEBUG = true;
        initView();
    }

    public interface OnShareInAppListener {
        void onShareInApp();

        void onShareOutApp();

        void onCancelOutApp();
    }

    private OnShareInAppListener listener;

    public void setListener(OnShareInAppListener mListener) {
        this.listener = mListener;
    }

    private void initView() {
        // isMore wins over isPerson when both are set, and onShareClick applies the same priority
        // when it maps positions.
        if (isMore) {
            shareAdapter = new ShareAdapter(context, infos_more, imags_more);
            mShareGv.setAdapter(shareAdapter);
        } else if (isPerson) {
            shareAdapter = new ShareAdapter(context, infos_person, imags_person);
            mShareGv.setAdapter(shareAdapter);
        } else {
            shareAdapter = new ShareAdapter(context, infos, imags);
            mShareGv.setAdapter(shareAdapter);
        }

        // This branch runs only when neither setBitmap nor a non-blank setThumb supplied an image;
        // the bundled icon then depends on from, e.g. from "ticket" gives the coupon icon.
        if (umImage == null) {
            if (Utils.isEmpty(thumb)) {
                if ("classroom".equals(from)) {
                    umImage = new UMImage(context,
                            R.mipmap.icon_share_classroom);
                } else if ("interloution".equals(from)) {
                    umImage = new UMImage(context,
                            R.mipmap.icon_share_interloution);
                } else if ("ticket".equals(from)) {
                    umImage = new UMImage(context,
                            R.mipmap.icon_share_coupon);
                } else {
                    umImage = new UMImage(context,
                            R.mipmap.icon_share_logo);
                }

            } else {
                umImage = new UMImage(context,
                        R.mipmap.icon_share_logo);
            }
        }
        Log.e("############", "!!!!!!!!title==" + title + "thumb==" + thumb + ";content=" + content + ",url=" + url);
    }

    @OnItemClick(R.id.share_gv)
    void onShareClick(int position) {
        // Map the grid position onto the full option list (in-app, WeChat, Moments, QQ, Qzone)
        if (!isMore && !isPerson) {
            // The default grid has no in-app item, so position 0 (WeChat) becomes 1 and position 3
            // (Qzone) becomes 4.
            position += 1;
        }
        // The person grid is in-app, WeChat, QQ: positions 0 and 1 already match, and position 2
        // (QQ) becomes 3 so that it skips Moments.
        if (!isMore && isPerson && position > 1) {
            position += 1;
        }
        // Each share case casts context to Activity, so the dialog must be built with an Activity
        // as its context.
        switch (position) {
            case 1:
                // The tag is set before both WeChat shares but not before the QQ ones.
                Global.WX_TAG = "share";
                web = new UMWeb(url);
                web.setTitle(title);
                web.setDescription(content);
                web.setThumb(umImage);
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener)
                        .withText("微信分享").withMedia(web).share();
                dismiss();
                break;
            case 2:
                Global.WX_TAG = "share";
                web = new UMWeb(url);
                // Moments gets no description; its title is content with a prefix chosen by from,
                // e.g. from "classroom" gives "课堂：" followed by the content.
                if (from.equals("shop")) {
                    web.setTitle("产品：" + content);
                } else if (from.equals("classroom")) {
                    web.setTitle("课堂：" + content);
                } else if (from.equals("interloution")) {
                    web.setTitle("问答：" + content);
                } else if (from.equals("knowledge")) {
                    web.setTitle("知识：" + content);
                } else {
                    web.setTitle(content);
                }
                web.setThumb(umImage);
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener)
                        .withText("微信分享").withMedia(web).share();
                dismiss();
                break;
            case 3:
                web = new UMWeb(url);
                web.setTitle(title);
                web.setDescription(content);
                web.setThumb(umImage);
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QQ)
                        .withText("分享开始喽").withMedia(web).setCallback(umShareListener).share();
                dismiss();
                break;
            case 4:
                web = new UMWeb(url);
                web.setTitle(title);
                web.setDescription(content);
                web.setThumb(umImage);
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QZONE)
                        .withText("hello").withMedia(web).setCallback(umShareListener).share();
                dismiss();
                break;
            case 0:
                // Without a session the user is sent to login and the dialog stays open; with a
                // session the listener, if one is set, handles the in-app share before the dialog
                // is dismissed.
                if (Utils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin(context);
                } else {
                    if (listener != null)
                        listener.onShareInApp();
                    dismiss();
                }
                break;
        }
    }

    @OnClick(R.id.share_cancle_tv)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * Reports the final outcome of each ShareAction as a toast that names the platform through
     * getPlatformName; onStart does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.show(context, getPlatformName(platform.toString()) + "分享成功了");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show(context, getPlatformName(platform.toString()) + "分享失败了");
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.d("plat", "分享取消了" + platform);
            ToastUtil.show(context, getPlatformName(platform.toString()) + "分享取消了");
        }
    };

    /**
     * Turns a SHARE_MEDIA name into its display label for the toasts; a name outside the four
     * handled ones gives an empty label, so the toast shows only the status text.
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
