/*
 * Shows the health-knowledge screen. onCreate inflates the layout, binds the views and places a
 * single ArticleFragment into the onceday container. The right-hand title button works as a
 * two-step search control: the first tap swaps the title for the search box and sets isSearch.
 * Every later tap reads the box and, if it holds text, opens KnowledgeSearchActivity with that
 * text under the "keyword" extra. Share results that come back through onActivityResult are passed
 * on to UMShareAPI.
 */
package com.jalverio.patient.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.fragment.ArticleFragment;
import com.jalverio.patient.fragment.NutritionFragment;
import com.jalverio.patient.utils.BarTextColorUtils;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.umeng.socialize.UMShareAPI;

/**
 * 健康知识
 */

public class ArticleAcitvity extends BaseActivity {


    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_search_et)
    EditText mSearchEt;
    @BindView(R.id.m_search_ll)
    LinearLayout mSearchLl;

    private FragmentManager manager;
    private FragmentTransaction transaction;
    /**
     * Becomes true once the search box is shown and is never reset, so the box stays open for the
     * life of the screen.
     */
    boolean isSearch = false;
    String keyword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_once_day);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        mTitleTv.setText("健康知识");


        manager = getSupportFragmentManager();
        // The transaction is committed only once, here, and is added to the back stack. A plain
        // back press would therefore pop the fragment and leave an empty container, which is why
        // onKeyDown finishes the activity instead. A screen that the system re-creates gets its
        // fragment back by itself.
        if (savedInstanceState == null) {
            transaction = manager.beginTransaction();
            ArticleFragment articleFragment = new ArticleFragment();
            transaction.add(R.id.onceday, articleFragment, NutritionFragment.class.getName());
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    @OnClick({R.id.m_back_iv, R.id.m_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_tv:
                if (!isSearch) {
                    mTitleTv.setVisibility(View.GONE);
                    mSearchLl.setVisibility(View.VISIBLE);
                    isSearch = true;
                } else {
                    keyword = mSearchEt.getText().toString();
                    // An empty keyword only shows a toast and returns without starting the search
                    // screen; isSearch stays true, so the box stays open for another try.
                    if (Utils.isEmpty(keyword)) {
                        ToastUtil.show(this, "请输入搜索内容");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(this, KnowledgeSearchActivity.class);
                    intent.putExtra("keyword", keyword);
                    startActivity(intent);
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarding the result lets the share SDK complete its own callbacks after the platform's
        // share screen returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the whole screen directly, skipping the back-stack entry added in onCreate;
        // other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
