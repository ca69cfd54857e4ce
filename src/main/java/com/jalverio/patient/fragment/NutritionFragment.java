/*
 * Shows a day's nutrition summary and the food entries logged for it, and opens a WebActivity page
 * for each action. onCreateView binds the views through ButterKnife and initView styles the title
 * bar and attaches the adapter. onResume then either requests today's data, when Api.sessid is
 * non-empty, or resets the screen to its no-record state. requestInfos flattens the response's
 * per-meal lists into items, and both the adapter and OnItemsClick read that list by row position.
 * Each click handler builds a JSON string around the user info, encrypts it with
 * CommonUtils.encrypt, and passes it as the data query parameter of the page url.
 */
package com.jalverio.patient.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.WebActivity;
import com.jalverio.patient.adapter.NutritionAdapter;
import com.jalverio.patient.model.AccountInfo;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.jalverio.patient.widget.RoundIndicatorView;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.NutritionInfo;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("WrongConstant")
public class NutritionFragment extends BaseFragment{

    /**
     * Each field is filled by ButterKnife.bind in onCreateView, and every id must exist in
     * fragment_nutrition or binding throws.
     */
    @BindView(R.id.m_titlebar_color_rl)
    RelativeLayout mTitlebarColorRl;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.right_tv)
    TextView mRightTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.m_warning_ll)
    LinearLayout mWarningLl;
    @BindView(R.id.m_dashboard_iv)
    RoundIndicatorView mDashboardIv;
    @BindView(R.id.m_material_ll)
    LinearLayout mMaterialLl;
    @BindView(R.id.m_progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.m_number_tv)
    TextView mNumberTv;
    @BindView(R.id.m_analyze_tv)
    TextView mAnalyzeTv;
    @BindView(R.id.m_food_lv)
    ListViewForScrollView mFoodLv;
    @BindView(R.id.m_food_ll)
    LinearLayout mFoodLl;
    @BindView(R.id.m_record_btn)
    Button mRecordBtn;
    @BindView(R.id.un_record_ll)
    LinearLayout mUnRecordLl;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.m_add_iv)
    ImageView mAddIv;
    /**
     * Created once per view in initView, and its rows are replaced from items after each
     * successful request that returns entries.
     */
    NutritionAdapter nutritionAdapter;
    /**
     * OnItemsClick indexes this list with the clicked row position, so its order has to match the
     * rows the adapter shows.
     */
    List<NutritionInfo> items = new ArrayList<NutritionInfo>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout params declared on the layout's root
        // element are not applied.
        View view = inflater.inflate(R.layout.fragment_nutrition,null);
        // Binding must happen before initView, because initView reads the bound fields directly.
        ButterKnife.bind(this,view);
        // The flags apply to the whole host window, not only this fragment. Content is laid out
        // under the status bar, and the status bar icons are drawn dark against the white title
        // bar set in initView.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mBackIv.setVisibility(View.VISIBLE);
        mBackIv.setImageResource(R.mipmap.icon_arrow_gray_left);
        mTitleTv.setText("营养监测");
        mTitleTv.setTextColor(getResources().getColor(R.color.title_color));
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText("营养记录");
        mRightTv.setTextColor(getResources().getColor(R.color.title_color));
        mTitlebarColorRl.setBackgroundColor(getResources().getColor(R.color.white));
        mBackgroudLl.setBackgroundColor(getResources().getColor(R.color.white));
        nutritionAdapter = new NutritionAdapter(getActivity());
        mFoodLv.setAdapter(nutritionAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-empty session id is treated as logged in. The request reruns on every resume, so
        // coming back from a WebActivity page reloads the list.
        if (!TextUtils.isEmpty(Api.sessid)) {
            requestInfos();
        }else {
            // When there is no session, no request is made: the screen shows the no-record panel
            // and zeroes the progress bar, the counter text and the dashboard.
            mUnRecordLl.setVisibility(View.VISIBLE);
            mFoodLl.setVisibility(View.GONE);
            mAddIv.setVisibility(View.GONE);
            mProgressBar.setProgress(0);
            mNumberTv.setText("+0");
            mDashboardIv.setCurrentNumAnim(0);
        }
    }

    @OnClick({R.id.back_iv, R.id.right_tv, R.id.m_warning_ll,R.id.m_dashboard_iv, R.id.m_material_ll,
            R.id.m_analyze_tv, R.id.m_record_btn,R.id.m_add_iv})
    public void onViewClicked(View view) {
        // The intent is built before the switch, although the back_iv case never uses it.
        Intent intent = new Intent(getActivity(), WebActivity.class);
        switch (view.getId()) {
            case R.id.back_iv:
                // Back finishes the host activity rather than popping a fragment.
                getActivity().finish();
                break;
            case R.id.right_tv:
                // Each web-page case sends a logged-out user to login and returns before building
                // any payload.
                if (TextUtils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin(getActivity());
                    return;
                }
                String userInfo = CommonUtils.getUserInfo();
                // userInfo is spliced in as the rest of the JSON object, so it must be bare
                // members without braces. For example, if userInfo is "userId":"5", json becomes
                // {"linkWay":"0","userId":"5"}.
                String json = "{\"linkWay\":\"0\"," + userInfo+"}";
                String data = CommonUtils.encrypt(json);
                intent.putExtra("url", Api.BASE_URL + "naibao/nutrition/my_nutrition.html?data="+
                        data);
                intent.putExtra("from", "nutrition");
                startActivity(intent);
                break;
            case R.id.m_warning_ll:
                if (TextUtils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin(getActivity());
                    return;
                }
                String userInfo1 = CommonUtils.getUserInfo();
                // As in the right_tv case, linkWay is sent as the string "0" here, while the cases
                // below send it as the number 0.
                String json1 = "{\"linkWay\":\"0\"," + userInfo1+"}";
                String data1 = CommonUtils.encrypt(json1);
                intent.putExtra("url", Api.BASE_URL + "naibao/nutrition/warning.html?data="+
                        data1);
                intent.putExtra("from", "nutrition");
                startActivity(intent);
                break;
            case R.id.m_dashboard_iv:
                if (TextUtils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin(getActivity());
                    return;
                }
                String userInfo2 = CommonUtils.getUserInfo();
                // The dashboard and the analyze text open the same analysis page. They differ only
                // in dayType, which is 1 here and 0 in the m_analyze_tv case.
                String json2 = "{\"linkWay\":0,\"dayType\":1," + userInfo2+"}";
                String data2 = CommonUtils.encrypt(json2);
                intent.putExtra("url", Api.BASE_URL + "naibao/nutrition/nutritionAnalysis.html?data="+
                        data2);
                intent.putExtra("from", "nutrition");
                startActivity(intent);
                break;
            case R.id.m_material_ll:
                if (TextUtils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin(getActivity());
                    return;
                }
                String userInfo3 = CommonUtils.getUserInfo();
                // This payload matches the warning case except that linkWay is numeric, and it
                // opens the same warning page.
                String json3 = "{\"linkWay\":0," + userInfo3+"}";
                String data3 = CommonUtils.encrypt(json3);
                intent.putExtra("url", Api.BASE_URL + "naibao/nutrition/warning.html?data="+
                        data3);
                intent.putExtra("from", "nutrition");
                startActivity(intent);
                break;
            case R.id.m_analyze_tv:
                if (TextUtils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin(getActivity());
                    return;
                }
                String userInfo4 = CommonUtils.getUserInfo();
                String json4 = "{\"linkWay\":0,\"dayType\":0," + userInfo4+"}";
                String data4 = CommonUtils.encrypt(json4);
                intent.putExtra("url", Api.BASE_URL + "naibao/nutrition/nutritionAnalysis.html?data="+
                        data4);
                intent.putExtra("from", "nutrition");
                startActivity(intent);
                break;
            case R.id.m_record_btn:
                if (TextUtils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin(getActivity());
                    return;
                }
                String userInfo5 = CommonUtils.getUserInfo();
                // The record button and the add icon send identical payloads to the same dietary
                // record page, so either one reaches the same screen.
                String json5 = "{\"linkWay\":0," + userInfo5+"}";
                String data5 = CommonUtils.encrypt(json5);
                intent.putExtra("url", Api.BASE_URL + "naibao/nutrition/dietary_record.html?data="+
                        data5);
                intent.putExtra("from", "nutrition");
                startActivity(intent);
                break;
            case R.id.m_add_iv:
                if (TextUtils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin(getActivity());
                    return;
                }
                String userInfo6 = CommonUtils.getUserInfo();
                String json6 = "{\"linkWay\":0," + userInfo6+"}";
                String data6 = CommonUtils.encrypt(json6);
                intent.putExtra("url", Api.BASE_URL + "naibao/nutrition/dietary_record.html?data="+
                        data6);
                intent.putExtra("from", "nutrition");
                startActivity(intent);
                break;
        }
    }

    @OnItemClick(R.id.m_food_lv)
    public void OnItemsClick( int position) {
        String userInfo = CommonUtils.getUserInfo();
        // The row's id, recipeId, intakeId and ingredientId are all quoted as JSON strings,
        // followed by the user info members.
        String json = "{\"linkWay\":0,\"id\":\""+items.get(position).id+"\",\"recipeId\":\""+items.get(position).recipeId+
                "\",\"intakeId\":\""+items.get(position).intakeId+
                "\",\"ingredientId\":\""+items.get(position).ingredientId+"\"," + userInfo + "}";
        String data = CommonUtils.encrypt(json);
        Intent intent = new Intent();
        intent.setClass(getActivity(),WebActivity.class);
        // A recipeId of "0" opens the ingredient page, and any other value opens the recipe page
        // with the same payload.
        if (items.get(position).recipeId.equals("0")) {
            intent.putExtra("url", Api.BASE_URL + "naibao/nutrition/add_Ingredients.html?data=" + data);
        }else {
            intent.putExtra("url", Api.BASE_URL + "naibao/nutrition/add_recipes.html?data=" + data);
        }
        intent.putExtra("from", "nutrition");
        startActivity(intent);
    }


    /**
     * Fetches today's intake for the current user and fills the summary widgets and the food list
     * from the response.
     */
    private void requestInfos() {
        RequestParams params = new RequestParams();
        // When no account is stored, userId is still sent, but as an empty string.
        if (AccountInfo.getInstance().isExist()) {
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }else {
            params.addFormDataPart("userId","");
        }
        // The current time in whole seconds is passed as a string to Utils.convertDate, which
        // formats it with the pattern yyyy-MM-dd, so the date comes from the device clock.
        params.addFormDataPart("timeCreateStr", Utils.convertDate(System.currentTimeMillis() / 1000 + "", "yyyy-MM-dd"));
        HttpRequestUtil.httpRequest(2, Api.nutritionItems, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                Log.e("+++++++++++++++111111","dayDedicate=="+response.responseData.dayDedicate);
                // dayDedicate drives both widgets. A value of 35 shows "+35" and sets the bar's
                // progress to 35 out of the maximum defined for it in the layout.
                mNumberTv.setText("+"+response.responseData.dayDedicate);
                mProgressBar.setProgress(response.responseData.dayDedicate);
                mDashboardIv.setCurrentNumAnim(response.responseData.foodintake7DayScore.dayScore);
                mDashboardIv.setResult(response.responseData.foodintake7DayScore.tips);
                // The list is cleared before rebuilding, so repeated resumes do not append
                // duplicate rows.
                items.clear();
                // Each outer index i is a meal slot, and each detail under it becomes one row.
                // That row stores i as the string intakeType and getTypeStr(i) as its label, so
                // slot 1 with two details yields two rows whose intakeType is "1".
                for (int i = 0; i < response.responseData.foodintakeList.size(); i++) {
                    if (response.responseData.foodintakeList.get(i).foodintakedetailList.size() > 0) {
                        for (int j = 0; j < response.responseData.foodintakeList.get(i).foodintakedetailList.size(); j++) {
                            NutritionInfo nutritionInfo = new NutritionInfo();
                            nutritionInfo.intakeType = "" + i;
                            nutritionInfo.foodintakeStr = getTypeStr(i);
                            nutritionInfo.intakeId = response.responseData.foodintakeList.get(i).intakeId;
                            nutritionInfo.id = response.responseData.foodintakeList.get(i).foodintakedetailList.get(j).id;
                            nutritionInfo.recipeId = response.responseData.foodintakeList.get(i).foodintakedetailList.get(j).recipeId;
                            nutritionInfo.ingredientId = response.responseData.foodintakeList.get(i).foodintakedetailList.get(j).ingredientId;
                            nutritionInfo.quantity = response.responseData.foodintakeList.get(i).foodintakedetailList.get(j).quantity;
                            nutritionInfo.recipeName = response.responseData.foodintakeList.get(i).foodintakedetailList.get(j).recipeName;
                            nutritionInfo.ingredientName = response.responseData.foodintakeList.get(i).foodintakedetailList.get(j).ingredientName;
                            Log.e("!!!!!!!!!@@@@@@@@","recipeId=="+nutritionInfo.recipeId+";ingredientId==="+nutritionInfo.ingredientId);
                            Log.e("!!!!!!!!!@@@@@@@@","recipeName=="+nutritionInfo.recipeName+";ingredientName==="+nutritionInfo.ingredientName);
                            items.add(nutritionInfo);
                        }
                    }
                }
                // With no rows, the no-record panel and the hidden add icon replace the list. In
                // this branch the adapter is not given the cleared list.
                if (items.size() == 0) {
                    mUnRecordLl.setVisibility(View.VISIBLE);
                    mFoodLl.setVisibility(View.GONE);
                    mAddIv.setVisibility(View.GONE);
                }else {
                    mUnRecordLl.setVisibility(View.GONE);
                    mFoodLl.setVisibility(View.VISIBLE);
                    mAddIv.setVisibility(View.VISIBLE);
                    nutritionAdapter.setItems(items);
                    nutritionAdapter.notifyDataSetChanged();
                }
                // The loading layout is marked successful whether or not any rows were found.
                loading.setStatus(LoadingLayout.Success);
            }

            // A network-level failure switches the loading layout to its error state and shows
            // the message.
            @Override
            public void onFailure(int errorCode, String msg) {
                loading.setStatus(LoadingLayout.Error);
                // getActivity can be null if the fragment was detached before the response
                // arrived, so the toast is shown only when it is present.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onDefeat(String code,String msg) {
                loading.setStatus(LoadingLayout.Success);
                CommonUtils.onFailure(getActivity(),code,msg);
            }
        });
    }

    /**
     * Maps a meal slot index from 0 to 8 to a fixed label. Any other index, including negatives,
     * yields the empty string.
     */
    private String getTypeStr(int i) {
        String type = "";
        switch (i) {
            case 0:
                type = "临时进餐";
                break;
            case 1:
                type = "早餐";
                break;
            case 2:
                type = "早加餐";
                break;
            case 3:
                type = "午餐";
                break;
            case 4:
                type = "午加餐";
                break;
            case 5:
                type = "晚餐";
                break;
            case 6:
                type = "晚加餐";
                break;
            case 7:
                type = "夜宵";
                break;
            case 8:
                type = "水果零食";
                break;
        }
        return type;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

}
