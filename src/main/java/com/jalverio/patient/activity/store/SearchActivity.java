/*
 * Runs a search screen that offers history keywords (only when a session exists) and hot keywords
 * as tappable chips in two flow layouts. Pressing the keyboard's search action, tapping the search
 * button or tapping a chip launches a results screen with the keyword, then finishes this one. The
 * "from" extra picks the target: "product" opens ProductListActivity, and any other value opens
 * UseTicketActivity with the coupon extras passed through unchanged. The from value and the coupon
 * fields are read once in onCreate and then reused by all four launch paths.
 */
package com.jalverio.patient.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.jalverio.patient.widget.XCFlowLayout;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.SearchInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {


    @BindView(R.id.search_history)
    XCFlowLayout searchHistoryGv;
    @BindView(R.id.search_hot)
    XCFlowLayout searchHotGv;
    @BindView(R.id.m_search_et)
    EditText mSearchEt;

    /**
     * Replaced wholesale by the hot-search response. Each string becomes one chip.
     */
    List<String> hotList = new ArrayList<>();
    /**
     * Replaced wholesale by the history response. Each entry's keyWord becomes one chip.
     */
    List<SearchInfo> historyList = new ArrayList<>();
    String search;  //输入的内容
    String userId; //用户id
    String from;
    /**
     * Holds the same key that onCreate reads as a literal.
     */
    public static String FROM = "from";   //来自
    /**
     * The three coupon values are never used here. They are only forwarded to UseTicketActivity
     * when from is not "product".
     */
    String counponValue;
    String counponAmount;
    String couponId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        BarTextColorUtils.StatusBarLightMode(this,true);
        ButterKnife.bind(this);
        // All extras are read once here and kept in fields for the launch paths below.
        from = getIntent().getStringExtra("from");
        couponId = getIntent().getStringExtra("couponId");
        counponValue = getIntent().getStringExtra("counponValue");
        counponAmount = getIntent().getStringExtra("counponAmount");
        initView();

    }

    private void initView() {
        // Without a session id, userId stays empty and the history request below is skipped.
        if (Utils.isEmpty(Api.sessid)) {
            userId = "";
        }else {
            userId = AccountInfo.getInstance().loadAccount().userId;
        }
        // A 10dp gap is converted to pixels for the current density and applied in both directions
        // on both layouts.
        searchHistoryGv.setHorizontalSpacing(Utils.dip2px(this,10));
        searchHistoryGv.setVerticalSpacing(Utils.dip2px(this,10));
        searchHotGv.setHorizontalSpacing(Utils.dip2px(this,10));
        searchHotGv.setVerticalSpacing(Utils.dip2px(this,10));
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. The keyword is taken as typed, with no empty
                // check of the kind the button path makes.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    Intent intent = new Intent();
                    if (from.equals("product")){
                        intent.setClass(SearchActivity.this, ProductListActivity.class);
                    }else {
                        intent.setClass(SearchActivity.this, UseTicketActivity.class);
                        intent.putExtra("couponId", couponId);
                        intent.putExtra("counponValue", counponValue);
                        intent.putExtra("counponAmount", counponAmount);
                    }
                    intent.putExtra("keyWord",mSearchEt.getText().toString());
                    Log.e("############", "onEditorAction: "+mSearchEt.getText());
                    startActivity(intent);
                    finish();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        // History is fetched only for a session, while hot keywords are always fetched.
        if (!Utils.isEmpty(Api.sessid)) {
            requestHistorySearch();     //请求历史搜索
        }
        requestHotSearch();         //请求热搜索
    }

    @OnClick({R.id.m_back_iv, R.id.m_message_iv})
    public void onViewClicked(View view) {
        // The intent is built for every click but used only in the search branch.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_message_iv:                 //搜索
                search = mSearchEt.getText().toString();
                // Empty input shows a toast and keeps the user on this screen.
                if (TextUtils.isEmpty(search)) {
                    ToastUtil.show(this, "请输入搜索内容!");
                }else {
                    if (from.equals("product")){
                        intent.setClass(SearchActivity.this, ProductListActivity.class);
                    }else {
                        intent.setClass(SearchActivity.this, UseTicketActivity.class);
                        intent.putExtra("couponId", couponId);
                        intent.putExtra("counponValue", counponValue);
                        intent.putExtra("counponAmount", counponAmount);
                    }
                    Log.e("###########", search);
                    intent.putExtra("keyWord", search);
                    startActivity(intent);
                    // Finishing removes this screen, so backing out of the results skips past it.
                    finish();
                }
                break;
        }
    }

    private void requestHistorySearch() { //历史搜索
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId",userId);
        HttpRequestUtil.httpRequest(2, Api.Search_history, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The history keywords arrive in the response's hotSearchList field.
                historyList = response.responseData.hotSearchList;
                // One chip is inflated and appended per entry. Nothing is cleared first, so the
                // request runs only once, from initView.
                for (int i = 0; i < historyList.size(); i++) {
                    View item = LayoutInflater.from(SearchActivity.this).inflate(R.layout.adapter_item_search, null);
                    // The view is final so that the click listener reads the chip's text at tap
                    // time.
                    final TextView textView = (TextView) item.findViewById(R.id.search_btn);
                    textView.setText(historyList.get(i).keyWord);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            if (from.equals("product")){
                                intent.setClass(SearchActivity.this, ProductListActivity.class);
                            }else {
                                intent.setClass(SearchActivity.this, UseTicketActivity.class);
                                intent.putExtra("couponId", couponId);
                                intent.putExtra("counponValue", counponValue);
                                intent.putExtra("counponAmount", counponAmount);
                            }
                            Log.e("###########", textView.getText().toString());
                            intent.putExtra("keyWord", textView.getText().toString());
                            startActivity(intent);
                            SearchActivity.this.finish();
                        }
                    });
                    searchHistoryGv.addView(item);
                }
            }

            @Override
            public void onDefeat(String code, String msg) {
                // Server-side rejections are passed to the shared CommonUtils.onFailure handler.
                CommonUtils.onFailure(SearchActivity.this, code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }
    private void requestHotSearch() { //热门搜索
        RequestParams params = new RequestParams();
        HttpRequestUtil.httpRequest(2, Api.Search_hot, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Hot keywords arrive as plain strings in hotSearchWordList.
                hotList = response.responseData.hotSearchWordList;
                for (int i = 0; i < hotList.size(); i++) {
                    View item = LayoutInflater.from(SearchActivity.this).inflate(R.layout.adapter_item_search, null);
                    final TextView textView = (TextView) item.findViewById(R.id.search_btn);
                    textView.setText(hotList.get(i));
                    // Tapping a chip follows the same from-based routing as the search button,
                    // using the chip's text as the keyword.
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            if (from.equals("product")){
                                intent.setClass(SearchActivity.this, ProductListActivity.class);
                            }else {
                                intent.setClass(SearchActivity.this, UseTicketActivity.class);
                                intent.putExtra("couponId", couponId);
                                intent.putExtra("counponValue", counponValue);
                                intent.putExtra("counponAmount", counponAmount);
                            }
                            intent.putExtra("keyWord", textView.getText().toString());
                            startActivity(intent);
                            SearchActivity.this.finish();
                        }
                    });
                    searchHotGv.addView(item);
                }
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(SearchActivity.this, code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }
}
