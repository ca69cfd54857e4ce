/*
 * Shows a paged list of course series under an auto-turning image banner, with pull-to-refresh and
 * load-more. onCreate reads courseStatus and courseLabelId from the arguments. onCreateView binds
 * the views, attaches the adapter, requests the first page, then wires the listeners and requests
 * the banner. Paging state lives in page and courseSeriesInfos: refresh sets page back to 1 and
 * load-more increments it. Each list response either replaces the shared list (page 1) or appends
 * to it, and both the adapter and the row click handler index that list.
 */
package com.jalverio.patient.activity.classroom;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.jalverio.patient.R;
import com.jalverio.patient.adapter.MotherClassAdapter;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CourseSeriesInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.TypeInfo;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PlayCourseFragment extends Fragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListViewForScrollView listview;
    @BindView(R.id.no_view)
    LinearLayout noView;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    /**
     * Created in onCreateView before the first list request, so the success callback always has an
     * adapter to update.
     */
    MotherClassAdapter classAdapter;
    /**
     * Page number sent as curPage; it starts at 1, is reset to 1 only by a refresh, and never goes
     * below 1.
     */
    int page = 1;
    private String courseStatus, courseLabelId;
    /**
     * Backs the banner pages; the same instance is passed to setPages and indexed by the banner
     * click handler, so it is cleared and refilled rather than replaced.
     */
    private List<TypeInfo> bannerImageIdList = new ArrayList<>();
    /**
     * Rows gathered across all loaded pages; ListView positions index this list directly.
     */
    ArrayList<CourseSeriesInfo> courseSeriesInfos=new ArrayList<>();

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both filters stay null and are still passed to every list request.
        if (getArguments()!=null){
            courseStatus=getArguments().getString("courseStatus");
            courseLabelId=getArguments().getString("courseLabelId");
        }

    }

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater,  @Nullable ViewGroup container,  @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_play_course,container,false);
        ButterKnife.bind(this,view);
        classAdapter=new MotherClassAdapter(getActivity(),true);
        listview.setAdapter(classAdapter);
        // The first request uses page as initialized (1) and the filters read in onCreate.
        getCouserList();
        initView();
        Utils.setImage(getActivity(),convenientBanner,1.0,0.4);

        return view;
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh( RefreshLayout refreshlayout) {
                // Resetting to 1 makes the success handler clear the list before adding, so a
                // refresh replaces the rows instead of appending to them.
                page=1;
                getCouserList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore( RefreshLayout refreshlayout) {
                // Incremented before the request; a failed load-more rolls it back, so the next
                // load-more asks for that page again.
                page++;
                getCouserList();

            }
        });
        requestBanner();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows with no course user info do nothing on tap; the others open the detail
                // screen, with the series name prefixed by "-".
                if (courseSeriesInfos.get(position).getCourseUserInfo()!=null){
                    CourseSeriesDetailActivity.start(getActivity(),"-"+courseSeriesInfos.get(position).getSeriesName(),courseSeriesInfos.get(position).getCourseId(),courseSeriesInfos.get(position).getSeriesId(),false,false,false,courseSeriesInfos.get(position).getsGroupId(),courseSeriesInfos.get(position).getCourseUserInfo().getUserId());

                }
            }
        });
    }
    private void requestBanner() {
        RequestParams params=new RequestParams();
        params.addFormDataPart("adsId","5");
        HttpRequestUtil.httpRequest(2, Api.getAds, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Clearing first means a repeated banner response swaps the pages rather than
                // doubling them.
                bannerImageIdList.clear();
                bannerImageIdList.addAll(response.responseData.adsMaterialsList);
                convenientBanner.setPages(new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new Holder<TypeInfo>() {
                            private ImageView imageView;
                            @Override
                            public View createView(Context context) {
                                imageView = new ImageView(context);
                                // Wrap-content is only the starting size; UpdateUI resets the
                                // layout params to full screen width.
                                imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                imageView.setAdjustViewBounds(true);
                                //图片自由调整
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                return imageView;
                            }

                            @Override
                            public void UpdateUI(Context context, int position, TypeInfo data) {
                                // Measuring with 0 specs lets the view measure itself
                                // unconstrained before its width is fixed to the screen width
                                // below.
                                imageView.measure(0, 0);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.getScreenW(context), LinearLayout.LayoutParams.WRAP_CONTENT);
                                imageView.setLayoutParams(params);
                                imageView.setMaxWidth(Utils.getScreenW(context));
                                // The height cap allows up to five screen heights, so the width
                                // decides the image size.
                                imageView.setMaxHeight(Utils.getScreenH(context)*5);
                                Utils.LoadPicUrl(context,data.materialUrl,imageView,"","pic");
                            }
                        };
                    }
                },bannerImageIdList)
                        //设置滚动时间和启动滚动
                        .setPointViewVisible(true).startTurning(2000)
                        //设置指示器的方向
                        .setPageIndicator(new int[]{R.drawable.noselected_point, R.drawable.selected_point})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Log.d("===", position + "");
                                // Only entries with a targetUrl navigate; a tap on any other entry
                                // is only logged.
                                if (bannerImageIdList.get(position).targetUrl != null) {
                                    CommonUtils.BannerIntent(bannerImageIdList.get(position).targetUrl, getActivity());

                                }

                            }
                        });
            }

            // A failed banner request leaves the banner as it was.
            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    private void getCouserList() {
        RequestParams params=new RequestParams();
        // Ten rows per page: page 3 asks for rows 21 to 30 of the server's order.
        params.addFormDataPart("curPage",page);
        params.addFormDataPart("pageSize",10);
        params.addFormDataPart("courseId","");
        params.addFormDataPart("appCourseStatusStr","(0,2)");
        params.addFormDataPart("courseStatus",courseStatus);
        params.addFormDataPart("courseLabelId",courseLabelId);
        HttpRequestUtil.httpRequest(2, Api.getHomeCourseList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // A null response body leaves the list untouched; the refresh indicators are still
                // finished and the empty view is still updated from the current list.
                if (response.responseData!=null){
                    // Page 1 replaces the rows, later pages append: a refresh that returns 10 rows
                    // followed by two load-mores of 10 rows each leaves 30 rows.
                    if (page==1){
                        courseSeriesInfos.clear();
                    }
                    courseSeriesInfos.addAll(response.responseData.courseSeriesList);
                    // The adapter is handed the same list on each call, so a later clear or append
                    // shows up after the next notify.
                    classAdapter.setSeriesInfos(courseSeriesInfos);
                    classAdapter.notifyDataSetChanged();
                }
                // Both indicators are finished on every response because the same callback serves
                // refresh and load-more.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
                // The empty view follows the whole accumulated list, not only this response, so an
                // empty later page keeps the earlier rows visible.
                if (courseSeriesInfos.size()>0){
                    noView.setVisibility(View.GONE);
                }else{
                    noView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onDefeat(String code, String msg) {
                // After a load-more moves page from 2 to 3 and then fails, page returns to 2; a
                // failed refresh keeps page at 1.
                if (page>1){
                    page--;
                }
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Same rollback and indicator handling as onDefeat, for the other failure path.
                if (page>1){
                    page--;
                }
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }
        });
    }
}
