/*
 * Shows a paged, pull-to-refresh list of courses for one course label, and opens a course's detail
 * screen when an item with at least one series is tapped. onCreateView binds the views, attaches
 * the adapter and requests the first page. Refresh resets page to 1 and load-more increments it,
 * and both go through getCouserList. Its callback appends each page to courseInfos, clearing it
 * first for page 1, then pushes the list to the adapter and toggles the empty image. page,
 * loadedPage and courseInfos are the state shared between the listeners and that callback.
 */
package com.jalverio.patient.activity.classroom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.adapter.SeriseCourseAdapter;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CourseInfo;
import com.personal.baseutils.model.LoginResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class SeriseCourseFragment extends Fragment {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.empty_imageView)
    ImageView empty_imageView;
    SeriseCourseAdapter courseAdapter;
    /**
     * Page to request next; 1 means the list is rebuilt from scratch.
     */
    int page = 1;
    /**
     * Page number of the last successful response; page falls back to it when a request fails.
     */
    int loadedPage = 1;
    //课程标签
    private String courseLabelId;

    public SeriseCourseFragment() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, courseLabelId stays null and is sent that way as the courseLabelId
        // form field.
        if (getArguments() != null) {
            courseLabelId = getArguments().getString("courseLabelId");
        }
    }

    /**
     * Holds every course loaded so far across pages. Item clicks index into it by list position,
     * and it is handed whole to the adapter after each success.
     */
    ArrayList<CourseInfo> courseInfos = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_series_course, container, false);
        // Binding has to come before the adapter and listeners are set, since listview and
        // refreshLayout are null until then.
        ButterKnife.bind(this, view);
        courseAdapter = new SeriseCourseAdapter(getActivity());
        listview.setAdapter(courseAdapter);
        getCouserList();
        initView();
        return view;
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getCouserList();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with loadedPage 2, load-more raises page to 3. A success then sets
                // loadedPage to 3 and appends the courses, while a failure puts page back to 2.
                page++;
                getCouserList();
            }
        });

        listview.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only courses with a non-empty series list open the detail screen, which receives
                // the first series' id and the course name with a leading dash. Other taps do
                // nothing.
                if (courseInfos.get(position).getCourseSeriesList() != null
                        && courseInfos.get(position).getCourseSeriesList().size() > 0) {
                    SeriseCourseDetail.start(getActivity(), "-" + courseInfos.get(position).getCourseName(),
                            courseInfos.get(position).getCourseId(), (courseInfos.get(position).getCourseSeriesList()).get(0).getSeriesId(), false, false, false, null,
                            courseInfos.get(position).getUserId());

                }
            }

        });
    }

    private void getCouserList() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("curPage", page);
        params.addFormDataPart("pageSize", 10);
        params.addFormDataPart("courseId", "");
        // Each request asks for pageSize 10 at curPage page, filtered by course label, with an
        // empty courseId and a fixed appCourseStatusStr.
        params.addFormDataPart("appCourseStatusStr", "(0,2)");
        params.addFormDataPart("courseLabelId", courseLabelId);
        HttpRequestUtil.httpRequest(2, Api.getCategoryCoursesList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (response.responseData != null) {
                    // A refresh (page 1) discards the earlier pages before the new one is
                    // appended, so refreshed results replace the list instead of extending it.
                    if (page == 1) {
                        courseInfos.clear();
                    }
                    courseInfos.addAll(response.responseData.corsesList);
                    loadedPage = page;
                    courseAdapter.setCourseInfos(courseInfos);
                    courseAdapter.notifyDataSetChanged();
                    // The empty image follows the size of the whole list, so it is shown only
                    // when no course is listed.
                    if (courseInfos.size() > 0) {
                        empty_imageView.setVisibility(View.GONE);
                    } else {
                        empty_imageView.setVisibility(View.VISIBLE);
                    }
                }
                // Both indicators are finished because the same callback serves refresh and
                // load-more requests. This also happens when responseData is null.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }

            @Override
            public void onDefeat(String errorCode, String msg) {
                // On failure page goes back to the last page loaded, so the next load-more asks
                // for the page that failed.
                page = loadedPage;
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }

            @Override
            public void onFailure(int requestId, String ex) {
                page = loadedPage;
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }
        });
    }

}
