/*
 * Shows the detail page of either a whole course or a single lesson, chosen by the isSeries
 * argument. newInstance packs the ids, the flag and a name into the arguments, onCreate copies
 * them into fields, and onCreateView inflates the layout, binds views, then starts one detail
 * request plus a request for recommended lessons. Each request answers through a callback that
 * fills the bound views; the detail callbacks do nothing once the fragment has no activity. The
 * course request stores the teacher info in BaseApplication.courseUserInfo, and the lesson request
 * reads it back from there. The recommendation list and its click handler share the seriesInfos
 * list with the adapter.
 */
package com.jalverio.patient.activity.classroom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.adapter.MotherClassAdapter;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.BaseApplication;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CourseInfo;
import com.personal.baseutils.model.CourseSeriesInfo;
import com.personal.baseutils.model.CourseUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.ListViewForScrollView;

import java.util.ArrayList;

/**
 * 课时介绍的fragment
 */

public class CourseSeriesDetailFragment extends Fragment {

    @BindView(R.id.m_course_tv)
    TextView mCourseTv;
    @BindView(R.id.title_textView)
    TextView title_textView;
    @BindView(R.id.time_textView)
    TextView time_textView;
    @BindView(R.id.enrolNumber_textView)
    TextView enrolNumber_textView;
    @BindView(R.id.onlineNumber_textView)
    TextView onlineNumber_textView;
    @BindView(R.id.circleImageView)
    ImageView circleImageView;
    @BindView(R.id.name_textView)
    TextView name_textView;
    @BindView(R.id.organization_textView)
    TextView organization_textView;
    @BindView(R.id.individualResume_textView)
    TextView individualResume_textView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.price_discount)
    LinearLayout priceDiscount;
    @BindView(R.id.discount1)
    TextView discount1;
    @BindView(R.id.discount2)
    TextView discount2;
    @BindView(R.id.discount3)
    TextView discount3;
    @BindView(R.id.more_list)
    ListViewForScrollView moreList;
    //相关推荐
    MotherClassAdapter classesAdapter;
    /**
     * Set only by the lesson request and used there for title, start time and online count.
     */
    private CourseSeriesInfo courseSeriesInfo;
    /**
     * Sent as coursesId by the course request and as courseId by the recommendation request.
     */
    private String id;
    private boolean isSeries;  //true : series ，false : course
    private CourseInfo courseInfo;
    /**
     * Used as the title in course mode after its first character is dropped.
     */
    private String seriesName;
    /**
     * Request key in lesson mode; in course mode, used to find this lesson's start time in the
     * course's lesson list.
     */
    private String seriesId;
    /**
     * Teacher info, taken from the course response or from BaseApplication.courseUserInfo in
     * lesson mode; null means no teacher section is filled from it.
     */
    private CourseUserInfo courseUserInfo;
    @BindView(R.id.m_pic_ll)
    LinearLayout mPicLl;
    /**
     * Parts of the course description split on commas; each part is loaded as one picture in
     * mPicLl.
     */
    String[] imagePaths;

    /**
     * Stores the values in arguments rather than fields so they come back when the system
     * recreates the fragment; onCreate reads them under the same four keys.
     */
    public static Fragment newInstance(String id, String seriesId, boolean isSeries, String seriesName) {
        CourseSeriesDetailFragment fragment = new CourseSeriesDetailFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putBoolean("isSeries", isSeries);
        args.putString("seriesName", seriesName);
        args.putString("seriesId", seriesId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created without newInstance, the fields keep their defaults: null strings and isSeries
        // false.
        if (getArguments() != null) {
            id = getArguments().getString("id");
            isSeries = getArguments().getBoolean("isSeries");
            seriesName = getArguments().getString("seriesName");
            seriesId = getArguments().getString("seriesId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached to container here because the fragment manager adds the
        // returned view itself.
        View mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_course_detail, container, false);
        // Binding comes before the requests and the adapter setup because the code after it and
        // the callbacks write to the bound fields.
        ButterKnife.bind(this, mRootView);
        if (isSeries) {
            getCourseSeries();
        } else {
            getCourses();
        }
        // The adapter must exist before getMoreSeries, whose callback hands it the loaded list.
        classesAdapter = new MotherClassAdapter(getActivity(), true);
        moreList.setAdapter(classesAdapter);
        getMoreSeries();
        // Starts the page at the top.
        scrollView.smoothScrollTo(0, 0);
        //让自己不会去获得焦点
        moreList.setFocusable(false);
        return mRootView;
    }

    //后台需要获取courseID值
    private void getMoreSeries() {
        // Always asks for the first page of ten recommendations for the current course id.
        RequestParams params = new RequestParams();
        params.addFormDataPart("courseId", id);
        params.addFormDataPart("curPage", "1");
        params.addFormDataPart("pageSize", "10");
        HttpRequestUtil.httpRequest(2, Api.moreSeries, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse login) {
                // A null list leaves the adapter unchanged; a non-null one is appended to
                // seriesInfos, so the adapter and the click handler see the same entries.
                if (login.responseData.recommendCourseSeriesList != null) {
                    seriesInfos.addAll(login.responseData.recommendCourseSeriesList);
                    classesAdapter.setSeriesInfos(seriesInfos);
                    classesAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onDefeat(String errorcode, String errorMsg) {
            }
        });
        moreList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes seriesInfos, the list given to the adapter. The name is
                // prefixed with "-" because this screen's course mode drops the first character of
                // seriesName, so "-Intro" shows as "Intro".
                CourseSeriesDetailActivity.start(CourseSeriesDetailFragment.this.getActivity(),
                        "-" + seriesInfos.get(position).getSeriesName(), seriesInfos.get(position).getCourseId(), seriesInfos.get(position).getSeriesId(), false, false, false, seriesInfos.get(position).getsGroupId(), seriesInfos.get(position).getUserId());
            }
        });
    }

    /**
     * Loads the course in course mode and fills title, start time, discount rows, enrolment count,
     * teacher and description pictures.
     */
    private void getCourses() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("coursesId", id);
        // userId is sent only when a saved account with a user id exists; otherwise the request
        // carries just the course id.
        if (AccountInfo.getInstance().loadAccount() != null && AccountInfo.getInstance().loadAccount().userId != null) {
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }
        HttpRequestUtil.httpRequest(2, Api.getCourses, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse login) {
                // An answer that arrives after the screen has gone is dropped.
                if (getActivity() == null) {
                    return;
                }
                courseInfo = login.responseData.courses;
                Log.i("@@@@price",String.valueOf(login.responseData.courses.getCoursePrice()));
                courseUserInfo = login.responseData.courseUserInfo;
                // Stored globally so a later lesson-mode screen can show this teacher without its
                // own request.
                BaseApplication.courseUserInfo = login.responseData.courseUserInfo;
                // Only names longer than one character are shown, after cutting the first one;
                // shorter names leave the title untouched.
                if (!TextUtils.isEmpty(seriesName) && seriesName.length() > 1) {
                    title_textView.setText(seriesName.substring(1));
                }
                // Each lesson whose id equals seriesId overwrites the time text, so the last match
                // wins and no match leaves the text as laid out.
                for (int i = 0; i < courseInfo.getCourseSeriesList().size(); i++) {
                    if (seriesId.equals(courseInfo.getCourseSeriesList().get(i).getSeriesId())) {
                        String s = Utils.convertTime(courseInfo.getCourseSeriesList().get(i).getTimeBeginStr(), "yyyy-MM-dd HH:mm");
                        time_textView.setText("开讲时间: " + Utils.convertDate(s, "yyyy-MM-dd HH:mm"));
                    }
                }
                //判断此前是否是优惠价格
                if (!TextUtils.isEmpty(courseInfo.getCoursePriceDiscount())) {
                    priceDiscount.setVisibility(View.VISIBLE);

                    // Discounts arrive as comma-separated "days-price" pairs, e.g. "7-99,3-120";
                    // only the first three fill rows, and any later ones are skipped by the
                    // switch.
                    String[] strings = courseInfo.getCoursePriceDiscount().split(",");
                    for (int i = 0; i < strings.length; i++) {
                        // Takes the text after the first "-": "7-99" gives "99"; a part with no
                        // "-" yields the whole part since indexOf returns -1.
                        String price = strings[i].substring(strings[i].indexOf("-") + 1, strings[i].length());
                        switch (i) {
                            case 0:
                                // The row turns red when the course price and this discount price
                                // contain one another, e.g. price "99.0" contains "99".
                                if (courseInfo.getCoursePrice() != null && (courseInfo.getCoursePrice().contains(price) || price.contains(courseInfo.getCoursePrice()))) {
                                    discount1.setTextColor(getResources().getColor(R.color.red));
                                }
                                // "7-99" becomes "提前7天99元", the "-" turned into the day unit.
                                discount1.setText("提前" + strings[i].replace("-", "天") + "元");
                                discount1.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                if (courseInfo.getCoursePrice() != null && (courseInfo.getCoursePrice().contains(price) || price.contains(courseInfo.getCoursePrice()))) {
                                    discount2.setTextColor(getResources().getColor(R.color.red));
                                }
                                discount2.setText("提前" + strings[i].replace("-", "天") + "元");
                                discount2.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                if (courseInfo.getCoursePrice() != null && (courseInfo.getCoursePrice().contains(price) || price.contains(courseInfo.getCoursePrice()))) {
                                    discount3.setTextColor(getResources().getColor(R.color.red));
                                }
                                discount3.setText("提前" + strings[i].replace("-", "天") + "元");
                                discount3.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                } else {
                    priceDiscount.setVisibility(View.GONE);
                }
                enrolNumber_textView.setText("报名人数:" + courseInfo.getCountMember());
                // Without teacher info, a default head image and a placeholder name are shown, and
                // the organization text is left as it was.
                if (courseUserInfo != null) {
                    Utils.LoadPicUrl(getActivity(), Utils.UrlWithHttp(courseUserInfo.getPhotoUrl()), circleImageView, "", "pic");
                    name_textView.setText(courseUserInfo.getName());
                    organization_textView.setText(courseUserInfo.getHospitalName());
                } else {
                    Utils.LoadPicUrl(getActivity(), "", circleImageView, "", "head");
                    name_textView.setText("佚名");
                }

                //课程详情介绍
                if (courseInfo.getCourseDesc() != null) {
                    imagePaths = courseInfo.getCourseDesc().split(",");
                    if (imagePaths != null) {
                        // Old pictures are removed first so a repeated response does not stack a
                        // second set below the first.
                        mPicLl.removeAllViews();
                        for (int i = 0; i < imagePaths.length; i++) {
                            ImageView iv = new ImageView(CourseSeriesDetailFragment.this.getActivity());
                            // Full width with height from content; with adjustViewBounds set
                            // below, the view takes the picture's aspect ratio, so FIT_XY fills it
                            // without stretching.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            iv.setLayoutParams(params);
                            Utils.LoadPicUrl(CourseSeriesDetailFragment.this.getActivity(), Utils.UrlWithHttp(imagePaths[i]), iv, "", "pic");
                            iv.setScaleType(ImageView.ScaleType.FIT_XY);
                            iv.setAdjustViewBounds(true);
                            mPicLl.addView(iv);
                        }
                    }
                }
            }

            // Failures are ignored, so the views keep their layout defaults.
            @Override
            public void onFailure(int i, String s) {

            }

            @Override
            public void onDefeat(String s, String s1) {

            }
        });
    }

    /**
     * Recommended lessons, appended by getMoreSeries and read by the list's click handler.
     */
    ArrayList<CourseSeriesInfo> seriesInfos = new ArrayList<>();

    /**
     * 某课时详情
     */
    private void getCourseSeries() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("seriesId", seriesId);
        if (AccountInfo.getInstance().loadAccount() != null && AccountInfo.getInstance().loadAccount().userId != null) {
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }
        HttpRequestUtil.httpRequest(2, Api.getCourseSeries, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse login) {
                if (getActivity() == null) {
                    return;
                }
                // Changes the section heading to the lesson-introduction label used in this mode.
                mCourseTv.setText("课时介绍");
                courseInfo = login.responseData.courses;
                courseSeriesInfo = login.responseData.courseSeries;
                title_textView.setText(courseSeriesInfo.getSeriesName());
                // Division binds before string concatenation, so "1500000000000" becomes
                // 1500000000 and then "1500000000" before convertDate; a non-numeric or null
                // timeBegin throws here.
                String s = Utils.convertDate("" + Long.parseLong(courseSeriesInfo.getTimeBegin()) / 1000, "yyyy-MM-dd HH:mm");
                time_textView.setText("开讲时间: " + s);
                enrolNumber_textView.setText("报名人数:" + login.responseData.courses.getCountMember());
                onlineNumber_textView.setText("在线人数:" + courseSeriesInfo.getOnlineCount());

                // Rows are filled as in getCourses, but no price is compared or highlighted here.
                if (courseInfo.getCoursePriceDiscount() != null) {
                    priceDiscount.setVisibility(View.VISIBLE);
                    String[] strings = courseInfo.getCoursePriceDiscount().split(",");
                    for (int i = 0; i < strings.length; i++) {
                        switch (i) {
                            case 0:
                                discount1.setText("提前" + strings[i].replace("-", "天") + "元");
                                discount1.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                discount2.setText("提前" + strings[i].replace("-", "天") + "元");
                                discount2.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                discount3.setText("提前" + strings[i].replace("-", "天") + "元");
                                discount3.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                } else {
                    priceDiscount.setVisibility(View.GONE);
                }

                //获得企业信息

                courseUserInfo = BaseApplication.courseUserInfo;
                if (courseUserInfo != null) {
                    Utils.LoadPicUrl(getActivity(), Utils.UrlWithHttp(courseUserInfo.getPhotoUrl()), circleImageView, "", "pic");
                    name_textView.setText(courseUserInfo.getName());
                    organization_textView.setText(courseUserInfo.getProviderName());
                }

                //课程详情介绍
                if (courseInfo != null && courseInfo.getCourseDesc() != null) {
                    imagePaths = courseInfo.getCourseDesc().split(",");
                }
                if (imagePaths != null) {
                    mPicLl.removeAllViews();
                    for (int i = 0; i < imagePaths.length; i++) {
                        ImageView iv = new ImageView(CourseSeriesDetailFragment.this.getActivity());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        iv.setLayoutParams(params);
                        Utils.LoadPicUrl(CourseSeriesDetailFragment.this.getActivity(), Utils.UrlWithHttp(imagePaths[i]), iv, "", "pic");
                        iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        iv.setAdjustViewBounds(true);
                        mPicLl.addView(iv);
                    }
                }
            }

            // Failures are ignored and leave the views as laid out.
            @Override
            public void onFailure(int i, String s) {

            }

            @Override
            public void onDefeat(String s, String s1) {

            }
        });
    }

}
