/*
 * Shows a grid of two tool tiles and opens each tool as a web page. initView fills the parallel
 * infos and imags lists and gives them to the adapter. onItemClik maps the tapped position to a
 * tool, builds a JSON payload from the user info, encrypts it and starts WebActivity with the
 * resulting URL. The back button closes the screen.
 */
package com.jalverio.patient.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.activity.WebActivity;
import com.jalverio.patient.adapter.ToolAdapter;
import com.jalverio.patient.utils.CommonUtils;
import com.personal.baseutils.Api;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :工具页面
 */

public class ToolActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_choose_gv)
    GridView mChooseGv;

    ToolAdapter toolAdapter;
    /**
     * Labels and icons are parallel lists: index 0 is the checkup tool and index 1 the baby recipe
     * tool, matching the cases in onItemClik.
     */
    List<String> infos = new ArrayList<>();
    List<Integer> imags = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools);
        // Views must be bound before initView sets the title and the grid adapter.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("工具");
        infos.add("产检");
        infos.add("婴儿食谱");
        imags.add(R.drawable.svg_chanjian);
        imags.add(R.drawable.svg_boby_recipe);
        toolAdapter = new ToolAdapter(this);
        toolAdapter.setInfos(infos);
        toolAdapter.setImags(imags);
        toolAdapter.setType(1);
        mChooseGv.setAdapter(toolAdapter);
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked(View view) {
        Intent intent=new Intent();
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    @OnItemClick(R.id.m_choose_gv)
    void onItemClik(int position) {
        Intent intent = new Intent();
        switch (position) {
            case 0:
                // The checkup page needs a session: with an empty Api.sessid the user is sent to
                // login instead and nothing opens.
                if (TextUtils.isEmpty(Api.sessid)) {
                    CommonUtils.goLogin(ToolActivity.this);
                } else {
                    String userinfo = CommonUtils.getUserInfo();
                    // The user info becomes the only members of the object, so "a":"b" turns into
                    // {"a":"b"}.
                    String data = "{" + userinfo + "}";
                    String encrypt = CommonUtils.encrypt(data);
                    intent.setClass(this, WebActivity.class);
                    intent.putExtra("url", Api.BASE_URL + Api.exam_url + "?data=" + encrypt);
                    startActivity(intent);
                }
                break;
            case 1:
                // This tile opens without a session check.
                String userinfo = CommonUtils.getUserInfo();
                // recipeType is fixed at 1 and sent as the string "1", giving {"recipeType":"1",
                // followed by the user info members and a closing brace.
                String data = "{\"recipeType\":\"" + 1 + "\"," + userinfo + "}";
                String encrypt = CommonUtils.encrypt(data);
                intent.setClass(this, WebActivity.class);
                intent.putExtra("url", Api.BASE_URL + Api.recipe_url + "?data=" + encrypt);
                startActivity(intent);
                break;
        }
    }
}
