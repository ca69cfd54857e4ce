/*
 * Shows a grid of four fixed disease labels, with the first three preselected, under a save
 * button. Both the back and save buttons simply close the screen, and no selection is returned.
 */
package com.jalverio.patient.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.patient.R;
import com.jalverio.patient.adapter.LableAdapter;
import com.personal.baseutils.model.GoodsInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddDiseaseActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.right_tv)
    TextView mRightTv;
    @BindView(R.id.m_label_gv)
    GridView mLabelGv;
    LableAdapter lableAdapter;
    /**
     * Keyed by position in labelItems, and true marks a selected label. Both collections are
     * handed to LableAdapter as they are.
     */
    HashMap<Integer,Boolean> labelStatus = new HashMap<>();
    List<GoodsInfo> labelItems = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_disease);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("选择常见疾病");
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText("保存");
        // Fills the label list and status map before the adapter receives them, so the grid is
        // complete on its first layout.
        initData();
        lableAdapter = new LableAdapter(this);
        lableAdapter.setItems(labelItems);
        lableAdapter.setStatus(labelStatus);
        mLabelGv.setAdapter(lableAdapter);
    }

    private void initData() {
        GoodsInfo goodsInfo1 = new GoodsInfo();
        goodsInfo1.setLabelName("高血压");
        GoodsInfo goodsInfo2 = new GoodsInfo();
        goodsInfo2.setLabelName("心血管");
        GoodsInfo goodsInfo3 = new GoodsInfo();
        goodsInfo3.setLabelName("糖尿病");
        GoodsInfo goodsInfo4 = new GoodsInfo();
        goodsInfo4.setLabelName("心脏病");
        labelItems.add(goodsInfo1);
        labelItems.add(goodsInfo2);
        labelItems.add(goodsInfo3);
        labelItems.add(goodsInfo4);

        // These keys must match the list order above. Here 高血压, 心血管 and 糖尿病 start selected and 心脏病
        // does not.
        labelStatus.put(0,true);
        labelStatus.put(1,true);
        labelStatus.put(2,true);
        labelStatus.put(3,false);
    }

    @OnClick({R.id.back_iv, R.id.right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            // Save only closes the screen. labelStatus is not read and no result is set.
            case R.id.right_tv:
                finish();
                break;
        }
    }
}
