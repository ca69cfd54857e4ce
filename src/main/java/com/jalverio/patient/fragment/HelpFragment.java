/*
 * Shows help questions as a paged list inside a pull-to-refresh frame. Pulling down reloads page
 * one, pulling up fetches the next page of 10, and a "question" RefreshEvent from the EventBus
 * also reloads. Each successful page is appended to items and handed to HelpAdapter; a page
 * shorter than 10 clears isRefresh, after which pull-up only shows a no-more-data message. The
 * fragment registers with the default EventBus when its view is created and unregisters when the
 * view is destroyed.
 */
package com.jalverio.patient.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.adapter.HelpAdapter;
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

public class HelpFragment extends BaseFragment {
    @BindView(R.id.m_help_lv)
    ListViewForScrollView mHelpLv;

    @BindView(R.id.refresh_ptr)
    PtrClassicFrameLayout refreshPtr;

    @BindView(R.id.scrollview)
    ListenerScrollView scrollView;

    HelpAdapter helpAdapter;

    /**
     * True while further pages may exist; it only returns to true when loading restarts from page
     * one.
     */
    boolean isRefresh = true;

    int pageNum = 1;

    List<QuestionInfo> items = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help, null);
        ButterKnife.bind(this, view);

        // Paired with unregister in onDestroyView; EventBus throws when an already registered
        // subscriber registers again, so the pair must stay balanced across view recreation.
        EventBus.getDefault().register(this);

        // The refresh header and handler are installed before initView issues the first request.
        onRefresh();

        initView();
        return view;
    }

    private void initView() {
        helpAdapter = new HelpAdapter(getActivity());
        mHelpLv.setAdapter(helpAdapter);

        scrollView.setOnChangeListener(new ListenerScrollView.onScrollChanged() {
            @Override
            public void onChanged(int left, int top, int oldLeft, int oldTop) {
                // Pin content is enabled only while the scroll view sits at its very top (top ==
                // 0).
                if (top == 0) {
                    refreshPtr.setPinContent(true);
                } else {
                    refreshPtr.setPinContent(false);
                }
            }
        });

        // A view built again on this fragment starts over from the first page.
        pageNum = 1;
        isRefresh = true;
        items.clear();
        requestHelp();
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        if(event.getType().equals("question")){
            pageNum = 1;
            isRefresh = true;
            items.clear();
            // The list is emptied on screen before page one is requested again, because each
            // success appends to items.
            helpAdapter.notifyDataSetChanged();
            requestHelp();
        }
    }

    // PTR 下拉刷新
    private void onRefresh() {
        MaterialHeader header = new MaterialHeader(getActivity());
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, and height of the header's
        // content.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, 15, 0, 10);

        refreshPtr.setHeaderView(header);
        refreshPtr.addPtrUIHandler(header);
        refreshPtr.setDurationToClose(500);
        refreshPtr.setPinContent(true);
        // BOTH enables the pull-down refresh and the pull-up load-more callbacks below.
        refreshPtr.setMode(PtrFrameLayout.Mode.BOTH);
        refreshPtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                if (!isRefresh) {
                    // refreshComplete closes the load-more header even though nothing is fetched.
                    ToastUtil.show(getActivity(), "没有更多数据了");
                    refreshPtr.refreshComplete();
                } else {
                    // pageNum advances before the request. A failed request rolls it back.
                    pageNum = pageNum + 1;
                    requestHelp();
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageNum = 1;
                isRefresh = true;
                items.clear();
                helpAdapter.notifyDataSetChanged();
                requestHelp();
            }
        });
    }

    private void requestHelp() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("curPage", pageNum);
        // Page size 10 must match the threshold in onSuccess; a full page of 10 leaves isRefresh
        // true.
        params.addFormDataPart("pageSize", "10");

        HttpRequestUtil.httpRequest(0x02, Api.help_answer, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse responseData) {
                // Example: page 3 returns 4 questions, so isRefresh becomes false and the next
                // pull-up only shows the message; exactly 10 keeps it true, even if no further
                // page exists.
                if (responseData.responseData.askTopicList.size() < 10) {
                    isRefresh = false;
                }

                for (int i = 0; i < responseData.responseData.askTopicList.size(); i++) {
                    items.add(responseData.responseData.askTopicList.get(i));
                }

                helpAdapter.setItems(items);
                helpAdapter.notifyDataSetChanged();
                refreshPtr.refreshComplete();
            }

            @Override
            public void onDefeat(String errCode, String msg) {
                // Undoes the increment made by load-more: a failed request for page 3 sets pageNum
                // back to 2, so the next pull-up asks for 3 again; page 1 is never lowered.
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshPtr.refreshComplete();
                CommonUtils.onFailure(getActivity(), errCode, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshPtr.refreshComplete();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
