package com.jalverio.patient.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * State pager adapter over the caller's own fragment list. The list may be cleared and refilled
 * by the caller; getItemPosition answers POSITION_NONE so that notifyDataSetChanged drops the old
 * pages and rebuilds them from the list as it is now.
 */
public class BaseStatePagerAdapter extends FragmentStatePagerAdapter {

    List<Fragment> fragments;

    public BaseStatePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
