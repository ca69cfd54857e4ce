/*
 * Shows a looping carousel of event pages in a ViewPager. onCreate builds three
 * HomeMovementsFragment pages tagged 0 to 2, each given the EventsInfo of its tag from the
 * "events" extra (an ArrayList of at least three) under "events". It then adds a copy of page 2 at the front and a copy
 * of page 0 at the end, giving five pages, and opens on index 1, the first real page. A
 * page-change listener records the selected index. Once scrolling settles, it jumps without
 * animation from either copy to the matching real page, so swiping past either end wraps around.
 */
package com.jalverio.patient.activity.movements;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.adapter.BaseFragmentAdapter;
import com.personal.baseutils.model.EventsInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;

/**
 * 首页会活动轮播图
 * 活动
 */
public class HomeMovements extends BaseActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private BaseFragmentAdapter adapter;
    /**
     * Page list in the order the adapter shows it; after onCreate it is [copy of 2, 0, 1, 2, copy
     * of 0], and the listener reads its size to find the two copies.
     */
    private ArrayList<Fragment> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_home_movements);
        ButterKnife.bind(this);
        Utils.setImage(this, viewPager, 1.0, 0.4);
        ArrayList<EventsInfo> events = (ArrayList<EventsInfo>) getIntent().getSerializableExtra("events");
        for (int i = 0; i < 3; i++) {
            Fragment fragment = new HomeMovementsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("tag", i);
            bundle.putSerializable("events", events.get(i));
            fragment.setArguments(bundle);
            arrayList.add(fragment);
        }
        // Copies of the last and first page at both ends let the pager loop around
        Fragment fragment = new HomeMovementsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", 2);
        bundle.putSerializable("events", events.get(2));
        fragment.setArguments(bundle);
        arrayList.add(0, fragment);
        Fragment firstPageCopy = new HomeMovementsFragment();
        Bundle firstPageBundle = new Bundle();
        firstPageBundle.putInt("tag", 0);
        firstPageBundle.putSerializable("events", events.get(0));
        firstPageCopy.setArguments(firstPageBundle);
        arrayList.add(firstPageCopy);
        adapter = new BaseFragmentAdapter(getSupportFragmentManager(), arrayList);
        viewPager.setAdapter(adapter);
        // Start on index 1 rather than 0 so the first real page shows and a swipe to the left
        // still has the copy at index 0 to land on.
        viewPager.setCurrentItem(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Last selected index; onPageSelected updates it, and the idle callback reads it to
            // decide whether to jump.
            int currentPosition = viewPager.getCurrentItem();

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is the idle state, so the jump waits until the swipe animation has
                // finished. With five pages, landing on 0 jumps to 3 (real page 2) and landing on
                // 4 jumps to 1 (real page 0). Passing false skips smooth scrolling, so the swap
                // between identical pages is not visible.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (currentPosition == 0) {
                        viewPager.setCurrentItem(arrayList.size() - 2, false);
                    } else if (currentPosition == arrayList.size() - 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
    }
}
