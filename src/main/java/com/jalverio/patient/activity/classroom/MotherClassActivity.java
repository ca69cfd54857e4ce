/*
 * Shows a paged, filterable list of course series and a row of entry points to other classroom
 * screens. getHomeCourseList posts the current pageNum and labelId and merges the returned page
 * into courseSeriesInfos. Pull-to-refresh and the filter dialog reset pageNum to 1 before calling
 * it, and load-more increments it. The page-1 reset and the under-ten check in onSuccess switch
 * load-more on and off. Tapping a row opens the series detail screen, and onViewClicked routes
 * header and shortcut taps.
 */
package com.jalverio.patient.activity.classroom;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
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
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.personal.baseutils.widget.ListenerScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class MotherClassActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView mTitletv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListViewForScrollView listview;
    @BindView(R.id.scrollView)
    ListenerScrollView scrollView;
    /**
     * 1-based page sent as curPage; the callback reads it to decide whether to clear the list, so
     * it must be set before each request.
     */
    int pageNum = 1;
    MotherClassAdapter classAdapter;
    /**
     * Holds every loaded page; row positions in the list view index into it.
     */
    ArrayList<CourseSeriesInfo> courseSeriesInfos = new ArrayList<>();
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;
    /**
     * Never changed in the shown code; it is passed through to the detail screen.
     */
    private boolean isEdit = false;
    private ClassTypeDialog dialog;
    /**
     * Empty until a filter is chosen; sent as courseLabelId on every request, so refresh and
     * load-more keep the chosen filter.
     */
    private String labelId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mother_class);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        rightTv.setText("筛选课堂");
        rightTv.setVisibility(View.VISIBLE);
        mTitletv.setText("专家课堂");
        initView();
        getHomeCourseList();
    }

    private void initView() {
        dialog = new ClassTypeDialog(this);
        // Choosing a type restarts from page 1, so the new filter's first page replaces the old
        // list rather than being appended to it.
        dialog.setListener(new ClassTypeDialog.ClassTypeListener() {
            @Override
            public void onClassType(String label) {
                labelId = label;
                pageNum = 1;
                getHomeCourseList();
            }
        });
        classAdapter = new MotherClassAdapter(this, false);
        listview.setAdapter(classAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail screen needs the speaker's user id, so a tap on a row without
                // courseUserInfo does nothing; the series name is passed with a leading '-'.
                if (courseSeriesInfos.get(position).getCourseUserInfo() != null)
                    CourseSeriesDetailActivity.start(MotherClassActivity.this, "-" + courseSeriesInfos.get(position).getSeriesName(), courseSeriesInfos.get(position).getCourseId(), courseSeriesInfos.get(position).getSeriesId(), false, false, isEdit, courseSeriesInfos.get(position).getsGroupId(), courseSeriesInfos.get(position).getCourseUserInfo().getUserId());
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getHomeCourseList();
            }
        });

        // Increments before the request, so the callback sees the page being loaded and appends
        // it.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                pageNum++;
                getHomeCourseList();
            }
        });

    }

    @OnClick({R.id.class_ll, R.id.back_iv, R.id.my_class_ll, R.id.no_play_ll, R.id.play_ll, R.id.right_tv})
    public void onViewClicked(View view) {
        // One Intent is shared by the branches; each branch that starts an activity sets its own
        // target class.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.right_tv:
                dialog.showAsDropDown(mBackgroudLl);
                break;
            case R.id.back_iv:
                finish();
                break;
            case R.id.class_ll:
                intent.setClass(MotherClassActivity.this, SeriseCourseActivity.class);
                startActivity(intent);
                break;
            case R.id.my_class_ll:
                // Without a session id the user is sent to login, and this screen is not opened.
                if (Utils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin(MotherClassActivity.this);
                    return;
                }

                intent.setClass(MotherClassActivity.this, MyJoinActivity.class);
                startActivity(intent);
                break;
            case R.id.no_play_ll:
                intent.setClass(MotherClassActivity.this, PlayCourseActivity.class);
                // Both shortcuts open PlayCourseActivity and differ only in the courseStatus
                // extra, 1 or 4.
                intent.putExtra("courseStatus", "1");
                startActivity(intent);
                break;
            case R.id.play_ll:
                intent.setClass(MotherClassActivity.this, PlayCourseActivity.class);
                intent.putExtra("courseStatus", "4");
                startActivity(intent);
                break;
        }
    }


    private void getHomeCourseList() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("courseId", "");
        params.addFormDataPart("appCourseStatusStr", "(0,2)");
        params.addFormDataPart("curPage", "" + pageNum);
        // Page size 10 must match the size < 10 test in onSuccess that detects the last page.
        params.addFormDataPart("pageSize", 10);
        params.addFormDataPart("courseLabelId",labelId);
        HttpRequestUtil.httpRequest(2, Api.getHomeCourseList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // On page 1 the old rows are cleared and load-more is enabled again, since an
                // earlier short page may have turned it off.
                if (pageNum == 1) {
                    courseSeriesInfos.clear();
                    refreshLayout.setEnableLoadmore(true);
                }
                // A short page means nothing follows. With 23 matching series, pages 1 and 2
                // return 10 each and page 3 returns 3, which turns load-more off.
                if (response.responseData.courseSeriesList.size() < 10) {
                    refreshLayout.setEnableLoadmore(false);
                }
                for (CourseSeriesInfo courseSeriesInfo : response.responseData.courseSeriesList) {
                    courseSeriesInfos.add(courseSeriesInfo);
                }
                classAdapter.setSeriesInfos(courseSeriesInfos);
                classAdapter.notifyDataSetChanged();

                // Both finish calls run, so whichever indicator started the request stops.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();

            }

            // Errors from either callback go to CommonUtils.onFailure, with the code passed as
            // text.
            @Override
            public void onFailure(int errorCode, String msg) {
                if (pageNum > 1) pageNum--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                CommonUtils.onFailure(MotherClassActivity.this, errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                if (pageNum > 1) pageNum--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                CommonUtils.onFailure(MotherClassActivity.this, code + "", msg);
            }
        });
    }
}
