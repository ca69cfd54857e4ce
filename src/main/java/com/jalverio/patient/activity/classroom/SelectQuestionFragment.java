/*
 * Lists the selected questions of one course series and lets the user like a question or, when
 * isHost is set, send a tapped question's messageId to the changeToWaitQuestion endpoint. onAttach
 * reads seriesId and isHost from the arguments. onCreateView binds the views, registers with
 * EventBus, builds the adapter over arrayList, then loads the questions. Every successful like or
 * state change, and every RefreshEvent of type "selectRefresh", reloads the whole list into the
 * same arrayList instance, so the adapter and the click handlers always index what is on screen.
 */
package com.jalverio.patient.activity.classroom;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.adapter.ClassQuestionAdapter;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.model.RefreshEvent;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.jalverio.patient.utils.OnItemClickListener;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.ClassQuestionInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelectQuestionFragment extends Fragment {
    @BindView(R.id.questionList)
    RecyclerView questionList;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    private String seriesId;
    private ClassQuestionAdapter questionAdapter;
    /**
     * Shared with the adapter by reference; it is only cleared and refilled, never reassigned, so
     * the adapter keeps seeing current data.
     */
    private List<ClassQuestionInfo> arrayList = new ArrayList<>();
    private boolean isHost;

    @Override
    public void onAttach( Context context) {
        super.onAttach(context);
        // The fragment must be created with arguments holding seriesId and isHost; both are read
        // before any view exists.
        seriesId = getArguments().getString("seriesId");
        isHost = getArguments().getBoolean("isHost");
    }

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater,  @Nullable ViewGroup container,  @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question_layout, null);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroy, so RefreshEvents reach the fragment only
        // in between.
        EventBus.getDefault().register(this);
        initView();
        getQuestion();
        return view;
    }

    private void getQuestion() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("seriesId", seriesId);
        // A single request for page 1 with a page size of 1000 loads up to 1000 questions at once;
        // there is no further paging.
        params.addFormDataPart("curPage", "1");
        params.addFormDataPart("pageSize", "1000");
        HttpRequestUtil.httpRequest(2, Api.selectQuestionList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The list is replaced in place, so a reload after a like shows fresh counts
                // without duplicate rows.
                arrayList.clear();
                arrayList.addAll(response.responseData.selectQuestionList);
                questionAdapter.notifyDataSetChanged();
                if (arrayList.size() <= 0) {
                    nullView.setVisibility(View.VISIBLE);
                } else {
                    nullView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // A failed reload keeps the earlier rows; the empty view shows only if nothing has
                // loaded yet.
                nullView.setVisibility(arrayList.isEmpty() ? View.VISIBLE : View.GONE);
                if (getActivity() != null) {
                    ToastUtil.show(getActivity(), msg);
                }
            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    private void initView() {
        questionAdapter = new ClassQuestionAdapter(getActivity(), isHost, arrayList, 1);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        questionList.setLayoutManager(manager);
        questionList.setAdapter(questionAdapter);
        questionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Taps by non-hosts are ignored; only a host can move a question.
                if (isHost) {
                    changeToWaitQuestion(arrayList.get(position));

                }
            }
        });
        questionAdapter.setLikeListener(new ClassQuestionAdapter.addLikeListener() {
            @Override
            public void addLike(int posotion) {
                // The position indexes arrayList, which matches the adapter because both share the
                // same list.
                upLike(arrayList.get(posotion).getMessageId());
            }
        });
    }

    private void changeToWaitQuestion(ClassQuestionInfo info) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("messageId", info.getMessageId());
        HttpRequestUtil.httpRequest(2, Api.changeToWaitQuestion, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The list is reloaded before the server's message is shown, so the moved question
                // drops out of or updates in this list.
                getQuestion();
                ToastUtil.show(getActivity(), response.message);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (getActivity() != null) {
                    ToastUtil.show(getActivity(), msg);
                }
            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    private void upLike(String messageId) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("messageId", messageId);
        // The liker is the account stored on the device.
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(2, Api.addLike, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                getQuestion();
                ToastUtil.show(getActivity(), "点赞成功");
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {
                // A server-side rejection is handled by the shared CommonUtils handler, while a
                // failed request is silently ignored.
                CommonUtils.onFailure(getActivity(), code, msg);
            }
        });
    }

    @Subscribe
    public void onRefresh(RefreshEvent event) {
        // Events of any other type are ignored.
        if (event.getType().equals("selectRefresh")) {
            getQuestion();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
