/*
 * Three-tab report screen: data, report and advice fragments sit in a ViewPager, and a TabLayout
 * is linked to it. onCreate reads the "index", "snCode" and "type" extras before initView, because
 * initView passes them to the fragments as it builds them. DataFragment gets type, and the other
 * two get snCode. A page listener records the selected position in currentPager.
 */
package com.jalverio.patient.activity.healthvideo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.adapter.FragmentAdapter;
import com.jalverio.patient.fragment.AdviceFragment;
import com.jalverio.patient.fragment.DataFragment;
import com.jalverio.patient.fragment.ReportFragment;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.personal.baseutils.model.LabelInfo;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Both come from the intent, so each is null when its extra is missing; they are read before
     * initView because the fragments take them there.
     */
    String snCode, type;
    FragmentAdapter fragmentAdapter;
    List<LabelInfo> items;
    /**
     * titles is filled in the same order as fragmentList, and both lists go to FragmentAdapter
     * together.
     */
    List<String> list, titles = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * index is the page to open on, from the intent; currentPager is updated on each page
     * selection.
     */
    int currentPager = 0, index=0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_tab);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        // When the "index" extra is missing, the screen opens on the first page. ViewPager pulls
        // out-of-range values back to the nearest page, so 5 opens the advice page.
        index = getIntent().getIntExtra("index", 0);
        snCode = getIntent().getStringExtra("snCode");
        type = getIntent().getStringExtra("type");
        initView();
    }

    private void initView() {
        mTitleTv.setText("常规血压报告");

        titles.add("数据");
        titles.add("报告");
        titles.add("建议");

        // Each fragment gets its values through a setter before it is added to the list, so the
        // values are already set when the pager creates the fragment's view.
        DataFragment dataFragment=new DataFragment();
        dataFragment.setType(type);
        fragmentList.add(dataFragment);
        ReportFragment reportFragment=new ReportFragment();
        reportFragment.setSnCode(snCode);
        fragmentList.add(reportFragment);
        AdviceFragment adviceFragment=new AdviceFragment();
        adviceFragment.setSnCode(snCode);
        fragmentList.add(adviceFragment);

        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList, titles);
        viewpager.setAdapter(fragmentAdapter);
        // The start page is set before the tab layout is linked, so the tabs show the same page as
        // the pager from the start.
        viewpager.setCurrentItem(index);
        // A limit of 2 with three pages keeps every page alive from any position. For example,
        // from page 0 both page 1 and page 2 stay in memory, so switching tabs does not rebuild
        // the fragments.
        viewpager.setOffscreenPageLimit(2);
        tab.setupWithViewPager(viewpager);
        // This sets the pager's single direct listener. TabLayout registers its own listener
        // through addOnPageChangeListener, so tab syncing keeps working alongside this one.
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

    @OnClick({R.id.back_iv, R.id.m_right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.m_right_iv:

                break;
        }
    }
}
