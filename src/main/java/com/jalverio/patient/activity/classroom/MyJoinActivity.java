/*
 * Shows the current user's course enrollments as a paged list with pull-to-refresh and load-more.
 * onCreate binds the views and calls initView, which wires the list, refresh and load-more
 * listeners and fires the first request. Every request goes through getCouserList, which reads the
 * shared page counter and appends the returned course series to courseSeriesInfos. The same list
 * object is handed to the adapter, so positions used in click handling match the rows on screen.
 */
package com.jalverio.patient.activity.classroom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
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
import com.jalverio.patient.model.AccountInfo;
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
 * 我的报名 (课程列表)
 */
public class MyJoinActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.list)
    ListView listView;
    @BindView(R.id.reflash)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.no_view)
    LinearLayout noView;


    /**
     * Created in initView; it gets its rows from courseSeriesInfos through setSeriesInfos after
     * each successful reply.
     */
    MotherClassAdapter classAdapter;
    /**
     * One-based page number sent as curPage. Refresh resets it to 1 and load-more adds one before
     * requesting, so two load-mores after the first page request page 3.
     */
    int page = 1;

    /**
     * Holds every loaded row across pages; onItemClick indexes it directly with the tapped row
     * position.
     */
    ArrayList<CourseSeriesInfo> courseSeriesInfos = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_join);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        mTitleTv.setText("我的报名");
        initView();
    }

    private void initView() {
        classAdapter = new MotherClassAdapter(this,false);
        listView.setAdapter(classAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a session id the tap opens the login flow instead of the detail screen.
                if (TextUtils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin(MyJoinActivity.this);
                    return;
                }
                // The title passed on is the series name with a leading dash; the three false
                // flags and the group and user ids are passed through unchanged. A series without
                // its speaker opens nothing, as on the other course lists.
                if (courseSeriesInfos.get(position).getCourseUserInfo() != null)
                    CourseSeriesDetailActivity.start(MyJoinActivity.this, "-" + courseSeriesInfos.get(position).getSeriesName(),
                            courseSeriesInfos.get(position).getCourseId(), courseSeriesInfos.get(position).getSeriesId(), false, false,
                            false, courseSeriesInfos.get(position).getsGroupId(), courseSeriesInfos.get(position).getCourseUserInfo().getUserId());
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing before the reply empties the list at once, and onSuccess clears again
                // for page 1, so rows are never doubled by a refresh.
                courseSeriesInfos.clear();
                classAdapter.notifyDataSetChanged();
                page = 1;
                getCouserList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getCouserList();
            }
        });
        getCouserList();
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }

    /**
     * Requests one page of ten course series for the signed-in user, using whatever value page
     * holds at call time.
     */
    private void getCouserList(){
        RequestParams params = new RequestParams();
        params.addFormDataPart("curPage", page);
        params.addFormDataPart("pageSize", 10);
        params.addFormDataPart("userId",AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(2, Api.getHomeCourseList, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                if (response.responseData != null) {
                    // A first page replaces whatever was loaded before; any later page is appended
                    // after the existing rows.
                    if (page == 1) {
                        courseSeriesInfos.clear();
                    }
                    for (int i = 0; i < response.responseData.courseSeriesList.size(); i++) {
                        courseSeriesInfos.add(response.responseData.courseSeriesList.get(i));
                    }
                    classAdapter.setSeriesInfos(courseSeriesInfos);
                    classAdapter.notifyDataSetChanged();

                    // The empty placeholder shows only when no row has been loaded at all, not
                    // when a later page comes back empty.
                    if(courseSeriesInfos.size()>0){
                        noView.setVisibility(View.GONE);
                    }else {
                        noView.setVisibility(View.VISIBLE);
                    }
                }
                // Both spinners are closed whichever gesture started the request, since only
                // one of them is running.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }

            @Override
            public void onDefeat(String errCode, String errorMsg) {
                // On an error reply or a network failure the spinners stop and the loaded rows
                // stay; a later page that failed is requested again on the next load-more.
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
