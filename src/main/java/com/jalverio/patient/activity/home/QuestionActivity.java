/*
 * Hosts a two-page ViewPager, a question page and a help page, with a pair of tab buttons, each
 * underlined by a line view, kept in step with the pager. Tab clicks and page swipes both end in
 * showView, which paints the chosen tab in the theme color and resets the other one. NUM holds the
 * start page and the index last picked by a button. A toolbar icon opens MyQuestionsActivity when
 * a session id exists and the login flow otherwise. ButterKnife must bind the views before
 * initView runs, because initView uses them.
 */
package com.jalverio.patient.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.adapter.PagerAdapter;
import com.jalverio.patient.fragment.HelpFragment;
import com.jalverio.patient.fragment.QuestionFragment;
import com.jalverio.patient.utils.CommonUtils;
import com.personal.baseutils.Api;

import java.util.ArrayList;
import java.util.List;

public class QuestionActivity extends BaseActivity {


    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_question_iv)
    ImageView mQuestionsIv;
    @BindView(R.id.question_btn)
    Button mQuestionBtn;
    @BindView(R.id.question_line)
    View mQuestionLine;
    @BindView(R.id.help_btn)
    Button mHelpBtn;
    @BindView(R.id.help_line)
    View mHelpLine;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * fragments and titleList are parallel lists: index 0 is the question page and its title,
     * index 1 the help page, matching the positions showView tests.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    PagerAdapter pagerAdapter;
    /**
     * Starts at 0, so the question page shows first; only the two tab buttons change it
     * afterwards, and swipes leave it as it is.
     */
    int NUM=0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        // Must come before initView, which reads the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        QuestionFragment questionFragment = new QuestionFragment();
        HelpFragment helpFragment = new HelpFragment();
        fragments.add(questionFragment);
        fragments.add(helpFragment);
        // Title order must follow the fragment order above, since the adapter pairs them by index.
        titleList.add("快问");
        titleList.add("帮答");
        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragments, titleList);
        mViewPager.setAdapter(pagerAdapter);
        // With only two pages, this limit keeps both fragments alive, so switching tabs never
        // rebuilds either one.
        mViewPager.setOffscreenPageLimit(2);
        // Swipes reach showView only through this listener, which keeps the highlight on the
        // visible page.
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showView(position);
            }
        });
        mViewPager.setCurrentItem(NUM);
        // Painted directly, so the first highlight does not depend on the listener firing for the
        // start page.
        showView(NUM);
    }

    @OnClick({R.id.help_btn, R.id.m_back_iv, R.id.m_question_iv, R.id.question_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.help_btn:
                // Highlight first, then move the pager; if the page changes, onPageSelected calls
                // showView again with the same index, giving the same colors.
                NUM=1;
                showView(NUM);
                mViewPager.setCurrentItem(NUM);
                break;
            case R.id.m_back_iv:
                VectorDrawableCompat vectorDrawableCompat = VectorDrawableCompat.create(this.getResources(), R.drawable.svg_answer, null);
                vectorDrawableCompat.setTint(getResources().getColor(R.color.third_txt_color));
                finish();
                break;
            case R.id.m_question_iv:
                // TextUtils.isEmpty treats both a null and an empty session id as logged out.
                if(TextUtils.isEmpty(Api.sessid)){
                    CommonUtils.goLogin(QuestionActivity.this);
                }else{
                    Intent intent=new Intent();
                    intent.setClass(QuestionActivity.this,MyQuestionsActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.question_btn:
                NUM=0;
                showView(NUM);
                mViewPager.setCurrentItem(NUM);
                break;
        }
    }
    /**
     * The two blocks are independent, so any position other than 0 or 1 leaves both tabs plain.
     * For example, position 1 gives the question button second_txt_color with a white line, and
     * the help button and its line themecolor.
     */
    private void showView(int position) {
        if (0 == position) {
            mQuestionBtn.setTextColor(getResources().getColor(R.color.themecolor));
            mQuestionLine.setBackgroundColor(getResources().getColor(R.color.themecolor));
        } else {
            mQuestionBtn.setTextColor(getResources().getColor(R.color.second_txt_color));
            mQuestionLine.setBackgroundColor(getResources().getColor(R.color.white));
        }

        if (1 == position) {
            mHelpBtn.setTextColor(getResources().getColor(R.color.themecolor));
            mHelpLine.setBackgroundColor(getResources().getColor(R.color.themecolor));
        } else {
            mHelpBtn.setTextColor(getResources().getColor(R.color.second_txt_color));
            mHelpLine.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }
}
