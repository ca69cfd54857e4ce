/*
 * Shows the paged comment list for one course series. newInstance stores the series id in the
 * arguments, onCreate reads it back, and onCreateView binds the views, wires pull-to-refresh and
 * load-more, then fetches the first page. Every fetch goes through getCourseMessageList. It reads
 * the shared page counter to decide whether the reply replaces or extends courseDiscussInfoList.
 * That is the same list object the adapter was given, so a notifyDataSetChanged call is enough to
 * redraw.
 */
package com.jalverio.patient.activity.classroom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.adapter.CourseDiscussAdapter;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.RecipeKnowledge;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情中课程评论列表页面
 */

public class SeriesDiscussFragment extends Fragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The adapter holds this exact instance, so it must be cleared and filled in place, not
     * reassigned.
     */
    private List<RecipeKnowledge> courseDiscussInfoList = new ArrayList<>();//评论列表
    private CourseDiscussAdapter courseDiscussAdapter;//适配器

    private String seriesId;//系列课ID

    /**
     * One-based. Refresh resets it to 1, and load-more increments it before the request is sent.
     */
    private int page = 1;//当前页数

    /**
     * The id goes through the arguments Bundle, so it is still there when the fragment is
     * recreated from its saved state.
     */
    public static Fragment newInstance(String seriesId){
        SeriesDiscussFragment courseDiscussFragment = new SeriesDiscussFragment();
        Bundle bundle = new Bundle();
        bundle.putString("seriesId", seriesId);
        courseDiscussFragment.setArguments(bundle);
        return courseDiscussFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, seriesId stays null and is still added as the form field.
        if (getArguments() != null) {
            seriesId = getArguments().getString("seriesId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView =  LayoutInflater.from(getActivity()).inflate(R.layout.fragment_course_discuss,container,false) ;
        // Binding must come before initView, which dereferences refreshLayout and recyclerView.
        ButterKnife.bind(this,rootView);
        initView();
        getCourseMessageList();
        return rootView;
    }

    private void initView(){

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the success handler clear the old rows before adding the
                // new first page.
                page = 1;
                getCourseMessageList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener(){
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the call, so after pages 1 and 2 the next request asks for
                // page 3. A failed request steps the counter back.
                page++;
                getCourseMessageList();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        courseDiscussAdapter = new CourseDiscussAdapter(getActivity(),courseDiscussInfoList);
        recyclerView.setAdapter(courseDiscussAdapter);

    }

    /**
     * Builds a form request for the current page with a page size of ten. userId is added only
     * when the stored account has one.
     */
    private void getCourseMessageList(){
        RequestParams params = new RequestParams();
        params.addFormDataPart("seriesId", seriesId);
        if(AccountInfo.getInstance().loadAccount().userId != null){
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }
        params.addFormDataPart("curpage", page);
        params.addFormDataPart("pageSize", "10");

        HttpRequestUtil.httpRequest(2, Api.getCourseMessageList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Only the first page replaces the list; later pages append. For example, page 2's
                // rows go after the ten from page 1.
                if (page == 1) {
                    courseDiscussInfoList.clear();
                }

                courseDiscussInfoList.addAll(response.responseData.recipeList);
                courseDiscussAdapter.notifyDataSetChanged();

                // Both finish calls are made on every outcome, because the callback does not know
                // whether a refresh or a load-more started the request.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (page > 1) { page--; }
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }

            @Override
            public void onDefeat(String code, String msg) {
                if (page > 1) { page--; }
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }
        });
    }

}
