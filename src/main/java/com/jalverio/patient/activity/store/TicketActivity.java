/*
 * Shows the user's coupons on three ViewPager pages: unused, used records and expired. Each page
 * is a TicketFragment tagged 0, 1 or 2, and three header buttons act as tabs. Swipes and button
 * taps both go through showView, which highlights the button at that index. onCouponEvent,
 * received through EventBus, writes a count into the button for the event's type. The registration
 * in onCreate is paired with the unregister in onDestroy.
 */
package com.jalverio.patient.activity.store;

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
import com.jalverio.patient.fragment.TicketFragment;
import com.jalverio.patient.model.CouponEvent;
import com.jalverio.patient.utils.BarTextColorUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TicketActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.not_used_btn)
    Button mNotUsedBtn;
    @BindView(R.id.used_btn)
    Button mUsedBtn;
    @BindView(R.id.overdue_btn)
    Button mOverdueBtn;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * Built from fragments and titleList, which are index-aligned: position 0, 1 and 2 match the
     * fragment tag, the title and the header button.
     */
    PagerAdapter pagerAdapter;

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();//页卡标题集合
    /**
     * Starting page index, always 0 here.
     */
    int NUM = 0;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        // The event subscription stays active until onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {

        mTitleTv.setText("我的优惠券");
        TicketFragment fragment1 = new TicketFragment();
        // The tag is the page's position, the same 0, 1, 2 numbering that showView and the event
        // types use.
        fragment1.setTag(0);
        TicketFragment fragment2 = new TicketFragment();
        fragment2.setTag(1);
        TicketFragment fragment3 = new TicketFragment();
        fragment3.setTag(2);
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);

        titleList.add("未使用");
        titleList.add("使用记录");
        titleList.add("已过期");

        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragments, titleList);
        mViewPager.setAdapter(pagerAdapter);//给ViewPager设置适配器
        // A limit of 2 with three pages keeps all three fragments alive from any position.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                showView(arg0);
            }
        });
        // Selecting page 0 on a fresh adapter may not fire onPageSelected, so the initial
        // highlight is applied by the explicit showView call below.
        mViewPager.setCurrentItem(NUM);//设置当前显示标签页为第一页
        showView(NUM);

    }

    /**
     * Only the button whose index matches gets the theme colour. For example, index 1 colours only
     * the used-records button, and an index outside 0 to 2 leaves all three in the secondary
     * colour.
     */
    private void showView(int index) {
        mNotUsedBtn.setTextColor(getResources().getColor(index == 0 ? R.color.themecolor : R.color.second_txt_color));
        mUsedBtn.setTextColor(getResources().getColor(index == 1 ? R.color.themecolor : R.color.second_txt_color));
        mOverdueBtn.setTextColor(getResources().getColor(index == 2 ? R.color.themecolor : R.color.second_txt_color));
    }

    @OnClick({R.id.back_iv, R.id.not_used_btn, R.id.used_btn, R.id.overdue_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.not_used_btn:
                // onPageSelected calls showView again when the page actually changes, so the
                // repeated call only restates the same colours.
                showView(0);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.used_btn:
                showView(1);
                mViewPager.setCurrentItem(1);
                break;
            case R.id.overdue_btn:
                showView(2);
                mViewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Type 0 updates the unused button and type 1 the used button. Every other type falls through
     * to the expired button. For example, type 1 with number 3 gives "使用记录(3)".
     */
    @Subscribe
    public void onCouponEvent(CouponEvent event) {
        if (event.getType() == 0) {
            mNotUsedBtn.setText("未使用(" + event.getNumber() + ")");
        } else if (event.getType() == 1) {
            mUsedBtn.setText("使用记录(" + event.getNumber() + ")");
        } else {
            mOverdueBtn.setText("已过期(" + event.getNumber() + ")");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the subscription made in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
