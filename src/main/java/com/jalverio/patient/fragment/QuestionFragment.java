/*
 * Shows a paged list of question topics inside a scroll view with pull-to-refresh and pull-up
 * loading. requestQuestion fetches pages of ten and appends them to items, which the adapter
 * displays. pageNum tracks the last requested page and isRefresh whether another page may exist. A
 * full reload resets both, empties the list and refetches; pulling down, a "question" RefreshEvent
 * on EventBus, or onResume with Global.isBack set each trigger it. Clicks open the asking screen
 * (or login when there is no session), or a WebActivity whose url carries encrypted JSON built
 * from user info.
 */
package com.jalverio.patient.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.WebActivity;
import com.jalverio.patient.activity.home.QuestionerActivity;
import com.jalverio.patient.adapter.QuestionAdapter;
import com.jalverio.patient.model.Global;
import com.jalverio.patient.model.RefreshEvent;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.QuestionInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.personal.baseutils.widget.ListenerScrollView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QuestionFragment extends BaseFragment {
    @BindView(R.id.m_search_ll)
    LinearLayout mSearchLl;
    @BindView(R.id.m_question_btn)
    TextView mQuestionBtn;
    @BindView(R.id.m_question_lv)
    ListViewForScrollView mQuestionLv;
    @BindView(R.id.refresh_ptr)
    PtrClassicFrameLayout refreshPtr;
    @BindView(R.id.scrollview)
    ListenerScrollView scrollView;
    @BindView(R.id.m_question_ll)
    LinearLayout mQuestionLl;

    /**
     * Stays true until a page returns fewer than ten topics; while false, pull-up loading only
     * shows a toast. Example: page 3 returning 7 topics sets it false.
     */
    boolean isRefresh = true;
    /**
     * One-based page number sent as curPage; it is increased before a load-more request and
     * decreased again if that request fails.
     */
    int pageNum = 1;
    /**
     * Accumulates every page loaded since the last reset; the adapter is given this same list, and
     * item clicks index into it by position.
     */
    List<QuestionInfo> items = new ArrayList<>();

    QuestionAdapter questionAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question, null);
        // onRefresh must run after binding because it configures refreshPtr; registering here is
        // paired with unregistering in onDestroyView.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        onRefresh();

        // initView creates the adapter and issues the first page request.
        initView();
        return view;
    }

    private void initView() {
        mQuestionLv.setFocusable(false);
        questionAdapter = new QuestionAdapter(getActivity());
        mQuestionLv.setAdapter(questionAdapter);

        scrollView.setOnChangeListener(new ListenerScrollView.onScrollChanged() {
            @Override
            public void onChanged(int l, int t, int oldl, int oldt) {

                // t is the new vertical offset, so content is pinned only when the scroll view is
                // at its very top.
                if (t == 0) {
                    refreshPtr.setPinContent(true);
                } else {
                    refreshPtr.setPinContent(false);
                }
                // The mQuestionLl shortcut appears once scrolled past an offset of 400: t = 401
                // shows it, t = 400 hides it.
                if (t > 400) {
                    mQuestionLl.setVisibility(View.VISIBLE);
                } else {
                    mQuestionLl.setVisibility(View.GONE);
                }
            }
        });

        requestQuestion();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so the reset happens once each time it is set.
        if (Global.isBack) {
            Global.isBack = false;
            pageNum = 1;
            isRefresh = true;
            items.clear();
            questionAdapter.notifyDataSetChanged();
            requestQuestion();
        }

    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        // Only events of type "question" trigger a reload; other types are ignored here.
        if (event.getType().equals("question")) {
            pageNum = 1;
            isRefresh = true;
            items.clear();
            questionAdapter.notifyDataSetChanged();
            requestQuestion();
        }
    }


    //刷新View初始化
    private void onRefresh() {

        // The header is both the header view and a UI handler, so it is added both ways to animate
        // with the pull.
        final MaterialHeader header = new MaterialHeader(getActivity());
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        // -1 and -2 are the match-parent width and wrap-content height constants.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, 15, 0, 10);
        refreshPtr.setHeaderView(header);
        refreshPtr.addPtrUIHandler(header);
        refreshPtr.setDurationToClose(500);
        refreshPtr.setPinContent(true);

        refreshPtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // No request is made in this branch, so refreshComplete must be called here to end
                // the pull-up state.
                if (!isRefresh) {
                    ToastUtil.show(getActivity(), "没有更多数据了");
                    refreshPtr.refreshComplete();
                } else {
                    // pageNum is advanced before requesting; a failed request steps it back.
                    pageNum++;
                    requestQuestion();
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Clearing items before the request keeps the first page from being appended after
                // stale rows.
                pageNum = 1;
                isRefresh = true;
                items.clear();
                questionAdapter.notifyDataSetChanged();
                requestQuestion();
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the event subscription started in onCreateView, so onRefreshEvent only runs while
        // views are bound.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.m_question_btn, R.id.m_search_ll, R.id.m_question_ll})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_question_btn:
                // A null or empty session id sends the user to login instead of the asking screen;
                // the m_question_ll case below behaves the same.
                if (TextUtils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin(getActivity());
                } else {
                    intent.setClass(getActivity(), QuestionerActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.m_question_ll:
                if (TextUtils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin(getActivity());
                } else {
                    intent.setClass(getActivity(), QuestionerActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.m_search_ll:
                // The user info text is wrapped in braces to form the JSON object, which is
                // encrypted and sent as the data query parameter.
                String userinfo = CommonUtils.getUserInfo();
                String json = "{" + userinfo + "}";
                String data = CommonUtils.encrypt(json);

                intent.setClass(getActivity(), WebActivity.class);
                intent.putExtra("url", Api.BASE_URL + Api.question_search + "?data=" + data);
                startActivity(intent);
                break;
        }
    }

    @OnItemClick(R.id.m_question_lv)
    public void onItemsClicked(int position) {
        String userinfo = CommonUtils.getUserInfo();
        // Puts the tapped topic's id before the user info; for example, topicId 42 gives
        // {"topicId":"42",...} before encryption.
        String json = "{\"topicId\":" + "\"" + items.get(position).topicId + "\"" + "," + userinfo + "}";
        String data = CommonUtils.encrypt(json);

        Intent intent = new Intent();
        intent.setClass(getActivity(), WebActivity.class);
        intent.putExtra("url", Api.BASE_URL + Api.question_detail + "?data=" + data);
        startActivity(intent);
    }


    private void requestQuestion() {
        RequestParams params = new RequestParams();
        // pageSize 10 matches the under-ten check in onSuccess.
        params.addFormDataPart("curPage", pageNum);
        params.addFormDataPart("pageSize", "10");
        params.addFormDataPart("askKeyWord", "");

        HttpRequestUtil.httpRequest(2, Api.fast_question, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse info) {
                // A short page is treated as the last one, so pull-up loading is disabled until
                // the next reset.
                if (info.responseData.askTopicList.size() < 10) {
                    isRefresh = false;
                }
                // Results are appended, not replaced, so load-more extends the list; resets clear
                // items beforehand.
                for (int i = 0; i < info.responseData.askTopicList.size(); i++) {
                    items.add(info.responseData.askTopicList.get(i));
                }
                questionAdapter.setItems(items);
                questionAdapter.notifyDataSetChanged();
                // Ends whichever pull started the request; both failure paths call it too.
                refreshPtr.refreshComplete();
            }

            @Override
            public void onDefeat(String code, String msg) {
                // Steps back the page advanced by onLoadMoreBegin so the next pull-up retries it;
                // page 1 is never decremented.
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshPtr.refreshComplete();
                CommonUtils.onFailure(getActivity(), code, msg);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Same page rollback as onDefeat, but the code and message are not passed to
                // CommonUtils.onFailure.
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshPtr.refreshComplete();
            }
        });
    }
}
