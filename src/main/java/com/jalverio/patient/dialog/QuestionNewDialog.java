/*
 * Shows a full-width bottom dialog with two question tabs, paged by a ViewPager, over a grid of
 * products loaded from the server for one series. The series id and host flag come from the
 * constructor. When the system recreates the fragment through the no-argument constructor, they
 * come instead from the arguments bundle read in onAttach. onCreateView binds the views, builds
 * the grid and pager in initView, then starts the product request, whose callback fills the list
 * the grid adapter already holds. Tapping a product opens its detail screen, and selecting a tab
 * pages the pager and posts a refresh event for that tab.
 */
package com.jalverio.patient.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.classroom.SelectQuestionFragment;
import com.jalverio.patient.activity.classroom.WaitQuestionFragment;
import com.jalverio.patient.activity.store.GoodsDetailsActivity;
import com.jalverio.patient.adapter.BaseFragmentAdapter;
import com.jalverio.patient.adapter.GoodsAdapter;
import com.jalverio.patient.model.RefreshEvent;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Bottom sheet hosting two question tabs over a product grid. Its constructor arguments are also
 * kept in the fragment arguments so the framework can recreate it with them.
 */
@SuppressLint("ValidFragment")
public class QuestionNewDialog extends DialogFragment {
    @BindView(R.id.back_imageView)
    ImageView back;

    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.goods_gridView)
    GridViewForScrollView goodsGrid;

    private BaseFragmentAdapter pagerAdapter;
    private GoodsAdapter goodsAdapter;
    /**
     * A fragment's position in this list is its pager page and tab index: 0 holds the
     * selected-questions fragment and 1 the waiting one.
     */
    private ArrayList<Fragment> fragments=new ArrayList<>();
    private Context context;
    /**
     * Shared by the grid adapter and the item click handler, so a position in the grid indexes
     * straight into this list.
     */
    private List<ProductInfo> productInfoList=new ArrayList<>();
    private String seriesId;
    private boolean isHost;
    public QuestionNewDialog(Context context,String seriesId,boolean isHost){
        this.context=context;
        this.seriesId=seriesId;
        this.isHost=isHost;
        // Storing both values as arguments lets onAttach restore them when the fragment is rebuilt
        // without this constructor.
        Bundle args=new Bundle();
        args.putString("seriesId",seriesId);
        args.putBoolean("isHost",isHost);
        setArguments(args);
        setStyle(DialogFragment.STYLE_NORMAL,R.style.dialogfragment);
    }

    /**
     * Used when the framework recreates the fragment; the fields are then filled from the
     * arguments in onAttach.
     */
    public QuestionNewDialog(){
        setStyle(DialogFragment.STYLE_NORMAL,R.style.dialogfragment);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps a context passed to the constructor and falls back to the attaching one only when
        // none was given, as happens with the no-argument constructor.
        if(this.context==null){
            this.context=context;
        }
        Bundle args=getArguments();
        if(args!=null){
            seriesId=args.getString("seriesId");
            isHost=args.getBoolean("isHost");
        }
    }
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=LayoutInflater.from(context).inflate(R.layout.dialog_new_question,container);
        ButterKnife.bind(this,view);
        // initView must run first, because it creates goodsAdapter, which the request callback in
        // getGoods notifies.
        initView();
        getGoods();
        return view;
    }

    private void getGoods() {
        RequestParams requestParams=new RequestParams();
        requestParams.addFormDataPart("seriesId",seriesId);
        HttpRequestUtil.httpRequest(2, Api.openQuestion, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {

                // Appends to the list the adapter already holds rather than replacing it, then
                // refreshes the grid.
                productInfoList.addAll(response.responseData.productInfoList);
                goodsAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String errorCode, String msg) {

            }
        });
    }

    @OnClick(R.id.back_imageView)
    public void onClicked() {
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm=new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams wlp=getDialog().getWindow().getAttributes();
        // Width spans the whole screen, and height leaves Utils.dip2px(context, 65) pixels free at
        // the top since the window is pinned to the bottom. For example, a 1920 px tall screen
        // with dip2px returning 195 gives a height of 1725 px.
        wlp.width=dm.widthPixels;
        wlp.height=dm.heightPixels- Utils.dip2px(context,65);
        wlp.gravity=Gravity.BOTTOM;
       getDialog().getWindow().setAttributes(wlp);
    }

    private void initView() {
        goodsAdapter=new GoodsAdapter(context,productInfoList);
        goodsGrid.setAdapter(goodsAdapter);
        goodsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent=new Intent(getActivity(), GoodsDetailsActivity.class);
            intent.putExtra("isFinish",true);
            // The position maps directly into productInfoList because the adapter was built on
            // that same list.
            intent.putExtra("productId",productInfoList.get(position).productId);
            context.startActivity(intent);
        }
    });

        // Tab order must match the order in which fragments are added below, because the tab
        // position is used as the pager index.
        tabLayout.addTab(tabLayout.newTab().setText("选中问题"));
        tabLayout.addTab(tabLayout.newTab().setText("待选问题"));

        SelectQuestionFragment selectQuestionFragment=new SelectQuestionFragment();
        Bundle bundle=new Bundle();
        bundle.putString("seriesId",seriesId);
        bundle.putBoolean("isHost",isHost);
        selectQuestionFragment.setArguments(bundle);
        fragments.add(selectQuestionFragment);
        WaitQuestionFragment waitQuestionFragment=new WaitQuestionFragment();
        Bundle bundle2=new Bundle();
        bundle2.putString("seriesId",seriesId);
        bundle2.putBoolean("isHost",isHost);
        waitQuestionFragment.setArguments(bundle);
        fragments.add(waitQuestionFragment);
        // The child fragment manager ties the pages' lifecycle to this dialog rather than to the
        // activity.
        pagerAdapter=new BaseFragmentAdapter(getChildFragmentManager(),fragments);
        viewPager.setAdapter(pagerAdapter);
        // Swiping the pager selects the matching tab through this listener, keeping the tab strip
        // in step with the page.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the chosen tab, then reads the pager's current item to pick
                // the event: page 0 posts "selectRefresh" and page 1 posts "waitRefresh". Any
                // other index posts nothing.
                viewPager.setCurrentItem(tab.getPosition());
                switch (viewPager.getCurrentItem()) {
                    case 0:
                        EventBus.getDefault().post(new RefreshEvent("selectRefresh"));
                        break;
                    case 1:
                        EventBus.getDefault().post(new RefreshEvent("waitRefresh"));
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

}
