/*
 * Hosts a two-page ViewPager of diary lists, with the nearby list at index 0 and the user's own at
 * index 1, and a button and underline per page acting as tabs. Tab clicks and swipes both go
 * through showView, which colours the selected tab with the theme colour and dims the other, and
 * the pager opens on index NUM. Selecting the own-diary page posts a RefreshEvent of type "diary"
 * on the default EventBus.
 */
package com.jalverio.patient.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalverio.patient.R;
import com.jalverio.patient.adapter.PagerAdapter;
import com.jalverio.patient.model.RefreshEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DiaryFragment extends BaseFragment {
    @BindView(R.id.nearby_btn)
    Button mNearbyBtn;
    @BindView(R.id.nearby_line)
    View mNearbyLine;
    @BindView(R.id.mine_btn)
    Button mMineBtn;
    @BindView(R.id.mine_line)
    View mMineLine;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    PagerAdapter pagerAdapter;

    Unbinder unbinder;

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    /**
     * Index of the page shown first; 1 opens on the user's own diary.
     */
    int NUM = 1;

    boolean isLogin = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_diary, null);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        NearbyDiaryFragment nearbyDiaryFragment = new NearbyDiaryFragment();
        MineDiaryFragment mineDiaryFragment = new MineDiaryFragment();
        // Both lists are cleared so a recreated view does not append a second pair of pages.
        fragments.clear();
        titleList.clear();
        fragments.add(nearbyDiaryFragment);
        fragments.add(mineDiaryFragment);
        titleList.add("附近动态");
        titleList.add("我的日记");

        pagerAdapter = new PagerAdapter(getChildFragmentManager(), fragments, titleList);
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps both pages alive while the other one is shown.
        mViewPager.setOffscreenPageLimit(2);

        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                showView(position);
                if(position == 1){
                    EventBus.getDefault().post(new RefreshEvent("diary"));
                }
            }
        });
        mViewPager.setCurrentItem(NUM);
        // The tab colours are also set directly here, not left to the page listener alone.
        showView(NUM);
        mNearbyBtn.setOnClickListener(new OnBtnClick(0));
        mMineBtn.setOnClickListener(new OnBtnClick(1));
    }

    /**
     * Click listener that sets both tab colours and moves the pager to its stored index.
     */
    public class OnBtnClick implements View.OnClickListener {
        int index = 0;

        public OnBtnClick(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            if(index == 1){
                showView(index);
                mViewPager.setCurrentItem(index);
            }else {
                showView(index);
                mViewPager.setCurrentItem(index);
            }
        }
    }

    /**
     * Index 0 highlights the nearby tab and index 1 the own-diary tab; any other value leaves both
     * in the unselected colours.
     */
    private void showView(int index) {
        mNearbyBtn.setTextColor(getResources().getColor(index == 0 ? R.color.themecolor : R.color.second_txt_color));
        mNearbyLine.setBackgroundColor(getResources().getColor(index == 0 ? R.color.themecolor : R.color.white));
        mMineBtn.setTextColor(getResources().getColor(index == 1 ? R.color.themecolor : R.color.second_txt_color));
        mMineLine.setBackgroundColor(getResources().getColor(index == 1 ? R.color.themecolor : R.color.white));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment does not keep the destroyed views.
        unbinder.unbind();
    }


}
