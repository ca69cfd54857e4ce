/*
 * Shows one health-knowledge article identified by the "iid" extra. onCreate reads iid and title,
 * builds the share url and calls initView, which sets up the header and starts requestInfo. The
 * response carries the article body as a JSON array of blocks. requestInfo turns these into
 * ArticleInfo objects and then into TextViews and ImageViews appended to mContentLl in order.
 * Tapping the share icon runs a storage permission check, and once the permission is held
 * showDialog opens a ShareDialog whose in-app option calls back into onShareInApp.
 */
package com.jalverio.patient.activity.home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.activity.SharePatientActivity;
import com.jalverio.patient.dialog.ShareDialog;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.ArticleInfo;
import com.jalverio.patient.model.ShareInfo;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.jalverio.patient.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.KnowledgeCallback;
import com.personal.baseutils.model.KnowledgeResp;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章详情
 */

public class ArticleDetailsActivity extends BaseActivity implements ShareDialog.OnShareInAppListener{


    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.m_article_tv)
    TextView mArticleTv;
    @BindView(R.id.m_pic_iv)
    ImageView mPicIv;
    @BindView(R.id.m_time_tv)
    TextView mTimeTv;
    @BindView(R.id.m_tip_tv)
    TextView mTipTv;
    @BindView(R.id.m_content_ll)
    LinearLayout mContentLl;


    /**
     * iid and title come from the launching intent. url is derived from iid in onCreate and is
     * used both as the share dialog's link and as the id of the in-app share.
     */
    String iid, title,url;
    private final String PERMISSION_WRITE_EXTERNAL =
            Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Request code for the storage permission; onRequestPermissionsResult reacts only to this
     * value.
     */
    private final int REQUEST_WRITE_EXTERNAL_STORAGE = 2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_details);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        iid = getIntent().getStringExtra("iid");
        title = getIntent().getStringExtra("title");
        // Example: with iid "abc", url becomes Api.SHARE_URL followed by "article_view?url=abc".
        url = Api.SHARE_URL+"article_view?url="+iid;
        initView();
    }

    private void initView(){
        mTitleTv.setText("知识详情");
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.share_gray);
        requestInfo();
    }

    @OnClick({R.id.back_iv, R.id.m_right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.m_right_iv:
                // Sharing is gated on the write-external-storage permission, so the dialog opens
                // only after the check or the request succeeds.
                requestPermissions(PERMISSION_WRITE_EXTERNAL, REQUEST_WRITE_EXTERNAL_STORAGE);
                break;
        }
    }

    /**
     * 请求文章内容
     */
    private void requestInfo(){
        RequestParams params = new RequestParams();
        // The request path embeds iid, so a null iid puts the text "null" into the path. The 4 is
        // passed to HttpRequestUtil unchanged.
        HttpRequestUtil.httpGetRequest(4, "view/v2/YOUR_APP_ID/article/"+iid+".json", params, new KnowledgeCallback() {
            @Override
            public void onSuccess(KnowledgeResp knowledgeResp) {
                mArticleTv.setText(knowledgeResp.data.item.title);
                // pub_time is parsed as a long, divided by 1000 and handed to Utils.convertDate as
                // a string. For example, "1500000000123" becomes "1500000000", because integer
                // division drops the remainder. The formatted date then goes through
                // Utils.recentDate and is shown after the source name.
                String dateTime = Utils.convertDate(Long.parseLong(knowledgeResp.data.item.pub_time) / 1000 + "", "yyyy-MM-dd HH:mm:ss");
                mTimeTv.setText( knowledgeResp.data.item.source_name + "  " + Utils.recentDate(dateTime));
                Utils.LoadPicUrl(ArticleDetailsActivity.this, knowledgeResp.data.item.source_icon, mPicIv,"","pic");
                Gson gson = new Gson();
                JsonParser parser = new JsonParser();
//                JsonParser是一个解析Json数据的工具.
                JsonArray Jarray = parser.parse(knowledgeResp.data.item.content).getAsJsonArray();
                List<ArticleInfo> lcs = new ArrayList<>();
                // Gson maps each element onto ArticleInfo, keeping the blocks in the order the
                // server sent them.
                for (JsonElement obj : Jarray) {
                    ArticleInfo cse = gson.fromJson(obj, ArticleInfo.class);
                    lcs.add(cse);
                }

                for (int i = 0; i < lcs.size(); i++) {
                    // Blocks whose type is neither "paragraphs" nor "img" add no view.
                    if(lcs.get(i).type.equals("paragraphs")){
                        TextView tv = new TextView(ArticleDetailsActivity.this);
                        tv.setText(lcs.get(i).content);
                        tv.setTextColor(context.getResources().getColor(R.color.title_color));
                        tv.setTextSize(16);
                        // The paragraph spans the full width, with 5dp of vertical padding
                        // converted to pixels by Utils.dip2px.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                        params.gravity = Gravity.CENTER;
                        tv.setPadding(0, Utils.dip2px(context,5f),0,Utils.dip2px(context,5f));
                        tv.setLayoutParams(params);
                        mContentLl.addView(tv);
                    }else if(lcs.get(i).type.equals("img")){
                        // Images wider than 200 are stretched to full width and sized by their
                        // aspect ratio; smaller ones get a fixed size instead.
                        if (Double.parseDouble(lcs.get(i).width)>200) {

                            ImageView iv = new ImageView(ArticleDetailsActivity.this);
                            mContentLl.addView(iv);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.gravity = Gravity.CENTER;
                            iv.setPadding(0, Utils.dip2px(context,5f),0,Utils.dip2px(context,5f));
                            iv.setLayoutParams(params);
                            // The ratio passed is height divided by width. For an image of width
                            // 400 and height 300 that is 0.75, passed alongside 1.0.
                            Utils.setImage(ArticleDetailsActivity.this,iv,1.0,Float.parseFloat(lcs.get(i).height)/Float.parseFloat(lcs.get(i).width));
                            iv.setAdjustViewBounds(true);
                            Utils.LoadPicUrl(ArticleDetailsActivity.this, lcs.get(i).url, iv,"","pic");
                            Log.d("######","大图,"+lcs.get(i).url);
                        }else{
                            final ImageView imageView = new ImageView(ArticleDetailsActivity.this);
                            mContentLl.addView(imageView);
                            imageView.setPadding(0, Utils.dip2px(context,5f),0,Utils.dip2px(context,5f));
                            // LayoutParams takes pixels, so both reported dimensions are doubled
                            // and used as raw pixel counts: a 100 by 80 image becomes a 200 by 160
                            // pixel view.
                            imageView.setLayoutParams(new LinearLayout.LayoutParams((int) (Double.parseDouble(lcs.get(i).width)*2),(int) (Double.parseDouble(lcs.get(i).height)*2)));
                            Utils.LoadPicUrl(ArticleDetailsActivity.this, lcs.get(i).url, imageView,"","pic");
                            Log.d("######","小图,"+lcs.get(i).url);
                        }
                    }
                    // This runs once per block, so the tip appears whenever the content holds at
                    // least one block and stays hidden for an empty array.
                    mTipTv.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {
            }
        });
    }

    /**
     * 动态获取权限
     */
    private void requestPermissions(final String requestPermission, final int type){
        // Both refusal callbacks ask for the permission again with REQUEST_WRITE_EXTERNAL_STORAGE,
        // so the answer arrives in onRequestPermissionsResult.
        PermissionUtils.checkPermission(ArticleDetailsActivity.this, requestPermission, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                showDialog();
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                PermissionUtils.requestPermission(ArticleDetailsActivity.this, requestPermission,  REQUEST_WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermissionUtils.requestPermission(ArticleDetailsActivity.this, requestPermission,  REQUEST_WRITE_EXTERNAL_STORAGE);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode){
            case REQUEST_WRITE_EXTERNAL_STORAGE:
                // A granted result opens the share dialog; otherwise
                // PermissionUtils.showToAppSettingDialog is shown.
                if (PermissionUtils.isPermissionRequestSuccess(grantResults)) {
                    showDialog();
                } else {
                    PermissionUtils.showToAppSettingDialog(ArticleDetailsActivity.this);
                }

                break;
        }
    }

    private void showDialog() {
        // The dialog shares title as its content and url as its link. This activity is registered
        // as its listener, so the in-app option lands in onShareInApp.
        final ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setTitle("健康知识");
        shareDialog.setMore(true);
        shareDialog.setListener(this);
        shareDialog.setContent(title);
        shareDialog.setUrl(url);
        shareDialog.show();

        //设置显示动画
        Window window = shareDialog.getWindow();
        // The window is fetched after show(), and the animation style and full-screen sizing are
        // applied to that window.
        window.setWindowAnimations(R.style.dialog_animstyle);

        Utils.setDialogFullScreen(this, shareDialog);
    }

    @Override
    public void onShareInApp() {
        Intent intent = new Intent(this, SharePatientActivity.class);
        ShareInfo shareinfo = new ShareInfo();
        // The in-app share carries the article url as its id and the current user's id from
        // AccountInfo. Gson serialises it into the "text" extra passed to SharePatientActivity.
        shareinfo.id = url;
        shareinfo.userId = AccountInfo.getInstance().loadAccount().userId;
        shareinfo.title = "健康知识";
        shareinfo.startId = "";
        shareinfo.logo = Api.PIC_URL+Api.shareLogo;
        shareinfo.brief = title;
        shareinfo.stype = "6";
        Gson gson = new Gson();
        intent.putExtra("text", gson.toJson(shareinfo));
        startActivity(intent);
    }

    @Override
    public void onShareOutApp() {

    }

    @Override
    public void onCancelOutApp() {

    }
}
