/*
 * Shows a two-level product category browser. On creation it requests the top-level categories
 * into a ListView, selects the first one and requests its subcategories into a GridView. Tapping a
 * category requests its subcategories again, and tapping a subcategory opens ProductListActivity
 * with that subcategory's id and name. subTypeRequest numbers each subcategory request so that
 * only the latest reply touches subItems and the grid. A city dialog writes the chosen province
 * and city into Global, and onResume copies Global.shopcity back into mAddrTv.
 */
package com.jalverio.patient.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jalverio.patient.utils.CommonUtils;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.TypeInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SortFragment extends Fragment {
    @BindView(R.id.m_buy_tv)
    ImageView mBackIv;
    @BindView(R.id.m_second_type_tv)
    TextView mTitleTv;
    @BindView(R.id.m_version_tv)
    ListView mTypeLv;
    @BindView(R.id.m_symbol_tv)
    GridView mSubTypeGv;
    @BindView(R.id.m_module_ll)
    TextView mAddrTv;
    @BindView(R.id.m_see_tv)
    ImageView mSearchIv;

    String categoryId, categoryName;
    TypeAdapter typeAdapter;
    ToolAdapter subAdapter;

    private ShopSelectCityDialog dialog;
    boolean isSearch = false;
    public List<TypeInfo> items;
    public List<TypeInfo> subItems;
    private int subTypeRequest;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must happen before any annotated field is used; it throws if a required id is
        // missing from this layout.
        View view = inflater.inflate(R.layout.include_pickerview_topbar, null);
        ButterKnife.bind(this, view);

        view.findViewById(R.id.m_submit_tv).setBackgroundResource(R.drawable.bg_seekbar);
        mBackIv.setVisibility(View.INVISIBLE);
        mTitleTv.setTextColor(0xffffffff);
        mAddrTv.setTextColor(0xffffffff);

        initView();
        // These run after initView, so the search icon and the city text stay hidden and cannot be
        // tapped even though bind gave both of them click listeners.
        mSearchIv.setVisibility(View.GONE);
        mAddrTv.setVisibility(View.INVISIBLE);
        return view;
    }

    private void initView() {
        // Both adapters are created before requestType runs, because the reply callbacks write
        // straight into them.
        typeAdapter = new TypeAdapter(getActivity());
        mTypeLv.setAdapter(typeAdapter);

        subAdapter = new ToolAdapter(getActivity());
        subAdapter.setSize(80);
        subAdapter.setType(2);
        mSubTypeGv.setAdapter(subAdapter);

        mTitleTv.setText("");
        requestType();
        initChooseCity();
    }

    private void initChooseCity() {
        dialog = new ShopSelectCityDialog(getActivity());
        dialog.setIssetdata(true);
        dialog.setOnAddressListener(new ShopSelectCityDialog.OnAddressListener() {
            @Override
            public void onClick(String privice, String priviceId, String city, String cityId, String area, String areaId) {
                // The choice is kept in Global, not only in the view, so onResume can reapply it
                // each time the fragment resumes.
                Global.shopprovince = privice;
                Global.shopcity = city;

                mAddrTv.setText(city);
            }
        });
    }

    @OnItemClick(R.id.m_version_tv)
    public void OnTypeItems(int position){
        // curPosition is set before notifyDataSetChanged so the redraw reflects the newly tapped
        // row.
        typeAdapter.curPosition = position;
        typeAdapter.notifyDataSetChanged();
        // Each tap sends a new subcategory request; only the reply to the latest request is shown.
        requestSubType(items.get(position).categoryId);
        // While isSearch keeps its initial false, the title shows the chosen category's name.
        if(!isSearch)
            mTitleTv.setText(items.get(position).categoryName);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When no city has been chosen, Utils.isEmpty skips the update and mAddrTv keeps whatever
        // text it already has.
        if(!Utils.isEmpty(Global.shopcity)){
            mAddrTv.setText(Global.shopcity);
        }
    }

    @OnItemClick(R.id.m_symbol_tv)
    public void OnSubTypeItems(int position){
        Intent intent = new Intent();
        intent.setClass(getActivity(), ProductListActivity.class);
        // subItems holds the latest accepted reply, the same list the grid was given, so position
        // indexes what the user sees.
        intent.putExtra("categoryId", subItems.get(position).categoryId);
        intent.putExtra("categoryName", subItems.get(position).categoryName);
        startActivity(intent);
    }

    @OnClick({R.id.m_see_tv, R.id.m_module_ll, R.id.m_buy_tv})
    public void onViewClicked(View view) {
        // Only the search icon and the city text have cases; a click on m_buy_tv matches neither
        // and does nothing.
        switch (view.getId()) {
            case R.id.m_see_tv:
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchActivity.class);
                intent.putExtra("from", "product");
                startActivity(intent);
                break;
            case R.id.m_module_ll: //商品所在城市
                // The dialog opens anchored under mAddrTv; its listener, set in initChooseCity,
                // writes the result into Global and mAddrTv.
                dialog.showAsDropDown(mAddrTv);
                break;
        }
    }

    /**
     * 第一层：商品分类
     */
    private void requestType() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("storeId", "1");

        HttpRequestUtil.httpRequest(2, Api.store_type, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The list from the response replaces items outright; OnTypeItems indexes into it,
                // so it is only called below when the list has entries.
                items = response.responseData.categorylist;
                typeAdapter.setItems(items);

                // A fresh list always starts with the first row selected.
                typeAdapter.curPosition = 0;
                typeAdapter.notifyDataSetChanged();

                if (items != null && !items.isEmpty())
                    OnTypeItems(0);
            }

            @Override
            public void onDefeat(String errorCode, String errorMsg) {
                CommonUtils.onFailure(getActivity(), errorCode, errorMsg);
            }

            // Transport failures are reported to the user.
            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(getActivity(), String.valueOf(errorCode), msg);
            }
        });
    }

    /**
     * 第二层：商品子类
     */
    private void requestSubType(String id) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("storeId", "1");
        params.addFormDataPart("categoryId", id);
        // The pre-increment gives each request a new number, which the callbacks capture as
        // request. For example, a first tap sends 1 and a second tap sends 2; if reply 1 arrives
        // afterwards, 1 != 2 and it is ignored.
        final int request = ++subTypeRequest;

        HttpRequestUtil.httpRequest(2, Api.store_subtype, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (request != subTypeRequest)
                    return;
                subItems = response.responseData.categorylist;
                subAdapter.setSubItems(subItems);
                subAdapter.notifyDataSetChanged();
            }

            @Override
            public void onDefeat(String errorCode, String errorMsg) {
                // Server-side errors are reported even for a superseded request, and subItems
                // keeps its previous contents.
                CommonUtils.onFailure(getActivity(), errorCode, errorMsg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (request != subTypeRequest)
                    return;
                // The grid is emptied rather than left showing the previous category's
                // subcategories.
                subItems = new ArrayList<TypeInfo>();
                subAdapter.setSubItems(subItems);
                subAdapter.notifyDataSetChanged();
                CommonUtils.onFailure(getActivity(), String.valueOf(errorCode), msg);
            }
        });
    }
}
