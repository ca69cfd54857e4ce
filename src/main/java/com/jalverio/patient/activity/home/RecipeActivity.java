/*
 * Lists recipes for one week, fetched from Api.recipeItems for the week that CommonUtils.numWeek
 * derives from the "preDate" extra. A loading page covers the list until the response arrives; on
 * success the rows fill the RecipeAdapter and the loading layout changes status. Tapping a row
 * builds a JSON payload of the recipe id plus the user fields from CommonUtils.getUserInfo,
 * encrypts it, and opens the detail URL in WebActivity.
 */
package com.jalverio.patient.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.activity.WebActivity;
import com.jalverio.patient.adapter.RecipeAdapter;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.RecipeInfo;
import com.weavey.loading.lib.LoadingLayout;

import java.util.List;

public class RecipeActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.recipe_lv)
    ListView mRecipeLv;
    @BindView(R.id.loading)
    LoadingLayout loading;
    RecipeAdapter recipeAdapter;
    /**
     * Read from the intent, defaulting to 0, and used only to compute the requested week.
     */
    int preDate;
    /**
     * Set only by a successful response; item clicks index into it by row position.
     */
    List<RecipeInfo> recipeItems;
    int pid=0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe);
        ButterKnife.bind(this);
        preDate = getIntent().getIntExtra("preDate", 0);
        initView();
    }

    private void initView() {
        loading.setLoadingPage(R.layout.define_loading_page);
        loading.setStatus(LoadingLayout.Loading);
        mTitleTv.setText("本周食谱推荐");
        recipeAdapter = new RecipeAdapter(this);
        mRecipeLv.setAdapter(recipeAdapter);
        requestRecipe();
    }

    @OnItemClick(R.id.recipe_lv)
    void onItemClik(int position) {
        String userinfo =CommonUtils.getUserInfo();
        // A recipe id r1 and user info "k":"v" give {"recipeId":"r1","k":"v"}, so getUserInfo must
        // return JSON members without the outer braces.
        String data = "{\"recipeId\":\"" + recipeItems.get(position).recipeId + "\",";
        data += userinfo + "}";
        // The encrypted text goes straight into the query string after data=.
        data = CommonUtils.encrypt(data);
        Intent intent = new Intent();
        intent.setClass(this, WebActivity.class);
        intent.putExtra("url", Api.BASE_URL + Api.recipe_details + "?data=" + data);
        startActivity(intent);
    }

    private void requestRecipe() {
        RequestParams params = new RequestParams();
        String numWeek = CommonUtils.numWeek(preDate);
        params.addFormDataPart("numWeek", numWeek);
        // Only the first page of up to ten recipes is requested; no further pages are fetched.
        params.addFormDataPart("curPage", "1");
        params.addFormDataPart("pageSize", "10");
        HttpRequestUtil.httpRequest(2, Api.recipeItems, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                recipeItems = response.responseData.weekRecipeList;
                // The adapter's rows are replaced with the new list, and notifyDataSetChanged
                // redraws the ListView.
                recipeAdapter.setItems(recipeItems);
                recipeAdapter.notifyDataSetChanged();
                loading.setStatus(LoadingLayout.Success);
            }

            @Override
            public void onDefeat(String code, String msg) {
                // A failure reported by the server is handed to CommonUtils.onFailure, and the
                // loading layout keeps its current status.
                CommonUtils.onFailure(RecipeActivity.this, code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                loading.setStatus(LoadingLayout.Error);
            }
        });

    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }
}
