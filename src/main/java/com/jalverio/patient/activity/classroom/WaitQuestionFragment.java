/*
 * Lists the questions of one series that are waiting to be selected, lets the host move a question
 * into the selected set, and lets a user like a question. seriesId and isHost come from the
 * fragment arguments in onAttach. onCreateView binds the views, registers for EventBus events,
 * builds the adapter over arrayList and loads the list. getQuestion is the single reload path: the
 * "waitRefresh" event, a successful select and a successful like all call it, and it refills
 * arrayList and toggles the empty view.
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

public class WaitQuestionFragment extends Fragment {
    @BindView(R.id.questionList)
    RecyclerView questionList;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    private boolean isHost;
    private String seriesId;
    private ClassQuestionAdapter questionAdapter;
    private List<ClassQuestionInfo> arrayList = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getArguments must be non-null here. Both values are read before onCreateView, which uses
        // isHost for the adapter and seriesId for requests.
        seriesId = getArguments().getString("seriesId");
        isHost = getArguments().getBoolean("isHost");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question_layout, null);
        ButterKnife.bind(this,view);
        EventBus.getDefault().register(this);
        // initView runs before getQuestion so that questionAdapter exists when the request's
        // callback calls notifyDataSetChanged.
        initView();
        getQuestion();
        return view;
    }

    private void getQuestion() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("seriesId", seriesId);
        // The whole waiting list is fetched as one page of up to 1000 entries, so no paging state
        // is kept.
        params.addFormDataPart("curPage", "1");
        params.addFormDataPart("pageSize", "1000");
        HttpRequestUtil.httpRequest(2, Api.waitSelectList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // arrayList is the list object handed to the adapter in initView, so it is cleared
                // and refilled in place instead of being reassigned.
                arrayList.clear();
                arrayList.addAll(response.responseData.waitSelectList);
                questionAdapter.notifyDataSetChanged();

                if (arrayList.size() <= 0) {
                    nullView.setVisibility(View.VISIBLE);
                } else {
                    nullView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int requestId, String ex) {
                // On a failed request, the empty view reflects whatever arrayList still holds from
                // the last successful load.
                nullView.setVisibility(arrayList.isEmpty() ? View.VISIBLE : View.GONE);
                if (getActivity() != null) {
                    ToastUtil.show(getActivity(), ex);
                }
            }

            @Override
            public void onDefeat(String errorCode, String msg) {

            }
        });
    }

    private void initView() {
        // Example click path: with isHost true, a tap at position 2 makes changeToSelectQuestion
        // send that question's messageId, text and userId along with seriesId. On success the list
        // is reloaded.
        questionAdapter = new ClassQuestionAdapter(getActivity(), isHost, arrayList, 1);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        questionList.setLayoutManager(manager);
        questionList.setAdapter(questionAdapter);
        questionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps are ignored unless isHost is true, so only the host can move a question to
                // the selected list.
                if (isHost)
                changeToSelectQuestion(arrayList.get(position));
            }
        });
        questionAdapter.setLikeListener(new ClassQuestionAdapter.addLikeListener() {
            @Override
            public void addLike(int posotion) {
                // The adapter reports the tapped position, which is mapped back to that question's
                // messageId in arrayList.
                upLike(arrayList.get(posotion).getMessageId());
            }
        });
    }


    @Subscribe
    public void onRefresh(RefreshEvent event) {
        // Only the "waitRefresh" type triggers a reload; every other RefreshEvent is ignored.
        if (event.getType().equals("waitRefresh")) {
            getQuestion();
        }
    }

    private void changeToSelectQuestion(ClassQuestionInfo questionInfo) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("messageId", questionInfo.getMessageId());
        params.addFormDataPart("messageText", questionInfo.getMessageText());
        params.addFormDataPart("seriesId", seriesId);
        params.addFormDataPart("userId", questionInfo.getUserId());
        HttpRequestUtil.httpRequest(2, Api.changeToSelectQuestion, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                getQuestion();
                ToastUtil.show(getActivity(), response.message);
            }

            @Override
            public void onFailure(int requestId, String ex) {
                if (getActivity() != null) {
                    ToastUtil.show(getActivity(), ex);
                }
            }

            @Override
            public void onDefeat(String errorCode, String msg) {
                // onDefeat goes to the shared CommonUtils.onFailure handling, while onFailure only
                // shows a toast when the fragment is still attached.
                CommonUtils.onFailure(getActivity(), errorCode, msg);
            }
        });
    }

    private void upLike(String messageId) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("messageId", messageId);
        // The like is recorded for the account currently loaded in AccountInfo, not for the
        // question's author.
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(2, Api.addLike, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                getQuestion();
                ToastUtil.show(getActivity(), "点赞成功");
            }

            @Override
            public void onFailure(int requestId, String ex) {

            }

            @Override
            public void onDefeat(String errorCode, String msg) {
                CommonUtils.onFailure(getActivity(), errorCode, msg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops "waitRefresh" events from reaching this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
