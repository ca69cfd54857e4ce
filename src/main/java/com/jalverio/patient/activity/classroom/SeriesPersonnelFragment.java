/*
 * Shows the members of one course series in a five-column grid. newInstance puts the series id in
 * the arguments and onCreate reads it. onCreateView then binds the RecyclerView, attaches
 * CoursePersonnelAdapter to coursePersonnelInfoList and requests the member list once. There is no
 * refresh or paging control, so the request is made only when the view is created.
 */
package com.jalverio.patient.activity.classroom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.adapter.CoursePersonnelAdapter;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CoursePersonnelInfo;
import com.personal.baseutils.model.LoginResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情中系列课人员列表页面
 */

public class SeriesPersonnelFragment extends Fragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Shared by reference with the adapter, so any change must be made in place and followed by a
     * notify call.
     */
    private List<CoursePersonnelInfo> coursePersonnelInfoList = new ArrayList<>();//人员列表信息
    private CoursePersonnelAdapter coursePersonnelAdapter;//人员适配器

    private String seriesId;//系列课id

    public static Fragment newInstance(String seriesId){
        SeriesPersonnelFragment coursePersonnelFragment = new SeriesPersonnelFragment();
        Bundle bundle = new Bundle();
        bundle.putString("seriesId", seriesId);
        coursePersonnelFragment.setArguments(bundle);
        return coursePersonnelFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, seriesId stays null and is sent that way in the request.
            seriesId = getArguments().getString("seriesId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView =  LayoutInflater.from(getActivity()).inflate(R.layout.fragment_course_personnel,container,false) ;
        // Must come before initView, which uses the bound recyclerView.
        ButterKnife.bind(this,rootView);
        initView();
        getCourseLiveMemberList();
        return rootView;
    }

    private void initView(){

        // A staggered grid of five spans stacked vertically, so items fill rows of five.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        coursePersonnelAdapter = new CoursePersonnelAdapter(getActivity(),coursePersonnelInfoList);
        recyclerView.setAdapter(coursePersonnelAdapter);

    }

    /**
     * Posts seriesId, the optional userId, and a fixed page with a page size of ten. userId is
     * added only when the stored account has one.
     */
    private void getCourseLiveMemberList(){
        RequestParams params = new RequestParams();
        params.addFormDataPart("seriesId", seriesId);
        if(AccountInfo.getInstance().loadAccount().userId != null){
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }
        // The page is always 1 because this fragment keeps no page counter.
        params.addFormDataPart("curPage", 1);
        params.addFormDataPart("pageSize", 10);

        HttpRequestUtil.httpRequest(2, Api.getCourseLiveMemberList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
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
