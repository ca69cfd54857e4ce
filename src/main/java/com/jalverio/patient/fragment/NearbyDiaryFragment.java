/*
 * Shows a paged list of nearby diary posts fetched for the stored latitude and longitude, with
 * pull-to-refresh, load-more, likes, comments and comment deletion. Data flows from requestNearby
 * into the shared items list, then updataGoodStatus derives a per-row like flag, and both are
 * handed to the adapter before it is redrawn. Adapter callbacks open a popup or a comment dialog,
 * and their actions call the request methods. After a comment or a deletion, every loaded row is
 * fetched again from page 1, while a like or unlike patches items in place. pageNum, isRefresh and
 * isGood are shared between the paging handler and these callbacks.
 */
package com.jalverio.patient.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.diary.WriteDiaryActivity;
import com.jalverio.patient.adapter.NearbyDiaryAdapter;
import com.jalverio.patient.dialog.CommentDialog;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.Global;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.DiaryInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ReplyInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.weavey.loading.lib.LoadingLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NearbyDiaryFragment extends BaseFragment {

    @BindView(R.id.m_nearby_lv)
    ListView mNearbyLv;
    @BindView(R.id.m_record_tv)

    LinearLayout mRecordLl;
    @BindView(R.id.refresh_ptr)
    PtrClassicFrameLayout refreshPtr;
    @BindView(R.id.loading)
    LoadingLayout loading;

    private PopupWindow mShowWindow;
    /**
     * Views inside the like/comment popup; they are looked up again each time initShowPop inflates
     * a new content view.
     */
    LinearLayout mGoodstatusLl, mCommentLl;
    TextView mGoodstatusTv;
    /**
     * Set by a like success and cleared by an unlike success or by the next requestNearby success.
     */
    boolean isGood = false;
    PopupWindow popupWindow;
    TextView delete;

    List<DiaryInfo> items = new ArrayList<>();
    /**
     * Maps a row index in items to whether the current account appears in that post's likeList;
     * the adapter receives this same map object.
     */
    HashMap<Integer, Boolean> goodStatus = new HashMap<Integer, Boolean>();
    /**
     * The last page requested by paging; requestNearby failures step it back down.
     */
    int pageNum = 1;
    int size = 10;
    /**
     * True while more pages may exist: a response with fewer than 10 posts sets it false, which
     * blocks load-more until a pull-to-refresh, comment or delete sets it true again.
     */
    boolean isRefresh = true;
    /**
     * False from the moment requestNearby is called until that request succeeds.
     */
    boolean isClick = false;
    NearbyDiaryAdapter nearbyAdapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_diary_nearby, null);
        ButterKnife.bind(this, view);

        // The loader shows the loading page until the first requestNearby callback replaces it.
        loading.setLoadingPage(R.layout.define_loading_page);
        loading.setStatus(LoadingLayout.Loading);
        // Both popups are created once here, and each show replaces their content view; this one
        // is sized 180 by 80 pixels, the other in dp.
        popupWindow = new PopupWindow(180, 80);
        mShowWindow = new PopupWindow(Utils.dip2px(getActivity(), 120), Utils.dip2px(getActivity(), 36));
        nearbyAdapter = new NearbyDiaryAdapter(getActivity(), 0);
        nearbyAdapter.setType(1);
        nearbyAdapter.setCommentListener(new NearbyDiaryAdapter.onCommentListener() {
            @Override
            public void comment(String hint, String postId, String replyId) {
                showCommentDialog(postId, replyId, hint);
            }

            @Override
            public void delete(View view, String replyId, int[] location) {
                if (!popupWindow.isShowing()) {
                    initPop(view, replyId, location);
                } else {
                    popupWindow.dismiss();
                }
            }

            @Override
            public void good(View view, int[] location, String postId, int position, boolean status) {
                // Tapping the like control while the popup is open only closes it, so one tap
                // opens and the next tap closes.
                if (!mShowWindow.isShowing()) {
                    initShowPop(view, location, postId, position, status);

                } else {
                    mShowWindow.dismiss();
                }
            }

        });
        mNearbyLv.setAdapter(nearbyAdapter);
        mNearbyLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Content is pinned while the first row is at the top and unpinned once the last
                // row is visible; other scroll positions leave the last setting unchanged.
                if (firstVisibleItem == 0) {
                    refreshPtr.setPinContent(true);
                } else if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    refreshPtr.setPinContent(false);
                }
            }
        });
        // The pull handler is installed before the first page is requested.
        onRefresh();

        requestNearby(pageNum, size);
        mRecordLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty session id means no login, so the user is sent to log in instead of the
                // write screen.
                if (TextUtils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin(getActivity());
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), WriteDiaryActivity.class);
                    startActivity(intent);
                }
            }
        });
        return view;
    }


    private void showCommentDialog(final String postId, final String replyId, String hint) {
        final CommentDialog commentDialog = new CommentDialog(getActivity());
        // A hint is set only when replying to someone; a plain comment from the popup passes an
        // empty replyId and keeps the dialog's default hint.
        if (!TextUtils.isEmpty(replyId)) {
            commentDialog.setHint(hint);
        }
        commentDialog.setOnSendListener(new CommentDialog.OnSendListener() {
            @Override
            public void send(String content) {
                // Login is checked when sending, not when the dialog opens.
                if (TextUtils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin(getActivity());

                } else {
                    String userId = AccountInfo.getInstance().loadAccount().userId;
                    requestComment(content, userId, postId, replyId);

                }
            }
        });
        commentDialog.show();
        Utils.setDialogFullScreen(getActivity(), commentDialog);
    }

    /**
     * The label is "赞" when status is true and "取消" otherwise, and a click on it sends the request
     * that matches the same flag. position and postId are captured so the success callbacks can
     * find the row again.
     */
    private void initShowPop(View view, int[] location, final String postId, final int position, final boolean status) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.pop_show, null);
        mGoodstatusLl = (LinearLayout) v.findViewById(R.id.m_goodstatus_ll);
        mGoodstatusTv = (TextView) v.findViewById(R.id.m_goodstatus_tv);
        mCommentLl = (LinearLayout) v.findViewById(R.id.m_comment_ll);
        final String userId = AccountInfo.getInstance().loadAccount().userId;


        if (status) {
            mGoodstatusTv.setText("赞");
        } else {
            mGoodstatusTv.setText("取消");
        }
        mGoodstatusLl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (status) {
                    requestGood(position, postId, userId);
                    mGoodstatusTv.setText("赞");
                } else {
                    requestCancleGood(position, postId, userId);
                }
                mShowWindow.dismiss();


            }
        });
        mCommentLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentDialog(postId, "", "");
                mShowWindow.dismiss();
            }
        });

        mShowWindow.setContentView(v);
        mShowWindow.setFocusable(true);
        // The x offset places the popup's right edge at location[0], for example 500 minus the
        // popup width.
        mShowWindow.showAsDropDown(view, location[0] - mShowWindow.getWidth(), location[1]);
    }

    private void initPop(View view, final String replyId, int[] location) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.pop_tip, null);
        delete = (TextView) v.findViewById(R.id.delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before the request starts, so the reload that follows a
                // successful deletion does not run while it is showing.
                popupWindow.dismiss();
                requestDel(replyId);
            }
        });
        popupWindow.setContentView(v);
        popupWindow.setFocusable(true);
        // The offsets use the fixed 180 by 80 size, shifting the tip right by its width and up by
        // its height from location.
        popupWindow.showAsDropDown(view, location[0] + popupWindow.getWidth(), location[1] - popupWindow.getHeight());
    }


    /**************
     * 刷新加载
     *******************/
    private void onRefresh() {
        final MaterialHeader header = new MaterialHeader(getActivity());
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, 15, 0, 10);
        refreshPtr.setHeaderView(header);
        refreshPtr.addPtrUIHandler(header);
        refreshPtr.setDurationToClose(500);
        refreshPtr.setPinContent(true);
        refreshPtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(final PtrFrameLayout frame) {
                if (isRefresh) {
                    pageNum++;
                    requestNearby(pageNum, size);
                } else {
                    ToastUtil.show(getActivity(), "没有更多数据了");
                    refreshPtr.refreshComplete();
                }


            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Items are cleared before the request, so the page-1 response replaces the list
                // instead of being appended to it.
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestNearby(pageNum, size);
            }
        });
    }

    private void requestComment(String content, String userId, String postId, final String replyId) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("postId", postId);
        params.addFormDataPart("reply", content);
        params.addFormDataPart("userId", userId);

        // userIdReplied is sent only for a reply; a top-level comment omits it.
        if (!TextUtils.isEmpty(replyId)) {
            params.addFormDataPart("userIdReplied", replyId);
        }

        HttpRequestUtil.httpRequest(2, Api.commentDiary, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Reloads every loaded row as one page. For example, with pageNum 3 and size 10 it
                // asks for page 1 with pageSize 30, so the new comment appears without losing the
                // scroll depth.
                items.clear();
                isRefresh = true;
                requestNearby(1, size * pageNum);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // The callback can arrive after the fragment is detached, so the toast is shown
                // only while an activity exists.
                if (getActivity() != null) {
                    ToastUtil.show(getActivity(), "评论失败!");
                }
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(getActivity(), code, msg);
            }
        });


    }

    private void requestGood(final int position, final String postId, String userId) {
        RequestParams params = new RequestParams();

        params.addFormDataPart("postId", postId);
        params.addFormDataPart("userId", userId);

        HttpRequestUtil.httpRequest(2, Api.goodDiary, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // isGood makes the next first-page requestNearby success clear items first. The
                // local like list is also patched here, so the UI updates without a reload.
                isGood = true;
                // If the list was reloaded or shortened since the popup opened, the row at
                // position may be a different post, so the patch is skipped.
                if (position >= items.size() || !postId.equals(items.get(position).postId)) {
                    return;
                }
                ReplyInfo replyInfo = new ReplyInfo();
                Log.e("%%%%%%2221111", "likeList111=" + items.get(position).likeList.size());
                // The new like entry carries only the current account's nickname and userId,
                // enough for updataGoodStatus and the name list.
                replyInfo.userName = AccountInfo.getInstance().loadAccount().nickName;
                replyInfo.userId = AccountInfo.getInstance().loadAccount().userId;


                items.get(position).likeList.add(replyInfo);
                Log.e("%%%%%%2221111", "likeList222=" + items.get(position).likeList.size());
                for (int i = 0; i < items.get(position).likeList.size(); i++) {
                    Log.e("%%%%%%2221111", "likeList222=" + items.get(position).likeList.get(i).userName);
                }


                updataGoodStatus();
                nearbyAdapter.setItems(items);
                nearbyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(getActivity(), code, msg);
            }
        });

    }

    private void requestCancleGood(final int position, final String postId, String userId) {
        RequestParams params = new RequestParams();

        params.addFormDataPart("postId", postId);
        params.addFormDataPart("userId", userId);

        HttpRequestUtil.httpRequest(2, Api.cancle_good, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                isGood = false;
                // Same guard as requestGood: no patch unless position still holds the liked post.
                if (position >= items.size() || !postId.equals(items.get(position).postId)) {
                    return;
                }
                final String currentUserId = AccountInfo.getInstance().loadAccount().userId;
                Log.e("%%%%%%2221111", "size11111=" + items.get(position).likeList.size());
                // Indexing backward so a removal does not skip the element that shifts into slot
                // i. Matching is by userId, as the server does.
                for (int i = items.get(position).likeList.size() - 1; i >= 0; i--) {
                    // Entries with an empty userId are skipped, so they are never compared or
                    // removed.
                    if (!TextUtils.isEmpty(items.get(position).likeList.get(i).userId)) {
                        if (items.get(position).likeList.get(i).userId.equals(currentUserId)) {
                            items.get(position).likeList.remove(i);
                        }
                    }
                }
                Log.e("%%%%%%2221111", "size22222=" + items.get(position).likeList.size());
                updataGoodStatus();
                nearbyAdapter.setItems(items);
                nearbyAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(getActivity(), code, msg);
            }
        });

    }

    private void requestDel(String replyId) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("replyId", replyId);

        HttpRequestUtil.httpRequest(2, Api.delete_comment, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // After a deletion the list is reloaded exactly as after a comment, keeping the
                // same number of rows.
                items.clear();
                isRefresh = true;
                requestNearby(1, size * pageNum);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(getActivity(), code, msg);
            }
        });
    }

    private void requestNearby(int pageNum, int size) {
        isClick = false;
        RequestParams params = new RequestParams();
        // Location comes from the shared Global values at the moment the request is built.
        params.addFormDataPart("mapLat", Global.lat);
        params.addFormDataPart("mapLon", Global.lng);
        params.addFormDataPart("curPage", pageNum + "");
        params.addFormDataPart("pageSize", size + "");
        HttpRequestUtil.httpRequest(2, Api.diary_nearby, params, new LoginRequestCallback() {


            @Override
            public void onSuccess(LoginResponse response) {
                // The end-of-data test compares against 10 even when a reload asks for a larger
                // pageSize.
                if (response.responseData.postsList.size() < 10) {
                    isRefresh = false;
                }
                // This clears stale rows left after a like. It runs only for a first page when no
                // caller has already cleared items; a load-more page is appended.
                if (isGood) {
                    // Inside these callbacks pageNum is the method parameter, the page asked for,
                    // not the field.
                    if (pageNum == 1) {
                        items.clear();
                    }
                    isGood = false;
                }
                // New rows are appended, so a caller wanting a fresh list must have cleared items
                // first.
                items.addAll(response.responseData.postsList);
                updataGoodStatus();
                nearbyAdapter.setItems(items);
                nearbyAdapter.notifyDataSetChanged();
                refreshPtr.refreshComplete();
                // Status 0 hides the loading page set to 4 in onCreateView. onDefeat also resets
                // it, and onFailure turns a loader still shown into the error page.
                loading.setStatus(LoadingLayout.Success);
                isClick = true;
            }

            @Override
            public void onDefeat(String code, String msg) {
                // The field is stepped back only for a load-more page, so the same page is asked
                // for again on the next pull up; for example, a failed page 3 leaves pageNum at 2.
                if (pageNum > 1) {
                    NearbyDiaryFragment.this.pageNum--;
                }
                refreshPtr.refreshComplete();
                loading.setStatus(LoadingLayout.Success);
                CommonUtils.onFailure(getActivity(), code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (pageNum > 1) {
                    NearbyDiaryFragment.this.pageNum--;
                }
                refreshPtr.refreshComplete();
                // The error page is shown only when the list container is not visible; otherwise
                // only the pull indicator is closed.
                if (refreshPtr.getVisibility() != View.VISIBLE) {
                    loading.setStatus(LoadingLayout.Error);
                }
            }


        });

    }

    /**
     * Rebuilds the like flags for rows 0 to items.size() minus 1 and hands the map to the adapter;
     * it must run after items changes and before the adapter redraws.
     */
    private void updataGoodStatus() {
        //非登录状态别人不可能帮你点赞
        if (TextUtils.isEmpty(Api.sessid)) {
            for (int i = 0; i < items.size(); i++) {
                goodStatus.put(i, false);
            }
        } else {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).likeList.size() != 0) {
                    // Each like entry that does not match writes false until a match writes true
                    // and stops the loop. For example, likes by A then by the current user give
                    // false, then true.
                    for (int j = 0; j < items.get(i).likeList.size(); j++) {
                        if (items.get(i).likeList.get(j).userId.equals(AccountInfo.getInstance().loadAccount().userId)) {
                            goodStatus.put(i, true);
                            break;
                        } else {
                            goodStatus.put(i, false);
                        }
                    }
                } else {
                    goodStatus.put(i, false);
                }


            }
        }
        nearbyAdapter.goodStatus = goodStatus;


    }

    @Override
    public void onDestroyView() {
        // Only delegates to the superclass; no view bindings are released here.
        super.onDestroyView();
    }

}
