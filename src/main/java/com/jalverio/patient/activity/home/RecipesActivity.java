/*
 * Shows a two-level recipe label browser: a list of parent categories and a grid of their child
 * labels. onCreate reads the optional "flag" extra as a starting index. getLabelCategory then
 * loads the categories, picks the one at that index and calls getChildLabel to fill the grid.
 * Tapping a category reloads the grid for it, and tapping a child label opens RecipesListActivity
 * with that label's id and the current category name. labelCategoryList, labelInfoList and
 * categoryName are shared between the network callbacks and the click listeners.
 */
package com.jalverio.patient.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.adapter.KnowledgeRecipesToolAdapter;
import com.jalverio.patient.adapter.RecipesAdapter1;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.GoodsInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.labelCategory;

import java.util.List;

public class RecipesActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_type_lv)
    ListView mTypeLv;
    @BindView(R.id.m_sub_type_gv)
    GridView mSubTypeGv;
    KnowledgeRecipesToolAdapter knowledgeRecipesToolAdapter;
    RecipesAdapter1 recipesAdapter1;
    /**
     * Filled only by the category response; list clicks index it by position and the load step
     * indexes it by status.
     */
    private List<labelCategory> labelCategoryList;
    /**
     * Replaced on every child-label response; grid positions index into it.
     */
    private List<GoodsInfo> labelInfoList;
    private String categoryId;
    /**
     * Name of the category last chosen, either on load or by tapping; it is sent along when a
     * child label is opened.
     */
    private String categoryName;
    private String flag;
    /**
     * Index of the category to load first; stays 0 unless the flag extra holds a number.
     */
    private int status;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipes_knowledge);
        // When present, the flag must be a decimal integer string, for example "2" selects the
        // third category; an absent or empty flag leaves status at 0, so the first category is
        // chosen.
        if (!TextUtils.isEmpty(flag=getIntent().getStringExtra("flag"))){
            status= Integer.valueOf(flag=getIntent().getStringExtra("flag"));
        }
        // Binding must come before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        // initData starts the category request, and its callback uses the adapters that initView
        // creates below, so that callback must not run until initView has returned.
        initData();
        initView();
    }

    private void initView() {
        mTitleTv.setText("食谱");
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recipesAdapter1 = new RecipesAdapter1(this);
        // Starts the adapter's position at status, the same index onSuccess uses to pick the first
        // category.
        recipesAdapter1.setPosition(status);
        knowledgeRecipesToolAdapter = new KnowledgeRecipesToolAdapter(this);
        mTypeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks can only happen after the category adapter is set, so labelCategoryList
                // is filled here; the grid is emptied until the child response for this category
                // arrives, while categoryName changes at once.
                categoryId = labelCategoryList.get(position).categoryId;
                knowledgeRecipesToolAdapter.setItems(null);
                knowledgeRecipesToolAdapter.notifyDataSetChanged();
                getChildLabel(labelCategoryList.get(position).categoryId);
                categoryName = labelCategoryList.get(position).categoryName;
                recipesAdapter1.setPosition(position);
                recipesAdapter1.notifyDataSetChanged();

            }
        });
        mSubTypeGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String labelId = labelInfoList.get(position).labelId;
                Intent intent = new Intent();

                // The keys "labelId" and "str" must match the ones RecipesListActivity reads.
                intent.putExtra("labelId", labelId);
                intent.putExtra("str", categoryName);
                intent.setClass(RecipesActivity.this, RecipesListActivity.class);
                startActivity(intent);

            }
        });
    }

    private void initData() {
        getLabelCategory();

    }

    /**
     * 获取食谱标签集合
     */
    private void getLabelCategory() {
        RequestParams params = new RequestParams();
        // Failures reach the empty onFailure and onDefeat bodies, leaving the list and grid as
        // they were.
        HttpRequestUtil.httpRequest(2, Api.getLabelCategory, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse baseResponse) {
                labelCategoryList = baseResponse.responseData.labelCategoryList;
                recipesAdapter1.setItems(labelCategoryList);
                mTypeLv.setAdapter(recipesAdapter1);
                // The list must hold more than status entries, so status 2 needs at least three
                // categories; any status outside 0 to 2 leaves categoryId at its previous value,
                // which is null on first load.
                if (status == 0) {
                    categoryId = labelCategoryList.get(0).categoryId;
                    categoryName = labelCategoryList.get(0).categoryName;
                } else if (status == 1) {
                    categoryId = labelCategoryList.get(1).categoryId;
                    categoryName = labelCategoryList.get(1).categoryName;
                } else if (status == 2) {
                    categoryId = labelCategoryList.get(2).categoryId;
                    categoryName = labelCategoryList.get(2).categoryName;
                }
                // Loads the grid for the chosen category so that both panes show a matching pair
                // on first display.
                getChildLabel(categoryId);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
            }

            @Override
            public void onDefeat(String errorCode, String defeatMsg) {
            }
        });

    }

    /**
     * 根据父级标签获取子级标签
     */
    private void getChildLabel(final String categoryId) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("categoryId", categoryId);
        HttpRequestUtil.httpRequest(2, Api.getChildLabel, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse baseResponse) {
                if (!TextUtils.equals(categoryId, RecipesActivity.this.categoryId)) {
                    return;
                }
                labelInfoList = baseResponse.responseData.labelInfoList;
                knowledgeRecipesToolAdapter.setItems(labelInfoList);
                // Setting the adapter on each response replaces the whole grid with the new label
                // set.
                mSubTypeGv.setAdapter(knowledgeRecipesToolAdapter);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
            }

            @Override
            public void onDefeat(String errorCode, String defeatMsg) {
            }
        });
    }
}
