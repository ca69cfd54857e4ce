/*
 * Hosts three fragment pages (questions asked, answered and viewed) in a ViewPager with a row of
 * tab labels above it. NUM holds the page index chosen by a tab tap. showView colours the tab
 * label whose index matches the visible page, whether the page changed by a tap or by a swipe.
 */
package com.jalverio.patient.activity.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.adapter.PagerAdapter;
import com.jalverio.patient.fragment.MyAnswerFragment;
import com.jalverio.patient.fragment.MyLookFragment;
import com.jalverio.patient.fragment.MyQuestionFragment;
import com.jalverio.patient.utils.BarTextColorUtils;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionsActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.m_question_btn)
    TextView mQuestionBtn;
    @BindView(R.id.m_look_btn)
    TextView mLookBtn;
    @BindView(R.id.m_answer_btn)
    TextView mAnswerBtn;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.linear_mine)
    LinearLayout linear_mine;
    @BindView(R.id.linear_my_look)
    LinearLayout linear_my_look;
    @BindView(R.id.linear_my_answer)
    LinearLayout linear_my_answer;

    PagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    /**
     * Written only by tab taps, so swipes leave it at the last tapped index; its start value 0
     * opens the questions page.
     */
    int NUM = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_questions);
        ButterKnife.bind(this);
        BarTextColorUtils.StatusBarLightMode(this,true);
        initView();
    }

    private void initView() {
        titleTv.setText("我的问题");
        MyQuestionFragment questionFragment = new MyQuestionFragment();
        MyAnswerFragment answerFragment = new MyAnswerFragment();
        MyLookFragment lookFragment = new MyLookFragment();
        // List order sets the page indexes: 0 questions, 1 answers, 2 viewed. titleList and
        // showView follow the same order.
        fragments.add(questionFragment);
        fragments.add(answerFragment);
        fragments.add(lookFragment);

        titleList.add("我提问的");
        titleList.add("我回答的");
        titleList.add("我查看的");

        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragments, titleList);
        mViewPager.setAdapter(pagerAdapter);
        // With three pages and a limit of 3, every fragment stays alive while the user switches
        // between them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showView(position);
            }
        });
        mViewPager.setCurrentItem(NUM);
        // Page 0 is already current after the adapter is set, so no page change is reported and
        // the tab colours are applied directly here.
        showView(NUM);
    }

    /**
     * Index 0 highlights mQuestionBtn, 1 mAnswerBtn and 2 mLookBtn in the theme colour and greys
     * the others; for example showView(1) gives only the answer label themecolor.
     */
    private void showView(int index) {
        mQuestionBtn.setTextColor(getResources().getColor(index == 0 ? R.color.themecolor : R.color.second_txt_color));
        mAnswerBtn.setTextColor(getResources().getColor(index == 1 ? R.color.themecolor : R.color.second_txt_color));
        mLookBtn.setTextColor(getResources().getColor(index == 2 ? R.color.themecolor : R.color.second_txt_color));
    }

    @OnClick({R.id.back_iv, R.id.linear_my_look, R.id.linear_my_answer, R.id.linear_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            // Each tab sets NUM, recolours at once, then moves the pager; a real page change also
            // fires onPageSelected, which recolours with the same index.
            case R.id.linear_mine:
                NUM = 0;
                showView(NUM);
                mViewPager.setCurrentItem(NUM);
                break;
            case R.id.linear_my_answer:
                NUM = 1;
                showView(NUM);
                mViewPager.setCurrentItem(NUM);
                break;
            case R.id.linear_my_look:
                NUM = 2;
                showView(NUM);
                mViewPager.setCurrentItem(NUM);
                break;
        }
    }
}
