/*
 * Builds a tabbed pager of article columns. After the views are bound, requestLabel fetches the
 * column list. Its success callback creates one NewsFragment per column and builds the titles in
 * the same order. It then hands both lists to a FragmentAdapter that feeds the ViewPager, and the
 * TabLayout mirrors the pager. currentPager follows the selected page.
 */
package com.jalverio.patient.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.patient.R;
import com.jalverio.patient.adapter.FragmentAdapter;
import com.jalverio.patient.utils.HttpRequestUtil;
import com.personal.baseutils.listener.KnowledgeCallback;
import com.personal.baseutils.model.KnowledgeResp;
import com.personal.baseutils.model.LabelInfo;

import java.util.ArrayList;
import java.util.List;

public class ArticleFragment extends Fragment {

    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;

    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    FragmentAdapter fragmentAdapter;
    /**
     * titles and fragmentList are parallel: index i holds the title and the fragment of column i,
     * so they are cleared and filled together.
     */
    List<String> titles = new ArrayList<>();
    List<LabelInfo> items;
    private List<Fragment> fragmentList = new ArrayList<>();
    NewsFragment newsFragment;
    int currentPager = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_common_tab, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        // mBackgroudLl is hidden on this screen.
        mBackgroudLl.setVisibility(View.GONE);
        requestLabel();
    }

    private void requestLabel() {
        RequestParams params = new RequestParams();
        HttpRequestUtil.httpGetRequest(4, "config/v1/Y35ZJ8DNR4", params, new KnowledgeCallback() {
            @Override
            public void onSuccess(KnowledgeResp response) {
                // The callback can arrive after the fragment has left its activity; returning
                // early keeps it from touching the child fragment manager and the views then.
                if (getActivity() == null) {
                    return;
                }
                items = response.data.columns;
                titles.clear();
                fragmentList.clear();
                for (int i = 0; i < items.size(); i++) {
                    newsFragment = new NewsFragment(items.get(i).id);
                    titles.add(items.get(i).name);
                    fragmentList.add(newsFragment);
                }
                fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragmentList, titles);
                viewpager.setAdapter(fragmentAdapter);
                viewpager.setCurrentItem(0);
                // Keeps every other page alive, e.g. 5 columns give a limit of 4, so no page is
                // destroyed while swiping; a value below 1 (one column or none) is raised by
                // ViewPager to its default of 1.
                viewpager.setOffscreenPageLimit(items.size() - 1);
                tab.setupWithViewPager(viewpager);
                // Only onPageSelected does work here, saving the page index in currentPager.
                viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        currentPager = position;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }

            // On failure the pager stays without an adapter and the tabs stay empty.
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }
}
