/*
 * Shows the user's orders in five tabs. Each tab is an OrderFragment filtered by an order-status
 * string, paged in a ViewPager and labelled by a TabLayout. initView builds the titles and
 * fragments in matching order, hands both to FragmentAdapter, and then links the tab strip to the
 * pager. The back icon closes the activity.
 */
package com.jalverio.patient.activity.store;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.adapter.FragmentAdapter;
import com.jalverio.patient.fragment.OrderFragment;
import com.jalverio.patient.utils.BarTextColorUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity {


    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;
    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    FragmentAdapter fragmentAdapter;
    List<String> titles = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderlist);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("我的订单");
        // Titles are added in the same order as fragmentList below, so each index pairs a tab
        // label with its fragment.
        titles.add("全部");
        titles.add("待付款");
        titles.add("待发货");
        titles.add("待收货");
        titles.add("已完成");

        OrderFragment allFragment = new OrderFragment();
        // The first tab passes an empty status. The other tabs pass a single status code or a
        // comma-separated list such as "2,11".
        allFragment.setOrderStatus("");
        fragmentList.add(allFragment);
        OrderFragment waitPayFragment = new OrderFragment();
        waitPayFragment.setOrderStatus("1");
        fragmentList.add(waitPayFragment);
        OrderFragment waitSendFragment = new OrderFragment();
        waitSendFragment.setOrderStatus("2,11");
        fragmentList.add(waitSendFragment);
        OrderFragment waitGetFragment = new OrderFragment();
        waitGetFragment.setOrderStatus("12");
        fragmentList.add(waitGetFragment);
        OrderFragment completeFragment = new OrderFragment();
        completeFragment.setOrderStatus("0");
        fragmentList.add(completeFragment);

        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList, titles);
        viewpager.setAdapter(fragmentAdapter);
        viewpager.setCurrentItem(0);
        // With a limit of 3, the pager keeps up to three pages on each side of the current one.
        // From the middle tab all five fragments stay alive, while from the first or last tab the
        // farthest one may be destroyed.
        viewpager.setOffscreenPageLimit(3);
        // This is called after the adapter is set, so the tabs are built from the adapter's pages
        // and titles.
        tab.setupWithViewPager(viewpager);
        // All three callbacks are empty, so changing pages triggers nothing beyond the tab link.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }
}
