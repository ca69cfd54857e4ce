/*
 * Shows the logged-in user's diary posts in a paged list under pull-to-refresh. An empty DiaryInfo
 * placeholder is always kept at index 0, ahead of the fetched posts. Each page holds up to 10
 * posts and is requested by userId and curPage. pageNum, isRefresh and isRequest are shared by the
 * pull handlers, onResume, the event handler and the response callbacks. A full reload clears the
 * list, restores the placeholder, returns to page 1 and re-enables load-more. It runs on
 * pull-down, on a "diary" RefreshEvent, when Global.isBack is set at resume, and after a
 * successful delete.
 */
package com.jalverio.patient.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.diary.WriteDiaryActivity;
import com.jalverio.patient.adapter.DiaryAdapter;
import com.jalverio.patient.dialog.ConfirmDialog;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.Global;
import com.jalverio.patient.model.RefreshEvent;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.DiaryInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.personal.baseutils.widget.ListenerScrollView;
import com.weavey.loading.lib.LoadingLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineDiaryFragment extends BaseFragment {
    @BindView(R.id.diary_lv)
    ListViewForScrollView mDiaryLv;
    @BindView(R.id.refresh_ptr)
    PtrClassicFrameLayout refreshPtr;
    @BindView(R.id.m_record_tv)
    LinearLayout mRecordLl;
    @BindView(R.id.scrollview)
    ListenerScrollView scrollView;
    @BindView(R.id.loading)
    LoadingLayout loading;
    
    /**
     * The 1-based page most recently requested; the failure callbacks step it back, but never
     * below 1.
     */
    int pageNum = 1;
    /**
     * True while more pages may exist; it turns false once a page comes back with fewer than 10
     * posts, which blocks load-more.
     */
    boolean isRefresh = true;
    /**
     * Set once the first load is sent from onResume; it also gates RefreshEvent, so events that
     * arrive before that first load are ignored.
     */
    boolean isRequest = false;
    DiaryAdapter diaryAdapter;
    List<DiaryInfo> items = new ArrayList<>();
    /**
     * Re-added as the first item on every reload, so fetched posts always start at index 1.
     */
    DiaryInfo newsInfo;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_diary_mine, null);
        ButterKnife.bind(this, view);
        // Registered each time a view is created and unregistered in onDestroyView, so
        // registrations stay paired with the view lifetime.
        EventBus.getDefault().register(this);
        initView(view);
        return view;
    }

    @SuppressLint("WrongConstant")
    private void initView(View view) {
        if (!TextUtils.isEmpty(Api.sessid)) {
            loading.setLoadingPage(R.layout.define_loading_page);
            loading.setStatus(LoadingLayout.Loading);
        }
        newsInfo = new DiaryInfo();
        // initView runs for every new view, so the paging state is reset here; this also lets
        // onResume issue a fresh first load.
        items.clear();
        pageNum = 1;
        isRefresh = true;
        isRequest = false;
        items.add(newsInfo);
        diaryAdapter = new DiaryAdapter(getActivity());
        diaryAdapter.setItems(items);
        diaryAdapter.setDeleteListener(new DiaryAdapter.OnDeleteListener() {
            @Override
            public void delete(final String postId) {
                final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                confirmDialog.setCaption("温馨提示")
                        .setMessage("您确定要删除日记吗?")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                            }
                        }).setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                        requestDelete(postId);
                    }
                });
                confirmDialog.show();
            }
        });
        mDiaryLv.setAdapter(diaryAdapter);

        scrollView.setOnChangeListener(new ListenerScrollView.onScrollChanged() {
            @Override
            public void onChanged(int l, int t, int oldl, int oldt) {
                // Content is pinned only at scroll offset 0; at any other offset it is unpinned.
                if (t == 0) {
                    refreshPtr.setPinContent(true);
                } else {
                    refreshPtr.setPinContent(false);
                }
                // The record button appears only past offset 500: t=501 shows it, t=500 hides it.
                if (t > 500) {
                    mRecordLl.setVisibility(View.VISIBLE);
                } else {
                    mRecordLl.setVisibility(View.GONE);
                }
                Log.e("222222222###", "t=====" + t);
            }
        });
        // Sets up the refresh header and pull handler; no request is sent here.
        onRefresh();

        mRecordLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin(getActivity());
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), WriteDiaryActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first page loads on the first resume after view creation; later resumes skip it
        // because isRequest stays true.
        if (!TextUtils.isEmpty(Api.sessid) && !isRequest) {
            isRequest = true;
            requestData(pageNum);
        }
        // The flag is cleared before reloading, so one set flag causes exactly one reload.
        if (Global.isBack) {
            Global.isBack = false;
            onRefreshData();
        }
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        Log.e("$$$$$$$$#######","isRequest==="+isRequest);
        if (event.getType().equals("diary") && isRequest) {
            Log.e("$$$$$$$$#######","onRefreshEvent");
            if (!TextUtils.isEmpty(Api.sessid)) {
                onRefreshData();
            } else {
                ToastUtil.show(getActivity(),"请先去登录!");
            }
        }
    }

    /**
     * No login check is needed here, because requestData sends nothing when the session id is
     * empty.
     */
    private void onRefreshData() {
        isRefresh = true;
        items.clear();
        items.add(newsInfo);
        pageNum = 1;
        // Restores load-more after onLoadMoreBegin limited the frame to pull-down only.
        refreshPtr.setMode(PtrFrameLayout.Mode.BOTH);
        requestData(pageNum);
    }

    private void onRefresh() {
        final MaterialHeader header = new MaterialHeader(getActivity());
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT layout values.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, 15, 0, 10);

        refreshPtr.setHeaderView(header);
        refreshPtr.addPtrUIHandler(header);
        refreshPtr.setDurationToClose(500);
        refreshPtr.setPinContent(true);
        refreshPtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                // With no further pages, load-more only shows a toast, drops to refresh-only mode
                // and ends the indicator.
                if (!isRefresh) {
                    ToastUtil.show(getActivity(),"没有更多数据了");
                    refreshPtr.setMode(PtrFrameLayout.Mode.REFRESH);
                    refreshPtr.refreshComplete();
                } else {
                    // Page number advances before the request; a failed load-more steps it
                    // back.
                    pageNum++;
                    requestData(pageNum);
                }

            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                isRefresh = true;
                items.clear();
                items.add(newsInfo);
                pageNum = 1;
                refreshPtr.setMode(PtrFrameLayout.Mode.BOTH);
                if (!TextUtils.isEmpty(Api.sessid))
                    requestData(pageNum);
                else {
                    ToastUtil.show(getActivity(),"请先去登录!");
                    refreshPtr.refreshComplete();
                }

            }
        });

    }

    /**
     * The parameter shadows the field; the callbacks use MineDiaryFragment.this.pageNum to adjust
     * the field itself.
     */
    private void requestData(int pageNum) {
        if (!TextUtils.isEmpty(Api.sessid)) {
            final RequestParams params = new RequestParams();
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
            params.addFormDataPart("curPage", pageNum);
            // This page size must match the fewer-than-10 check in onSuccess.
            params.addFormDataPart("pageSize", "10");
            HttpRequestUtil.httpRequest(2, Api.myDiary, params, new LoginRequestCallback() {
                @Override
                public void onSuccess(LoginResponse response) {
                    // A page of 7 posts ends paging. A full page of exactly 10 leaves paging on,
                    // so a following empty page is what turns it off.
                    if (response.responseData.postsList.size() < 10) {
                        isRefresh = false;
                    }
                    // Results are appended; every reload path clears items and re-adds the
                    // placeholder before calling in.
                    items.addAll(response.responseData.postsList);
                    diaryAdapter.setItems(items);
                    diaryAdapter.notifyDataSetChanged();
                    refreshPtr.refreshComplete();
                    loading.setStatus(LoadingLayout.Success);
                }

                @Override
                public void onDefeat(String code, String msg) {
                    // If load-more moved to page 3 and the request fails, this returns it to 2; a
                    // failed page-1 load stays at 1.
                    if (MineDiaryFragment.this.pageNum > 1) {
                        MineDiaryFragment.this.pageNum--;
                    }
                    refreshPtr.refreshComplete();
                    loading.setStatus(LoadingLayout.Success);
                    CommonUtils.onFailure(getActivity(),code,msg);
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    if (MineDiaryFragment.this.pageNum > 1) {
                        MineDiaryFragment.this.pageNum--;
                    }
                    refreshPtr.refreshComplete();
                    // The error page is shown only when the refresh frame is not visible;
                    // otherwise the list is left as it was.
                    if (refreshPtr.getVisibility() != View.VISIBLE) {
                        loading.setStatus(LoadingLayout.Error);
                    }
                }
            });
        }
    }

    private void requestDelete(String postId) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("postId", postId);

        HttpRequestUtil.httpRequest(2, Api.deleteDiary, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(getActivity(),"删除日记成功!");
                // Reloads from page 1 so the deleted post disappears and paging starts over.
                onRefreshData();
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(getActivity(),code,msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
