/*
 * Lets the user pick a coupon from two ViewPager pages and returns the outcome to the caller. The
 * launching intent's categoryId and couponId extras are passed to the two ChoiceTickectFragment
 * pages. A CouponEvent posted on EventBus then ends the activity with a result. Page swipes and
 * the two tab buttons both go through showView, which colours the button that matches the current
 * page.
 */
package com.jalverio.patient.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.adapter.PagerAdapter;
import com.jalverio.patient.fragment.ChoiceTickectFragment;
import com.jalverio.patient.model.CouponEvent;
import com.jalverio.patient.utils.BarTextColorUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @ Package：com.jalverio.patient.activity.store
 * @ Description:优惠券Acitvity
 */

public class ChooseTicketActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.not_used_btn)
    Button notUsedBtn;
    @BindView(R.id.used_btn)
    Button usedBtn;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    PagerAdapter pagerAdapter;
    /**
     * Initial page index; 0 opens on the first fragment, labelled 未使用.
     */
    int NUM = 0;
    /**
     * Kept after onCreate because onCouponEvent reuses it as the result data, so the returned
     * intent still carries the categoryId and couponId extras it arrived with.
     */
    Intent intent;
    String categoryId;
    String couponId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_ticket);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        intent = getIntent();
        categoryId = intent.getStringExtra("categoryId");
        couponId = intent.getStringExtra("couponId");
        initView();
    }

    private void initView() {
        mTitleTv.setText("优惠券");

        ChoiceTickectFragment usedFragment = new ChoiceTickectFragment();
        // Only the tag 0 page receives the currently chosen couponId; both pages get the category
        // id.
        usedFragment.setTag(0);
        usedFragment.setCouponId(couponId);//选中的优惠券id
        usedFragment.setcId(categoryId);//品类id
        ChoiceTickectFragment notUsedFragment = new ChoiceTickectFragment();
        notUsedFragment.setTag(1);
        notUsedFragment.setcId(categoryId);
        fragments.add(usedFragment);
        fragments.add(notUsedFragment);
        titleList.add("未使用");
        titleList.add("使用记录");
        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragments, titleList);
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 2 covers both pages, so neither fragment is torn down while the other is
        // shown.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showView(position);
            }
        });
        // The starting page's colours are not left to onPageSelected; showView is called directly
        // so the buttons match the first page.
        mViewPager.setCurrentItem(NUM);
        showView(NUM);
    }

    @Subscribe
    public void onCouponEvent(CouponEvent event) {
        // Type 3 is the only event treated as a successful choice, and it attaches the coupon info
        // as "result"; any other type reports "failed". RESULT_OK is set in both cases, so the
        // caller must read "status" to tell them apart.
        if (event.getType() == 3) {
            intent.putExtra("status", "success");
            intent.putExtra("result", event.getCouponInfo());
        } else {
            intent.putExtra("status", "failed");
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick({R.id.back_iv, R.id.not_used_btn, R.id.used_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.not_used_btn:
                // notUsedBtn moves to page 1 and usedBtn to page 0, matching showView, which
                // highlights usedBtn for index 0 and notUsedBtn for index 1.
                showView(1);
                mViewPager.setCurrentItem(1);
                break;
            case R.id.used_btn:
                showView(0);
                mViewPager.setCurrentItem(0);
                break;
        }
    }

    private void showView(int index) {
        // Example: index 1 gives usedBtn second_txt_color and notUsedBtn themecolor.
        usedBtn.setTextColor(getResources().getColor(index == 0 ? R.color.themecolor : R.color.second_txt_color));
        notUsedBtn.setTextColor(getResources().getColor(index == 1 ? R.color.themecolor : R.color.second_txt_color));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
