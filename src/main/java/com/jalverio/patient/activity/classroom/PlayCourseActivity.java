/*
 * Lists broadcast course series that are either upcoming or already aired, as chosen by the
 * courseStatus extra. The list supports pull-to-refresh, near-end auto loading and a label filter.
 * initView reads the extra, sets the titles and wires the list, scroll, click and filter
 * listeners. onCreate then fires the first getData request. Refresh, load-more and the filter
 * dialog all change page or labelId and call getData, whose reply replaces or extends
 * courseSeriesInfos and decides whether automatic load-more stays on.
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
import com.jalverio.patient.adapter.MotherClassAdapter;
import com.jalverio.patient.dialog.ClassTypeDialog;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CourseSeriesInfo;
import com.personal.baseutils.model.LoginResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 待播课程、
 * 已播课程
 */
public class PlayCourseActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.null_view)
    LinearLayout nullView;





    /**
     * Rows from every loaded page; the adapter shares this list and onItemClick indexes it by
     * position.
     */
    private ArrayList<CourseSeriesInfo> courseSeriesInfos = new ArrayList<>();
    private MotherClassAdapter classAdapter; // 课程列表adapter
    /**
     * One-based page sent as curPage. It is reset to 1 by refresh and by a new filter, and raised
     * by one on load-more.
     */
    private int page = 1;

    private ClassTypeDialog dialog;
    /**
     * labelId starts empty and is sent as courseLabelId until the filter dialog sets one.
     * courseStatus is fixed for the activity's lifetime once initView reads it.
     */
    private String labelId = "", courseStatus;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_classes);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView() {
        courseStatus = getIntent().getStringExtra("courseStatus");
        // The starting intent must carry courseStatus, because equals is called on it. "1" gives
        // the upcoming title and any other value gives the aired title.
        if (courseStatus.equals("1")) {
            titleTv.setText("待播课程");
        } else {
            titleTv.setText("已播课程");
        }
        rightTv.setText("筛选课程");
        rightTv.setVisibility(View.VISIBLE);

        classAdapter = new MotherClassAdapter(this, false);
        listView.setAdapter(classAdapter);
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Manual load-more is switched off here, and the scroll listener below triggers loading
        // only while isEnableLoadmore reports true.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getData();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True once the last row is on screen: for example, first visible 5 plus 5 visible
                // rows is 10, which meets a total of 10.
                if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                    if (refreshLayout.isEnableLoadmore()) {
                        refreshLayout.autoLoadmore();
                    }
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Rows without course user info are ignored, since the detail screen needs that
                // user's id.
                if (courseSeriesInfos.get(position).getCourseUserInfo() != null) {
                    CourseSeriesDetailActivity.start(PlayCourseActivity.this, "-" + courseSeriesInfos.get(position).getSeriesName(),
                            courseSeriesInfos.get(position).getCourseId(), courseSeriesInfos.get(position).getSeriesId(), false, false,
                            false, courseSeriesInfos.get(position).getsGroupId(), courseSeriesInfos.get(position).getCourseUserInfo().getUserId());
                }
            }
        });

        //课程类型筛选弹窗；
        dialog = new ClassTypeDialog(this);
        dialog.setListener(new ClassTypeDialog.ClassTypeListener() {
            @Override
            public void onClassType(String labelId) {
                // Picking a label restarts at page 1, and the page-1 branch in onSuccess then
                // drops the rows of the previous filter.
                PlayCourseActivity.this.labelId = labelId;
                page = 1;
                getData();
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
                // The filter pops up anchored below mBackgroudLl.
                dialog.showAsDropDown(mBackgroudLl);
                break;
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("curPage", page);
        params.addFormDataPart("pageSize", 10);
        params.addFormDataPart("courseId", "");
        // The status set string and the empty courseId are sent exactly as written for every page.
        params.addFormDataPart("appCourseStatusStr", "(0,2)");
        params.addFormDataPart("courseStatus", courseStatus);
        params.addFormDataPart("courseLabelId", labelId);
        HttpRequestUtil.httpRequest(2, Api.getHomeCourseList, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                if (response.responseData != null) {
                    if (page == 1) {
                        courseSeriesInfos.clear();
                        // Each new first page turns automatic load-more back on, undoing a stop
                        // set earlier by a short last page.
                        refreshLayout.setEnableAutoLoadmore(true);
                        refreshLayout.setEnableLoadmore(true);
                    }

                    // A page shorter than the page size of 10 marks the end; for example, a reply
                    // of 7 rows stops further automatic loading.
                    if (response.responseData.courseSeriesList.size() < 10) {
                        refreshLayout.setEnableAutoLoadmore(false);
                        refreshLayout.setEnableLoadmore(false);
                    }
                    courseSeriesInfos.addAll(response.responseData.courseSeriesList);
                    classAdapter.setSeriesInfos(courseSeriesInfos);
                    classAdapter.notifyDataSetChanged();
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadmore(true);

                    // The ListView shows nullView in place of the rows whenever the adapter has no
                    // items.
                    listView.setEmptyView(nullView);
                } else {
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadmore(true);
                }
            }

            @Override
            public void onDefeat(String errCode, String errorMsg) {
                // Failures stop the spinners and step a load-more page back so it is fetched
                // again; the loaded rows and filter stay as they are.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }
        });
    }
}
