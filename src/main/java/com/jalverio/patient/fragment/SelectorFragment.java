package com.jalverio.patient.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalverio.patient.R;

/**
 * One page of the home screen's top pager (HomeFragment.TopPagerAdapter), which tells each page
 * its position; the page shows its number, counting from 1.
 */
public class SelectorFragment extends BaseFragment {

    int position;

    public void setPosition(int position) {
        this.position = position;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView view = (TextView) inflater.inflate(R.layout.fragment_selector, container, false);
        view.setText(String.valueOf(position + 1));
        return view;
    }
}
