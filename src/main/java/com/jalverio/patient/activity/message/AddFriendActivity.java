/*
 * Builds a three-page tabbed pager in onCreate. The fragments are created there and kept in a
 * local array that the adapter closes over, and setupWithViewPager takes each tab's label from the
 * adapter's getPageTitle.
 */
package com.jalverio.patient.activity.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.utils.BarTextColorUtils;

/**
 * The "add friend" screen opened from the message list's menu: three tabs, finding a person by
 * keyword (SearchFriendFragment), finding a group by keyword (SearchGroupFragment) and browsing
 * the recommended groups (TypeGroupFragment). Each tab opens the person's or group's detail page.
 */
public class AddFriendActivity extends BaseActivity {

    /**
     * Tab labels by page position. getPageTitle indexes this array with the same position as the
     * fragments array, so both must keep the same order and length (three).
     */
    private static final String[] TITLES = {"找人", "找群", "推荐群"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ((TextView) findViewById(R.id.title_tv)).setText("添加");
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Fragments are built fresh on each onCreate and served to the adapter by position: 0 is
        // the person search, 1 the group search and 2 the recommended groups.
        final Fragment[] fragments = {new SearchFriendFragment(), new SearchGroupFragment(), new TypeGroupFragment()};
        ViewPager viewPager = (ViewPager) findViewById(R.id.m_view_pager);
        // A limit of length - 1 (here 2) keeps all three pages alive, so no tab's view is torn
        // down while the user moves between tabs.
        viewPager.setOffscreenPageLimit(fragments.length - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter asks getItem only when the fragment manager holds no
                // fragment for that position. After a restore, the restored fragments are shown
                // instead of these.
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.m_tab_layout)).setupWithViewPager(viewPager);
    }
}
