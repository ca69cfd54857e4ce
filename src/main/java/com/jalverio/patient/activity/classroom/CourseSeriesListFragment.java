/*
 * Shows the series entries of one course in a vertical list and lets the user open, delete or join
 * them. onCreate reads the values stored by newInstance. onCreateView then binds the views, builds
 * the adapter over coursePeriodInfoList and fetches the entries. That one list is shared with the
 * adapter, so every refresh changes it in place and notifies the adapter, and click positions
 * index into it. A successful delete runs the fetch again, and joinRoom scans the same list.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.adapter.CoursePeriodNewAdapter;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.jalverio.patient.utils.OnItemClickListener;
import com.personal.baseutils.Api;
import com.personal.baseutils.BaseApplication;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CourseSeriesInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程系列列表页
 */

public class CourseSeriesListFragment extends Fragment {
    @BindView(R.id.title_textView)
    TextView title_textView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Read from the arguments in onCreate; courseId is sent with every fetch, and seriesName is
     * passed to each detail screen that is opened.
     */
    private String courseId,seriesName;
    private boolean isHost;//是否为主持人
    private boolean isEdit;// 是否编辑

    private CoursePeriodNewAdapter coursePeriodAdapter;
    /**
     * Handed to the adapter by reference, so it must never be reassigned; only clear and addAll
     * keep the adapter and the click positions in step with it.
     */
    private List<CourseSeriesInfo> coursePeriodInfoList = new ArrayList<>();

    /**
     * Puts the values in the arguments bundle rather than in fields so they survive the system
     * recreating the fragment; onCreate reads them back.
     */
    public static Fragment newInstance(String courseId, boolean isHost, boolean isEdit,String seriesName) {
        CourseSeriesListFragment coursePeriodFragment = new CourseSeriesListFragment();
        Bundle args = new Bundle();
        args.putString("courseId", courseId);
        args.putBoolean("isHost", isHost);
        args.putBoolean("isEdit", isEdit);
        args.putString("seriesName", seriesName);
        coursePeriodFragment.setArguments(args);
        return coursePeriodFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all four fields keep their defaults: null strings and false flags.
        if (getArguments() != null) {
            courseId = getArguments().getString("courseId");
            isHost = getArguments().getBoolean("isHost", false);
            isEdit = getArguments().getBoolean("isEdit", false);
            seriesName = getArguments().getString("seriesName");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_course_series, container, false);
        // Binding must come before initView, which uses recyclerView, and initView must come
        // before the fetch, whose callback uses the adapter and title_textView.
        ButterKnife.bind(this, view);
        initView();
        getCourseSeriesList();
        return view;
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // isEdit is fixed when the adapter is built, so it only takes effect when the view is
        // created.
        coursePeriodAdapter = new CoursePeriodNewAdapter(getActivity(), coursePeriodInfoList,isEdit);
        recyclerView.setAdapter(coursePeriodAdapter);
        coursePeriodAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Both branches open the same screen with the same fixed flags; they differ only
                // in which user id is passed last.
                if(coursePeriodInfoList.get(position).getCourseUserInfo() != null){//使用该课时所属用户的ID
                    CourseSeriesDetailActivity.start(getActivity(),seriesName, coursePeriodInfoList.get(position).getCourseId(),coursePeriodInfoList.get(position).getSeriesId(), isHost, true, false,
                            coursePeriodInfoList.get(position).getsGroupId(), coursePeriodInfoList.get(position).getCourseUserInfo().getUserId());
                }else if (BaseApplication.courseUserInfo != null) {//使用当前用户的ID
                    CourseSeriesDetailActivity.start(getActivity(),seriesName, coursePeriodInfoList.get(position).getCourseId(),coursePeriodInfoList.get(position).getSeriesId(), isHost, true, false,
                            coursePeriodInfoList.get(position).getsGroupId(), BaseApplication.courseUserInfo.getUserId());
                }
            }
        });
        // The row is removed only once the server confirms and the follow-up fetch returns, not at
        // tap time.
        coursePeriodAdapter.setOnItemDeleteClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                deleteSeries(coursePeriodInfoList.get(position).getSeriesId());
            }
        });
    }

    /**
     * Asks for page 1 with a page size of 1000, so up to 1000 entries arrive in one call and no
     * later page is ever requested.
     */
    private void getCourseSeriesList(){
        RequestParams params = new RequestParams();
        params.addFormDataPart("courseId", courseId);
        params.addFormDataPart("curPage", 1);
        params.addFormDataPart("pageSize", 1000);
        HttpRequestUtil.httpRequest(2, Api.getCourseSeriesList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Clearing first means a reload after a delete replaces the list instead of adding
                // duplicates; a null or empty result leaves an empty list and the title unchanged.
                coursePeriodInfoList.clear();
                if(response.responseData.courseSeriesList!=null&&response.responseData.courseSeriesList.size()!=0){
                    // The title is taken from the course of the first entry only.
                    title_textView.setText(response.responseData.courseSeriesList.get(0).getCourses().getCourseName());
                    coursePeriodInfoList.addAll(response.responseData.courseSeriesList);
                }
                coursePeriodAdapter.notifyDataSetChanged();
            }

            // Errors are dropped, so the list keeps whatever it showed last.
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    private void deleteSeries(String seriesId){
        RequestParams params = new RequestParams();
        params.addFormDataPart("seriesId", seriesId);
        HttpRequestUtil.httpRequest(2, Api.deleteSeries, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(getActivity(), "删除成功!");
                // Refreshes from the server rather than removing the row locally, so the list
                // matches what the server still holds.
                getCourseSeriesList();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }




    public void joinRoom() {
        // The loop never breaks, so later matches overwrite earlier ones: with statuses "1", "3",
        // "3" the third entry is chosen, and with no match the toast is shown instead.
        CourseSeriesInfo courseSeriesInfo = null;
        // 取最后一个状态为"3"的课时
        for (int i = 0; i < coursePeriodInfoList.size(); i++) {
            if("3".equals(coursePeriodInfoList.get(i).getStatus())){
                courseSeriesInfo = coursePeriodInfoList.get(i);
            }
        }
        if(courseSeriesInfo!=null){
            LiveRoomActivity.start(getActivity(), false, courseSeriesInfo);
        }else {
            ToastUtil.show(getActivity(),"暂未开播");
        }
    }
}
