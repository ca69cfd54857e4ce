/*
 * Lists series courses with pull-to-refresh and an optional category filter. onCreate binds the
 * views, and initView wires the refresh layout, scroll, item click and filter dialog before
 * getCourseList loads page 1. The refresh, load-more and filter callbacks share page and
 * courseLabelId: each changes one or both and calls getCourseList. Its success handler clears
 * courseInfos on page 1, appends otherwise, and hands the list to the adapter. Tapping a row opens
 * SeriseCourseDetail for that course's first series.
 */
package com.jalverio.patient.activity.classroom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.adapter.SeriseCourseAdapter;
import com.jalverio.patient.dialog.ClassTypeDialog;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.CommonUtils;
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

public class SeriseCourseActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;
    @BindView(R.id.null_view)
    LinearLayout nullView;

    private SeriseCourseAdapter courseAdapter;
    private ClassTypeDialog dialog;

    /**
     * One-based page counter. Refresh and a filter change reset it to 1, and load-more increments
     * it.
     */
    private int page = 1;
    /**
     * An empty value means no category filter. The dialog callback replaces it with the chosen
     * label.
     */
    private String courseLabelId = "";//可选(分类ID)

    /**
     * The click handler indexes this list directly by row position, so it must stay in the same
     * order as the adapter's rows.
     */
    private ArrayList<CourseInfo> courseInfos = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_classes);
        BarTextColorUtils.StatusBarLightMode(this, true);

        // Views must be bound before initView touches them.
        ButterKnife.bind(this);
        initView();
        getCourseList();
    }

    private void initView() {
        titleTv.setText("系列课程");
        rightTv.setText("筛选课程");
        rightTv.setVisibility(View.VISIBLE);

        //初始化列表
        courseAdapter = new SeriseCourseAdapter(this);
        listView.setAdapter(courseAdapter);

        //初始化刷新控件
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Load-more starts disabled, and the scroll check below calls autoLoadmore only while
        // load-more is enabled.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getCourseList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getCourseList();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstItem, int visibleItem, int totalItem) {
                // True once the last row is visible. For example, first item 5 plus 6 visible rows
                // reaches a total of 11.
                if (firstItem + visibleItem >= totalItem) {
                    if (refreshLayout.isEnableLoadmore()) {
                        refreshLayout.autoLoadmore();
                    }
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // Tapping a course with no series does nothing. Otherwise the first series id is
                // passed, with the course name prefixed by a dash.
                if (courseInfos.get(position).getCourseSeriesList() != null && courseInfos.get(position).getCourseSeriesList().size()>0 ) {
                    SeriseCourseDetail.start(SeriseCourseActivity.this , "-"+ courseInfos.get(position).getCourseName(), courseInfos.get(position).getCourseId(),courseInfos.get(position).getCourseSeriesList().get(0).getSeriesId(), false,false,false,null , courseInfos.get(position).getUserId());
                }
            }
        });
        dialog = new ClassTypeDialog(this);
        dialog.setListener(new ClassTypeDialog.ClassTypeListener() {
            @Override
            public void onClassType(String label) {
                // A new filter restarts from page 1, so the old list is replaced, not extended.
                courseLabelId = label;
                page = 1;
                getCourseList();
            }
        });
    }

    @OnClick({R.id.back_iv, R.id.right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.right_tv:
                // The filter dialog drops down anchored under the background layout.
                dialog.showAsDropDown(mBackgroudLl);
                break;
        }
    }


    /**
     * 获取课程列表接口
     */
    private void getCourseList() {
        RequestParams params = new RequestParams();
        // Always ten per page. The success handler compares the reply size against this same 10.
        params.addFormDataPart("curPage", page);
        params.addFormDataPart("pageSize", 10);
        params.addFormDataPart("courseId", "");
        // courseId and the status string are the same fixed values on every request, whatever
        // filter is chosen.
        params.addFormDataPart("appCourseStatusStr", "(0,2)");
        params.addFormDataPart("courseLabelId", courseLabelId);

        HttpRequestUtil.httpRequest(2, Api.getCategoryCoursesList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {

                // Only the indicators are stopped when responseData is null.
                if (response.responseData != null) {
                    if (page == 1) {
                        courseInfos.clear();
                        // Load-more is switched back on for each first page and off whenever
                        // a page returns fewer than 10 rows. For example, a reply of 7 rows marks
                        // the last page.
                        refreshLayout.setEnableLoadmore(true);
                    }
                    if (response.responseData.corsesList.size() < 10) {
                        refreshLayout.setEnableLoadmore(false);
                    }
                    courseInfos.addAll(response.responseData.corsesList);
                    courseAdapter.setCourseInfos(courseInfos);
                    courseAdapter.notifyDataSetChanged();

                    // Set after data arrives, so the placeholder view is attached only once a
                    // successful response has been handled.
                    listView.setEmptyView(nullView);
                }
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }

            @Override
            public void onDefeat(String code, String msg) {

                // Error paths stop both indicators and keep the current list; a failed later page
                // is asked for again on the next load-more.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }
        });
    }
}
