/*
 * Shows a right-side panel for one series holding two question lists and a product grid, each
 * filled by its own server request. onCreate inflates and binds the layout, sets up the adapters
 * and listeners in init, and then starts the three loads. Each response refills its list in place,
 * notifies the matching adapter and recomputes whether the empty placeholder shows. The three
 * backing lists are shared with the adapters, so they are mutated and never replaced. When isHost
 * is true, tapping a question moves it between the lists through a server call. After that call
 * succeeds, or after a like succeeds on either list, both question lists reload.
 */
package com.jalverio.patient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.store.GoodsDetailsActivity;
import com.jalverio.patient.adapter.ClassQuestionAdapter;
import com.jalverio.patient.adapter.GoodsAdapter;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.jalverio.patient.utils.OnItemClickListener;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.ClassQuestionInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.widget.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题列表弹窗
 */

public class QuestionDialog extends Dialog {
    @BindView(R.id.back_imageView)
    ImageView back_imageView;
    @BindView(R.id.selected_recyclerView)
    RecyclerView selected_recyclerView;
    @BindView(R.id.wait_recyclerView)
    RecyclerView wait_recyclerView;
    @BindView(R.id.goods_gridView)
    GridViewForScrollView goods_gridView;
    @BindView(R.id.select_show)
    LinearLayout selectShow;
    @BindView(R.id.unselect_show)
    LinearLayout unselectShow;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    /**
     * The context passed in, used for inflation, the adapters, toasts, display metrics and
     * launching the goods details screen.
     */
    private Context context;
    /**
     * Identifies the series whose questions and products are loaded, and is sent as seriesId by
     * the two list loads, the product load and the select request.
     */
    private String seriesId;
    /**
     * Gates both question item-click handlers, so only a host can move questions between lists; it
     * is also passed to both adapters.
     */
    private boolean isHost;
    private ClassQuestionAdapter selectedQuestionAdapter;
    private ClassQuestionAdapter waitQuestionAdapter;
    private GoodsAdapter goodsAdapter;
    /**
     * Each list is handed to its adapter in init, so responses must refill this same instance;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<ClassQuestionInfo> selectedQuestionInfoList = new ArrayList<>();
    private List<ClassQuestionInfo> waitQuestionInfoList = new ArrayList<>();
    private List<ProductInfo> productInfoList = new ArrayList<>();

    public QuestionDialog(@NonNull Context context, boolean isHost, String seriesId) {
        // Passing theme 0 lets Dialog resolve the default dialog theme from the context.
        this(context, isHost, seriesId, 0);
    }

    public QuestionDialog(@NonNull Context context, boolean isHost, String seriesId, int theme) {
        super(context, theme);
        this.context = context;
        this.seriesId = seriesId;
        this.isHost = isHost;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, which is why this call comes
        // before inflating and setting the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_question, null);
        setContentView(rootView);
        // Binding must follow setContentView and precede init, which dereferences the bound views.
        // The three loads come last so their callbacks find the adapters already built.
        ButterKnife.bind(this, rootView);
        init(rootView);
        selectQuestionList();
        waitSelectList();
        getGoods();
    }

    private void init(View rootView) {
        back_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QuestionDialog.this.dismiss();
            }
        });
        // The adapter displays selectedQuestionInfoList itself, so a click position indexes
        // straight into that list; the last argument is 1 here and 0 for the waiting list's
        // adapter.
        selectedQuestionAdapter = new ClassQuestionAdapter(context, isHost, selectedQuestionInfoList, 1);
        selected_recyclerView.setLayoutManager(new LinearLayoutManager(context));
        selected_recyclerView.setAdapter(selectedQuestionAdapter);
        selectedQuestionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Non-host taps are ignored, and a host tap on a selected question sends it back
                // to the waiting list.
                if (isHost) {
                    changeToWaitQuestion(selectedQuestionInfoList.get(position));
                }
            }
        });
        selectedQuestionAdapter.setLikeListener(new ClassQuestionAdapter.addLikeListener() {
            @Override
            public void addLike(int posotion) {
                // The position comes from the adapter showing this same list, so the message id
                // matches the tapped row.
                upLike(selectedQuestionInfoList.get(posotion).getMessageId());
            }
        });
        waitQuestionAdapter = new ClassQuestionAdapter(context, isHost, waitQuestionInfoList, 0);
        wait_recyclerView.setLayoutManager(new LinearLayoutManager(context));
        wait_recyclerView.setAdapter(waitQuestionAdapter);
        waitQuestionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (isHost) {
                    // A host tap on a waiting question promotes it to the selected list through
                    // the server.
                    changeToSelectQuestion(waitQuestionInfoList.get(position));
                }
            }
        });
        waitQuestionAdapter.setLikeListener(new ClassQuestionAdapter.addLikeListener() {
            @Override
            public void addLike(int posotion) {
                upLike(waitQuestionInfoList.get(posotion).getMessageId());
            }
        });
        goodsAdapter = new GoodsAdapter(context, productInfoList);
        goods_gridView.setAdapter(goodsAdapter);
        goods_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.setClass(context,GoodsDetailsActivity.class);
                // The details activity receives a finish flag set to true and the product id of
                // the tapped grid cell, which is read from productInfoList at the clicked index.
                intent.putExtra("isFinish", true);
                intent.putExtra("productId",productInfoList.get(i).productId);
                context.startActivity(intent);
            }
        });
        // 获取窗口对象
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.RIGHT);//显示在右边
        // 获取窗口的布局样式
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 获得显示器对象
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // The width is 90% of the screen width, truncated to an int: on a 1080 px wide screen the
        // panel is (int)(1080 * 0.9) = 972 px, anchored to the right edge, while the height keeps
        // the window's existing value.
        lp.width = (int) (d.widthPixels * 0.9);// 设置dialog宽度为屏幕的90%
        // The attributes object is written back with setAttributes so that the new gravity and
        // width apply to the window.
        dialogWindow.setAttributes(lp);
    }

    /**
     * 点赞
     */
    private void upLike(String messageId) {
        // A like sends the message id and the stored account's user id. On success both question
        // lists reload rather than patching counts locally, so the liked question shows its new
        // state whichever list holds it.
        RequestParams params = new RequestParams();
        params.addFormDataPart("messageId", messageId);
        params.addFormDataPart("userId", AccountInfo.getInstance()
                .loadAccount().userId);
        HttpRequestUtil.httpRequest(2,
                Api.addLike, params, new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        selectQuestionList();
                        waitSelectList();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {

                    }

                    @Override
                    public void onDefeat(String code, String msg) {
                        // On this request onDefeat is routed to CommonUtils.onFailure, while
                        // onFailure does nothing.
                        CommonUtils.onFailure(context, code, msg);
                    }
                });
    }

    /**
     * 精选提问列表
     */
    private void selectQuestionList() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("seriesId", seriesId);
        params.addFormDataPart("curPage", "1");
        // Page 1 with a page size of 1000 asks for the whole list in one request, and no further
        // pages are ever requested.
        params.addFormDataPart("pageSize", "1000");
        HttpRequestUtil.httpRequest(2,
                Api.selectQuestionList, params, new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        // Clearing and then calling addAll keeps the adapter's list instance;
                        // notifyDataSetChanged then redraws every row.
                        selectedQuestionInfoList.clear();
                        selectedQuestionInfoList.addAll(response.responseData.selectQuestionList);
                        selectedQuestionAdapter.notifyDataSetChanged();
                        // The selected-section header shows only when at least one selected
                        // question came back.
                        if (selectedQuestionInfoList != null && selectedQuestionInfoList.size() > 0) {
                            selectShow.setVisibility(View.VISIBLE);
                        } else {
                            selectShow.setVisibility(View.GONE);
                        }
                        // All three load callbacks check all three lists, so whichever response is
                        // handled last decides the placeholder. For example, with 0 selected, 3
                        // waiting and 0 products, the placeholder is GONE.
                        if (selectedQuestionInfoList.size() > 0 || waitQuestionInfoList.size() > 0 || productInfoList.size() > 0) {
                            nullView.setVisibility(View.GONE);
                        } else {
                            nullView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // A failure shows the server message as a toast, and onDefeat does nothing
                        // for this request.
                        ToastUtil.show(context, msg);
                    }

                    @Override
                    public void onDefeat(String code, String msg) {

                    }
                });
    }

    /**
     * 未精选提问列表
     */
    private void waitSelectList() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("seriesId", seriesId);
        params.addFormDataPart("curPage", "1");
        params.addFormDataPart("pageSize", "1000");
        HttpRequestUtil.httpRequest(2,
                Api.waitSelectList, params, new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        waitQuestionInfoList.clear();
                        // This mirrors the selected-list load: the list is refilled in place and
                        // then the adapter redraws.
                        waitQuestionInfoList.addAll(response.responseData.waitSelectList);
                        waitQuestionAdapter.notifyDataSetChanged();
                        if (waitQuestionInfoList != null && waitQuestionInfoList.size() > 0) {
                            // The waiting-section header shows only when at least one waiting
                            // question came back.
                            unselectShow.setVisibility(View.VISIBLE);
                        } else {
                            unselectShow.setVisibility(View.GONE);
                        }
                        if (selectedQuestionInfoList.size() > 0 || waitQuestionInfoList.size() > 0 || productInfoList.size() > 0) {
                            nullView.setVisibility(View.GONE);
                        } else {
                            nullView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        ToastUtil.show(context, msg);
                    }

                    @Override
                    public void onDefeat(String code, String msg) {

                    }
                });
    }

    /**
     * 精选提问
     */
    private void changeToSelectQuestion(ClassQuestionInfo questionInfo) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("messageId", questionInfo.getMessageId());
        // Selecting sends the question's message id, its text and its author's user id, together
        // with the current series.
        params.addFormDataPart("messageText", questionInfo.getMessageText());
        params.addFormDataPart("seriesId", seriesId);
        params.addFormDataPart("userId", questionInfo.getUserId());
        HttpRequestUtil.httpRequest(2,
                Api.changeToSelectQuestion, params, new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        selectQuestionList();
                        // The move is shown by reloading both lists from the server, so the
                        // question disappears from the waiting list and appears in the selected
                        // one without editing either local list.
                        waitSelectList();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        ToastUtil.show(context, msg);
                    }

                    @Override
                    public void onDefeat(String code, String msg) {

                    }
                });
    }

    /**
     * 标记为未精选
     */
    private void changeToWaitQuestion(ClassQuestionInfo questionInfo) {
        RequestParams params = new RequestParams();
        // Unselecting sends only the message id, with no series or user.
        params.addFormDataPart("messageId", questionInfo.getMessageId());
        HttpRequestUtil.httpRequest(2,
                Api.changeToWaitQuestion, params, new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        selectQuestionList();
                        // As with selecting, both lists reload so the question shows in its new
                        // list.
                        waitSelectList();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        ToastUtil.show(context, msg);
                    }

                    @Override
                    public void onDefeat(String code, String msg) {

                    }
                });
    }

    /**
     * Requests the series' products from Api.openQuestion and appends them to the grid's list; the
     * only call to it is in onCreate.
     */
    private void getGoods() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("seriesId", seriesId);
        HttpRequestUtil.httpRequest(2,
                Api.openQuestion, params, new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        // addAll appends to productInfoList without clearing it first, unlike the
                        // question loads, and then the grid adapter redraws.
                        productInfoList.addAll(response.responseData.productInfoList);
                        goodsAdapter.notifyDataSetChanged();
                        // Products count toward hiding the placeholder as well, so a series with
                        // no questions but some products still hides it.
                        if (selectedQuestionInfoList.size() > 0 || waitQuestionInfoList.size() > 0 || productInfoList.size() > 0) {
                            nullView.setVisibility(View.GONE);
                        } else {
                            nullView.setVisibility(View.VISIBLE);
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
}
