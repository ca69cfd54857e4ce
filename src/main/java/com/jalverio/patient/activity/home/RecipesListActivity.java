/*
 * Lists the recipes for one label and opens a chosen recipe's detail page in a web view. onCreate
 * reads the label id and category name from the intent, hands the name to the adapter and then
 * requests the recipes. The response fills recipeList and attaches the adapter. A tap builds a
 * JSON payload from the recipe id and the user info, encrypts it and passes the detail URL to
 * WebActivity.
 */
package com.jalverio.patient.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.activity.WebActivity;
import com.jalverio.patient.adapter.RecipesListAdapter;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.RecipeKnowledge;

import java.util.List;

/**
 * 食谱列表
 */
public class RecipesListActivity extends BaseActivity {
    RecipesListAdapter adapter;
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_type_lv)
    ListView mTypeLv;
    private String labelId;
    private String categoryName;
    /**
     * Set only by the response; list positions index into it.
     */
    private List<RecipeKnowledge> recipeList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipes_list_knowledge);
        ButterKnife.bind(this);

        labelId = getIntent().getStringExtra("labelId");
        categoryName = getIntent().getStringExtra("str");
        // The adapter exists before initData runs, so the response callback always finds it.
        adapter = new RecipesListAdapter(this);
        adapter.setStr(categoryName);
        initData();
        initView();
    }

    private void initView() {
        mTitleTv.setText("食谱列表");
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTypeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No row exists before the response sets the adapter, so recipeList is filled
                // whenever this runs.
                String recipeId = recipeList.get(position).getRecipeId();
                String userinfo = CommonUtils.getUserInfo();
                // The user info is spliced in as JSON members without braces: recipe id 42 and
                // user info "a":"b" give {"recipeId":"42","a":"b"}.
                String data = "{\"recipeId\":\"" + recipeId + "\"," + userinfo + "}";
                String encode = CommonUtils.encrypt(data);
                Intent intent = new Intent();
                intent.setClass(RecipesListActivity.this, WebActivity.class);
                // The encrypted text is appended as the data query value exactly as encrypt
                // returns it.
                intent.putExtra("url", Api.BASE_URL + Api.recipe_details + "?data=" + encode);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        getRecipeByLabelId(labelId);

    }

    /**
     * 根据标签获取食谱集合接口
     */
    private void getRecipeByLabelId(String labelId) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("labelId", labelId);
        // Only the first page of ten recipes is requested; no later pages are loaded.
        params.addFormDataPart("curPage", "1");
        params.addFormDataPart("pageSize", "10");
        HttpRequestUtil.httpRequest(2, Api.getRecipeByLabelId, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse baseResponse) {
                recipeList = baseResponse.responseData.recipeList;
                adapter.setItems(recipeList);
                mTypeLv.setAdapter(adapter);

            }

            // A failed request leaves the list without an adapter, so it stays empty.
            @Override
            public void onFailure(int errorNo, String strMsg) {
            }

            @Override
            public void onDefeat(String errorCode, String defeatMsg) {
            }
        });
    }
}
