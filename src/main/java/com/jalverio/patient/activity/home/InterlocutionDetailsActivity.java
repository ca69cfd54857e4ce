/*
 * Shows one question topic: the asker's name and avatar, the question text with an inline icon,
 * the reward, photos, time, answer and booking counts, and the list of expert replies. initView
 * wires the views and calls getAskTopicDetial, whose success callback fills every view and the
 * reply list. Almost every later action (accepting an answer, paying, event-bus events and
 * activity results) ends by calling it again to reload. The reply adapter reports likes through a
 * listener and the end of a preview through uiHandler, whose message stores replyId and opens a
 * confirm dialog leading to acceptAnswer or to requestOrder and Pay.
 */
package com.jalverio.patient.activity.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.jalverio.patient.R;
import com.jalverio.patient.activity.PayActivity;
import com.jalverio.patient.activity.SharePatientActivity;
import com.jalverio.patient.activity.store.PayStatusActivity;
import com.jalverio.patient.adapter.HomeQuestionPhotoAdapter;
import com.jalverio.patient.adapter.InterlocutionDetailsAdapter;
import com.jalverio.patient.dialog.ChoosePayDialog;
import com.jalverio.patient.dialog.ConfirmDialog;
import com.jalverio.patient.dialog.InterlocutionDialog;
import com.jalverio.patient.dialog.ShareDialog;
import com.jalverio.patient.listener.OnChooseListenner;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.RefreshEvent;
import com.jalverio.patient.model.ShareInfo;
import com.jalverio.patient.utils.AppPay;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.CenterAlignImageSpan;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.jalverio.patient.utils.NetMediaManager;
import com.jalverio.patient.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.AskTopicAddInfo;
import com.personal.baseutils.model.AskTopicMedia;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.OrderInfo;
import com.personal.baseutils.model.UserInfoInterlocution;
import com.personal.baseutils.model.askTopicReplyInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.GridViewForScrollView;
import com.umeng.socialize.UMShareAPI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 问答详情页
 */

public class InterlocutionDetailsActivity extends PayActivity implements ShareDialog.OnShareInAppListener {
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.img_Head_details)
    ImageView img_Head;
    @BindView(R.id.tv_name_details)
    TextView tv_name;
    @BindView(R.id.tv_contont)
    TextView tv_contont;
    @BindView(R.id.tv_Price)
    TextView tv_Price;
    @BindView(R.id.m_sub_type_photo)
    GridViewForScrollView m_sub_type_photo;
    @BindView(R.id.tv_time_remark)
    TextView tv_time_remark;
    @BindView(R.id.tv_openCount)
    TextView tv_openCount;
    @BindView(R.id.tv_yuy)
    TextView tv_yuy;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.wd_qa_list)
    ListView wd_qa_list;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.answer_ll)
    LinearLayout answerLl;
    String addlike;
    /**
     * Topic returned by the last detail request; it stays null until the first success, so the
     * photo-grid click, share() and onShareInApp depend on that request having finished.
     */
    public AskTopicAddInfo askTopicAdd;
    InterlocutionDetailsAdapter adapter;
    private HomeQuestionPhotoAdapter photoAdapter;
    private Context context = this;
    /**
     * Replaced by the server's reply list on every reload, so positions passed by the adapter and
     * list clicks index the same items the adapter was given.
     */
    List<askTopicReplyInfo> askTopicReplyInfoList = new ArrayList<>();
    ConfirmDialog confirmDialog;
    InterlocutionDialog interloutionDialog;
    private OrderInfo orderInfo;
    /**
     * title, content, positiveText and negativeText are filled by showDialog; replyId is set from
     * uiHandler messages and then read by acceptAnswer and requestOrder.
     */
    String content, title, positiveText, negativeText, replyId;
    float tmoney;
    /**
     * Fixed amount sent as TotalAmount in requestOrder and shown by the pay dialog; tmoney holds
     * its float value for Pay.
     */
    String totalprice = "1";
    /**
     * Checked in onRestart, where the value "1" triggers a reload and resets it to "0".
     */
    String payflag = "0";
    /**
     * Set to true only when the viewer is the asker and one of the replies has chosenByAsk == 1;
     * it is passed to the reply screen as "caina".
     */
    private boolean haveCaiNa = false;
    @BindView(R.id.right_tv)
    TextView rightTv;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interlocutiondetails);
        BarTextColorUtils.StatusBarLightMode(this,
                true);//状态栏颜色设置黑色
        ButterKnife.bind(this);
        // Keeps the reply list from taking focus.
        wd_qa_list.setFocusable(false);
        statusBarView.setVisibility(View.GONE);
        // Registration is paired with the unregister call in onDestroy; onRefreshEvent receives
        // payment and refresh events while the activity is alive.
        EventBus.getDefault().register(this);
        initView();
    }

    @OnClick(R.id.right_tv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_tv:
                // Asking a question requires a session; without one the user is sent to log in.
                if (Utils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin(this);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(InterlocutionDetailsActivity.this, InterlocutionAddActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    private void initView() {
        titleTv.setText("问答");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("我要提问");
        rightTv.setTextColor(getResources().getColor(R.color.green));
        answerLl.setBackgroundColor(getResources().getColor(R.color.background));

        // The adapter gets uiHandler so it can post the messages that open the accept or buy
        // dialog.
        adapter = new InterlocutionDetailsAdapter(this, uiHandler);
        adapter.setLikeListener(new InterlocutionDetailsAdapter.LikeListener() {
            @Override
            public void onClickLike(int position, String likeStatus) {
                addLike(position, likeStatus);
            }
        });
        photoAdapter = new HomeQuestionPhotoAdapter(this);
        m_sub_type_photo.setAdapter(photoAdapter);

        //查看大图
        m_sub_type_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The full-size viewer gets every media URL of the topic plus the tapped index, so
                // it can page through all photos starting at the tapped one.
                List<String> images = new ArrayList<>();
                for (AskTopicMedia topicMedia : askTopicAdd.getAskTopicMediaList()) {
                    images.add(topicMedia.getMediaUrl_1());
                }
                Intent intent = new Intent(context, QuestionBigPhotoActivity.class);
                intent.putExtra("images", (Serializable) images);
                intent.putExtra("index", i);
                context.startActivity(intent);
            }
        });


        //明细
        wd_qa_list.setAdapter(adapter);
        wd_qa_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.setClass(InterlocutionDetailsActivity.this, InterlocutionTranslateActivity.class);
                intent.putExtra("questionUserId", askTopicAdd.getUserId());
                intent.putExtra("caina", haveCaiNa);
                // Position i indexes askTopicReplyInfoList, which is the list last handed to the
                // adapter.
                intent.putExtra("askTopicReplyInfo", askTopicReplyInfoList.get(i));
                startActivity(intent);
            }
        });

        // topicId must be read before the detail request and before any later reload, all of which
        // use this field.
        topicId = getIntent().getStringExtra("topicId");

        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing starts with the storage permission check; share() runs only after it
                // passes.
                requestMorePermissions();
            }
        });

        getAskTopicDetial(topicId);
    }

    private void getAskTopicDetial(final String topicId) {
        CommonUtils.loadProgress(this);
        RequestParams params = new RequestParams();
        params.addFormDataPart("topicId", topicId);
        // userId is added only when a stored account with a userId exists, so guests can still
        // load the topic.
        if (AccountInfo.getInstance().loadAccount() != null && AccountInfo.getInstance().loadAccount().userId != null) {
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }
        HttpRequestUtil.httpRequest(2, Api.getAskTopicDetial, params, new LoginRequestCallback() {

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(activity);
            }

            @Override
            public void onSuccess(LoginResponse response) {
                // Every view and the reply list are rebuilt from this response; the progress
                // indicator opened above is closed at the end of each callback.
                askTopicAdd = response.responseData.askTopicAdd;
                UserInfoInterlocution userInfo = askTopicAdd.getUserInfo();
                if (userInfo != null) {
                    // A non-empty real name is shown first, the nickname otherwise; with no user
                    // info a fixed anonymous label and an empty avatar URL are used.
                    if (!TextUtils.isEmpty(userInfo.getName())) {
                        tv_name.setText(userInfo.getName());
                    } else {
                        tv_name.setText(userInfo.getNickName());
                    }
                    Utils.LoadPicUrl(context, userInfo.getPhotourl(), img_Head, "", "head");
                } else {
                    tv_name.setText("佚名");
                    Utils.LoadPicUrl(context, "", img_Head, "", "head");
                }
                //设置带图片的文字
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_answer);
                // The drawable needs bounds before an ImageSpan can draw it; its minimum size is
                // used.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                CenterAlignImageSpan imgSpan = new CenterAlignImageSpan(drawable);
                // The "img " prefix is a placeholder: the span over indices 0 to 3 replaces the
                // three letters "img" with the icon, and the space separates it from the topic
                // text.
                SpannableString spannableString = new SpannableString("img " + askTopicAdd.getTopic());
                spannableString.setSpan(imgSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_contont.setText(spannableString);
                // A null price is shown as 0.
                if (askTopicAdd.getAskPrice() != null) {
                    tv_Price.setText("赏金￥" + askTopicAdd.getAskPrice());
                } else {
                    tv_Price.setText("赏金￥0");
                }
                photoAdapter.setArrayList(askTopicAdd.getAskTopicMediaList());
                // The creation time string is parsed with the full "yyyy-MM-dd HH:mm:ss" pattern
                // and shown again as month, day, hour and minute.
                tv_time_remark.setText(Utils.convertDate(Utils.convertTime(askTopicAdd.getTimeCreate(),
                        "yyyy-MM-dd HH:mm:ss"), "MM月dd日 HH:mm"));
                // Null or "0" shows a waiting label; otherwise, for example, "3" is shown as " ·
                // 3回答". The booking count below follows the same rule.
                if (askTopicAdd.getAnswerCount() != null && !"0".equals(askTopicAdd.getAnswerCount())) {
                    tv_openCount.setText(" · " + askTopicAdd.getAnswerCount() + "回答");
                } else {
                    tv_openCount.setText(" · 待回答");
                }
                if (askTopicAdd.getOpenCount() != null && !"0".equals(askTopicAdd.getOpenCount())) {
                    tv_yuy.setText(" · " + askTopicAdd.getOpenCount() + "预约");
                } else {
                    tv_yuy.setText(" · 待预约");
                }
                askTopicReplyInfoList = askTopicAdd.getAskTopicReplyExpertList();
                adapter.setUserId(askTopicAdd.getUserId());
                if (AccountInfo.getInstance().loadAccount() != null && AccountInfo.getInstance().loadAccount().userId != null) {
                    // Only when the viewer is the asker are replies marked as mine, and any reply
                    // with chosenByAsk == 1 switches the adapter with setcn(1) and sets haveCaiNa.
                    if (askTopicAdd.getUserId().equals(AccountInfo.getInstance().loadAccount().userId)) {
                        if (askTopicReplyInfoList.size() > 0) {
                            for (int i = 0; i < askTopicReplyInfoList.size(); i++) {
                                askTopicReplyInfoList.get(i).setMine(true);
                                if (askTopicReplyInfoList.get(i).chosenByAsk == 1) {
                                    adapter.setcn(1);
                                    haveCaiNa = true;
                                }
                            }
                        }
                    }
                }
                // The adapter index is reset to -1 only on the first load, so later reloads after
                // liking, accepting or paying leave it as it is.
                if (isFirst) {//只有第一次进入时才设置
                    adapter.setIndex(-1);
                    isFirst = false;
                }
                // The new list is passed to the adapter before both adapters are told to redraw.
                adapter.setItems(askTopicReplyInfoList);
                adapter.notifyDataSetChanged();
                photoAdapter.notifyDataSetChanged();
                CommonUtils.dismiss(activity);
            }

            @Override
            public void onDefeat(String errorCode, String msg) {
                ToastUtil.show(activity, "" + msg);
                CommonUtils.dismiss(activity);
            }
        });
    }

    /**
     * Sends the like state for the reply at position; the local item is updated only after the
     * server answers, then the adapter redraws.
     */
    public String addLike(int position, String flag) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("replyId", askTopicReplyInfoList.get(position).getReplyId());
        // Assumes a stored account; the adapter's like listener is the only caller shown here.
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("likeOrUnLike", flag);
        HttpRequestUtil.httpRequest(2, Api.addLike1, params, new LoginRequestCallback() {

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(InterlocutionDetailsActivity.this, msg);
            }

            @Override
            public void onSuccess(LoginResponse response) {
                // For flag "1" the status becomes liked and the count goes up by one, for example
                // "4" becomes "5", or "1" when no count was set; any other flag only sets the
                // status to "0".
                if (flag.equals("1")) {
                    askTopicReplyInfoList.get(position).setLikeStatus("1");
                    if (askTopicReplyInfoList.get(position).getCountLike() != null) {
                        askTopicReplyInfoList.get(position).setCountLike(
                                (Integer.valueOf(askTopicReplyInfoList.get(position).getCountLike()) + 1) + "");
                    } else {
                        askTopicReplyInfoList.get(position).setCountLike("1");
                    }
                    adapter.setItems(askTopicReplyInfoList);
                    adapter.notifyDataSetChanged();
                } else {
                    askTopicReplyInfoList.get(position).setLikeStatus("0");
                    adapter.setItems(askTopicReplyInfoList);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onDefeat(String errorCode, String msg) {
                ToastUtil.show(InterlocutionDetailsActivity.this, msg);
            }
        });
        return addlike;
    }

    /**
     * Messages come from the adapter: arg2 carries the reply id, and arg1 1 opens the accept
     * dialog while 2 opens the buy dialog; other values only store the id.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            replyId = msg.arg2 + "";
            if (msg.arg1 == 1) {
                showDialog("1");
            } else if (msg.arg1 == 2) {
                showDialog("2");
            }
        }
    };

    /**
     * Flag "1" asks whether to accept the reply after the preview ends; any other flag asks
     * whether to buy it.
     */
    public void showDialog(final String flag) {
        if ("1".equals(flag)) {
            title = "提示";
            content = "试听结束，是否采纳该条回答？";
            positiveText = "采纳";
            negativeText = "取消";
        } else {
            title = "提示";
            content = "试听结束，是否购买该条回答？";
            positiveText = "购买";
            negativeText = "取消";
        }
        confirmDialog = new ConfirmDialog(this);
        // A dialog is not shown on a finishing activity; it is dismissed instead of shown.
        if (isFinishing()) {
            confirmDialog.dismiss();
        } else {
            confirmDialog.setMessage(content);
            confirmDialog.setPositiveButton(positiveText, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both actions need a session; without one the user is sent to log in and no
                    // request is made.
                    if (TextUtils.isEmpty(Api.sessid)) {
                        CommonUtils.goLogin(InterlocutionDetailsActivity.this);
                    } else {
                        if ("1".equals(flag)) {
                            acceptAnswer();
                        } else {
                            ChoosePayDialog dialog = new ChoosePayDialog(InterlocutionDetailsActivity.this.activity);
                            dialog.setStatus("pay");
                            dialog.setPayMoney(totalprice);
                            // Only chooseTime is used: the chosen payment type name is passed to
                            // requestOrder; the address callback is left empty.
                            dialog.setOnChooseListenner(new OnChooseListenner() {
                                @Override
                                public void chooseTime(String payName) {
                                    requestOrder(payName);
                                }

                                @Override
                                public void chooseAddress(boolean def, String strprovice, String strcity) {
                                }
                            });
                            dialog.show();
                        }
                    }
                }
            });
            confirmDialog.setNegativeButton(negativeText, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.show();
        }
    }

    /**
     * Creates an order for the reply in replyId at the fixed price and starts payment with the
     * returned order; it needs a stored account for UserId and Mobile.
     */
    private void requestOrder(final String payName) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("UserId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("replyId", replyId);
        params.addFormDataPart("ItemsCount", "1");
        params.addFormDataPart("TotalAmount", totalprice);
        params.addFormDataPart("Mobile", AccountInfo.getInstance().loadAccount().mobile);
        params.addFormDataPart("payType", payName);
        params.addFormDataPart("payMode", "0");
        HttpRequestUtil.httpRequest(2, Api.getReplyOrderId, params, new LoginRequestCallback() {

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(InterlocutionDetailsActivity.this, msg);
            }

            @Override
            public void onSuccess(LoginResponse response) {
                orderInfo = response.responseData.order;
                // Payment type "1" is paid with pay type 5 and "2" with 6; any other name creates
                // the order but starts no payment.
                if (payName.equals("1")) {
                    tmoney = Utils.toFloat(totalprice);
                    Pay(orderInfo.orderVoId, orderInfo.orderVoName, tmoney, 5);
                } else if (payName.equals("2")) {
                    tmoney = Utils.toFloat(totalprice);
                    Pay(orderInfo.orderVoId, orderInfo.orderVoName, tmoney, 6);
                }
            }

            @Override
            public void onDefeat(String errorCode, String msg) {
                CommonUtils.onFailure(activity, errorCode, msg);
            }
        });
    }

    /**
     * Runs the inherited pay flow, then opens PayStatusActivity with request code 200 whatever the
     * result; a successful payment also reloads the topic.
     */
    private void Pay(final String order_id, final String orderName, final float tmoney, final int type) {
        pay(order_id, orderName, tmoney, type, new AppPay.OnPayListener() {
            @Override
            public void onFinish(boolean result) {
                Intent intent = new Intent(InterlocutionDetailsActivity.this, PayStatusActivity.class);
                if (result) {
                    ToastUtil.show(InterlocutionDetailsActivity.this, "支付成功!");
                    intent.putExtra("status", "success");
                    getAskTopicDetial(topicId);
                } else {
                    intent.putExtra("status", "failed");
                }
                intent.putExtra("payType", "alipay");
                intent.putExtra("totalprice", tmoney + "");
                intent.putExtra("orderId", order_id);
                intent.putExtra("orderVoName", orderName);
                intent.putExtra("orderType", "41");
                startActivityForResult(intent, 200);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads only when payflag is "1", then clears it so later restarts do not reload again.
        if ("1".equals(payflag)) {
            getAskTopicDetial(topicId);
            adapter.notifyDataSetChanged();
            adapter.setPlaying();
            payflag = "0";
        }
    }

    /**
     * Payment results for the "wxpaysuccess" and "wxpayfail" events arrive here instead of through
     * Pay, and they read orderInfo, so they rely on requestOrder having stored an order first.
     */
    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        if (event.getType().equals("wxpaysuccess") && orderInfo != null) {
            ToastUtil.show(this, "支付成功!");
            getAskTopicDetial(topicId);
            Intent intent = new Intent(this, PayStatusActivity.class);
            intent.putExtra("status", "success");
            intent.putExtra("payType", "wechat");
            intent.putExtra("totalprice", orderInfo.orderVoAmount);
            intent.putExtra("orderId", orderInfo.orderVoId);
            intent.putExtra("orderVoName", orderInfo.orderVoName);
            intent.putExtra("orderType", "41");
            startActivityForResult(intent, 200);
        } else if (event.getType().equals("wxpayfail") && orderInfo != null) {
            Intent intent = new Intent(this, PayStatusActivity.class);
            intent.putExtra("status", "failed");
            intent.putExtra("payType", "wechat");
            intent.putExtra("totalprice", orderInfo.orderVoAmount);
            intent.putExtra("orderId", orderInfo.orderVoId);
            intent.putExtra("orderVoName", orderInfo.orderVoName);
            intent.putExtra("orderType", "41");
            startActivityForResult(intent, 200);
        } else if (event.getType().equals("userinfo") || event.getType().equals("paySuccess")) {
            getAskTopicDetial(topicId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases NetMediaManager so playback started from the reply list does not outlive the
        // screen.
        NetMediaManager.release();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Marks the reply in replyId as chosen for this topic; the reload on success lets the detail
     * callback find the accepted reply and set haveCaiNa.
     */
    private void acceptAnswer() {
        CommonUtils.loadProgress(activity);
        RequestParams params = new RequestParams();
        params.addFormDataPart("chosenByAsk", "1");
        params.addFormDataPart("replyId", replyId);
        params.addFormDataPart("topicId", topicId);
        HttpRequestUtil.httpRequest(2, Api.acceptAnswer, params, new LoginRequestCallback() {

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(activity);
            }

            @Override
            public void onSuccess(LoginResponse response) {
                getAskTopicDetial(topicId);
                ToastUtil.show(context, "采纳成功");
                adapter.notifyDataSetChanged();
                adapter.setPlaying();
                CommonUtils.dismiss(activity);
            }

            @Override
            public void onDefeat(String errorCode, String msg) {
                CommonUtils.dismiss(activity);
                ToastUtil.show(context, "" + msg);
            }
        });
    }

    /**
     * Declared true so the first detail load resets the adapter index; the detail callback turns
     * it off.
     */
    private boolean isFirst = true;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results are forwarded to UMShareAPI before the screen's own handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Request code 200 is the one used to open PayStatusActivity; a result code of 200 from it
        // triggers a reload.
        if (requestCode == 200 && resultCode == 200) {
            getAskTopicDetial(topicId);
            adapter.setPlaying();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sent as fromuid in the share link; it stays "0" when there is no session.
     */
    private String userId = "0";

    /**
     * Opens the share dialog for the loaded topic, with a link built from the topic id, typeFlag=3
     * and fromuid, and widens the dialog to the full screen width after show() has created its
     * window.
     */
    private void share() {
        if (askTopicAdd == null) {
            return;
        }
        if (!TextUtils.isEmpty(Api.sessid)) {
            userId = AccountInfo.getInstance().loadAccount().userId;
        }

        ShareDialog dialog = new ShareDialog(context);
        dialog.setTitle("分类专家，即问即答");
        dialog.setMore(true);
        dialog.setListener(InterlocutionDetailsActivity.this);
        dialog.setContent(askTopicAdd.getTopic());
        dialog.setUrl(Api.SHARE_URL + "answerDetails?topicId=" + askTopicAdd.getTopicId() + "&typeFlag=3"
                + "&fromuid=" + userId);
        dialog.setThumb("");
        dialog.setFrom("interloution");
        dialog.show();
        dialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取dialog当前的布局参数
        p.width = d.getWidth();  //宽度设置为屏幕
        dialog.getWindow().setAttributes(p);  //设置生效
    }

    /**
     * Storage read and write are both requested before sharing.
     */
    private static final String[] requestPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,};
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_PERMISSIONS = 2;

    private void requestMorePermissions() {
        PermissionUtils.checkMorePermissions(this, requestPermissions, new PermissionUtils.PermissionCheckCallBack() {

            @Override
            public void onHasPermission() {//权限通过
                share();
            }

            // Both kinds of earlier denial lead to a new request with REQUEST_CODE_PERMISSIONS,
            // and the outcome is handled in onRequestPermissionsResult.
            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {//权限拒绝后再次进入
                PermissionUtils.requestMorePermissions(InterlocutionDetailsActivity.this, requestPermissions, REQUEST_CODE_PERMISSIONS);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {//拒绝并不再提醒
                PermissionUtils.requestMorePermissions(InterlocutionDetailsActivity.this, requestPermissions, REQUEST_CODE_PERMISSIONS);
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSIONS:
                // After the system prompt, a grant opens the share dialog, a plain denial shows a
                // toast and a permanent denial offers the app settings dialog.
                PermissionUtils.onRequestMorePermissionsResult(this, requestPermissions, new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {//权限通过
                        share();
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        ToastUtil.show(InterlocutionDetailsActivity.this, "有需要的权限尚未允许!");
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        PermissionUtils.showToAppSettingDialog(InterlocutionDetailsActivity.this);
                    }
                });
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onShareInApp() {
        Intent intent = new Intent(this, SharePatientActivity.class);
        ShareInfo info = new ShareInfo();
        info.id = topicId;
        info.userId = AccountInfo.getInstance().loadAccount().userId;
        info.title = "分类专家，即问即答";
        info.startId = "";
        info.logo = Api.PIC_URL + Api.shareInterloution;
        info.brief = askTopicAdd.getTopic();
        info.stype = "2";
        Gson gson = new Gson();
        String jsonString = gson.toJson(info);
        intent.putExtra("text", jsonString);
        startActivity(intent);
    }

    @Override
    public void onShareOutApp() {

    }

    @Override
    public void onCancelOutApp() {

    }

    private String topicId;
}
