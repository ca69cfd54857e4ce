/*
 * Shows a two-level product category browser: a list of top-level categories and a grid of
 * subcategories for the selected one, both filled from store requests. On start it reads an
 * optional category id and name from the launching intent. It then loads the top-level list,
 * preselects the matching row and loads that row's subcategories. Tapping a row reloads the grid,
 * and tapping a grid cell opens a product list. A city dropdown writes the chosen province and
 * city into shared Global fields, and the address label reads the city back on every resume.
 */
package com.jalverio.patient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.store.ProductListActivity;
import com.jalverio.patient.activity.store.SearchActivity;
import com.jalverio.patient.adapter.ToolAdapter;
import com.jalverio.patient.adapter.TypeAdapter;
import com.jalverio.patient.dialog.ShopSelectCityDialog;
import com.jalverio.patient.model.Global;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.TypeInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TypeActivity extends BaseActivity {

    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_search_et)
    TextView mTitleTv;
    @BindView(R.id.m_message_iv)
    TextView mAddrTv;
    @BindView(R.id.m_search_iv)
    ImageView mSearchIv;

    @BindView(R.id.m_type_lv)
    ListView mTypeLv;
    @BindView(R.id.m_sub_type_gv)
    GridView mSubTypeGv;


    /**
     * Top-level categories from the last store_type response. Null until that response arrives;
     * OnTypeItems indexes it by list position.
     */
    public List<TypeInfo> items;
    /**
     * Subcategories currently in the grid, replaced by each store_subtype response; OnSubTypeItems
     * indexes it by grid position.
     */
    public List<TypeInfo> subItems;
    private ShopSelectCityDialog dialog;
    /**
     * Optional intent extras: categoryId picks which top-level row starts selected, and
     * categoryName is the initial title.
     */
    String categoryId;
    String categoryName;

    TypeAdapter typeAdapter;
    ToolAdapter subAdapter;
    private int subTypeRequestSeq;
    boolean isSearch = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type);
        BarTextColorUtils.StatusBarLightMode(this, true);

        // Binding must come before initView, which uses the bound views. The extras are read
        // before requestType runs so its response can be compared against categoryId.
        ButterKnife.bind(this);
        categoryId = getIntent().getStringExtra("categoryId");
        categoryName = getIntent().getStringExtra("categoryName");
        initView();
    }

    private void initView() {
        typeAdapter = new TypeAdapter(this);
        mTypeLv.setAdapter(typeAdapter);
        subAdapter = new ToolAdapter(this);
        subAdapter.setSize(80);
        subAdapter.setType(2);
        mSubTypeGv.setAdapter(subAdapter);
        // The title starts as the intent's name. It is overwritten only when no categoryId was
        // passed, with the first category's name, or when a row is tapped.
        mTitleTv.setText(categoryName);
        requestType();
        initChooseCity();
    }

    private void initChooseCity() {
        dialog = new ShopSelectCityDialog(this);
        dialog.setIssetdata(true);
        // Only province and city are kept; the ids and the area are dropped. Global.shopcity is
        // what onResume reads back, so the label keeps the choice after returning from other
        // screens.
        dialog.setOnAddressListener(new ShopSelectCityDialog.OnAddressListener() {
            @Override
            public void onClick(String privice, String priviceId, String city, String cityId, String area, String areaId) {
                Global.shopprovince = privice;
                Global.shopcity = city;
                mAddrTv.setText(city);
            }
        });
    }

    @OnItemClick(R.id.m_type_lv)
    public void OnTypeItems(int position) {
        // curPosition drives the highlighted row. The grid keeps the old subcategories until the
        // new response replaces subItems; only the response to the latest request fills the grid.
        typeAdapter.curPosition = position;
        typeAdapter.notifyDataSetChanged();
        requestSubType(items.get(position).categoryId);
        if (!isSearch)
            mTitleTv.setText(items.get(position).categoryName);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty Global.shopcity leaves the label unchanged, so a city appears only once one has
        // been chosen.
        if (!Utils.isEmpty(Global.shopcity)) {
            mAddrTv.setText(Global.shopcity);
        }
    }

    @OnItemClick(R.id.m_sub_type_gv)
    public void OnSubTypeItems(int position) {
        Intent intent = new Intent();
        intent.setClass(this, ProductListActivity.class);
        // Forwards the tapped subcategory under the same extra keys this activity reads in
        // onCreate.
        intent.putExtra("categoryId", subItems.get(position).categoryId);
        intent.putExtra("categoryName", subItems.get(position).categoryName);
        startActivity(intent);
    }

    @OnClick({R.id.m_back_iv, R.id.m_message_iv, R.id.m_search_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_message_iv:
                // The dialog is built in initView, so it exists for any click after onCreate; it
                // drops down anchored under the address label.
                dialog.showAsDropDown(mAddrTv);
                break;
            case R.id.m_search_iv:
                Intent intent = new Intent();
                intent.setClass(this, SearchActivity.class);
                intent.putExtra("from", "product");
                startActivity(intent);
                break;
        }
    }

    private void requestType() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("storeId", "1");
        HttpRequestUtil.httpRequest(2, Api.store_type, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                items = response.responseData.categorylist;
                typeAdapter.setItems(items);
                typeAdapter.notifyDataSetChanged();
                // Selects the row whose id equals the intent's categoryId. For example, with
                // categoryId "12" found at index 3, curPosition becomes 3 and subcategories of
                // "12" are requested, while the title keeps the intent's name. A null categoryId
                // never matches.
                for (int i = 0; items != null && i < items.size(); i++) {
                    if (items.get(i).categoryId.equals(categoryId)) {
                        typeAdapter.curPosition = i;
                        typeAdapter.notifyDataSetChanged();
                        requestSubType(items.get(i).categoryId);
                        break;
                    }
                }
                // Without an incoming categoryId, the first category's subcategories and name are
                // shown; curPosition is not changed here. If a categoryId was passed but matches
                // no row, neither branch runs and the grid stays empty.
                if (TextUtils.isEmpty(categoryId)) {
                    if (items != null && items.size() > 0) {
                        requestSubType(items.get(0).categoryId);
                        mTitleTv.setText(items.get(0).categoryName);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(TypeActivity.this, String.valueOf(errorCode), msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(TypeActivity.this, code, msg);
            }
        });
    }

    private void requestSubType(String id) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("storeId", "1");
        params.addFormDataPart("categoryId", id);
        final int seq = ++subTypeRequestSeq;
        HttpRequestUtil.httpRequest(2, Api.store_subtype, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (seq != subTypeRequestSeq) {
                    return;
                }
                // subItems is reassigned together with the adapter's data, so grid positions in
                // OnSubTypeItems line up with this response.
                subItems = response.responseData.categorylist;
                subAdapter.setSubItems(subItems);
                subAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (seq != subTypeRequestSeq) {
                    return;
                }
                subItems = new ArrayList<TypeInfo>();
                subAdapter.setSubItems(subItems);
                subAdapter.notifyDataSetChanged();
                CommonUtils.onFailure(TypeActivity.this, String.valueOf(errorCode), msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(TypeActivity.this, code, msg);
            }
        });
    }
}
