/*
 * Shows one pregnancy-progress record passed in under the intent extra "GestationDetails".
 * onCreate sets the layout, binds the six view fields with ButterKnife, then calls intData. That
 * order matters: intData uses the bound views, so it must run after bind, and bind must run after
 * setContentView.
 */
package com.jalverio.patient.activity.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.personal.baseutils.model.PregnantInfo;

/*
 * 孕期详情
 * **/
public class GestationDetailsActivity extends BaseActivity {
    @BindView(R.id.back_iv) ImageView back_iv;
    @BindView(R.id.tv_hy_day) TextView tv_hy_day;
    @BindView(R.id.tv_yu_longT) TextView tv_yu_longT;
    @BindView(R.id.tv_weightAndhight) TextView tv_weightAndhight;
    @BindView(R.id.tv_message1) TextView tv_message1;
    @BindView(R.id.tv_message2) TextView tv_message2;
    /**
     * The initializer is overwritten in intData by the intent extra, so this field becomes null
     * whenever that extra is absent.
     */
    PregnantInfo pregnantInfo=new PregnantInfo();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gestation_details);
        ButterKnife.bind(this);
        intData();
    }

    private void intData() {
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        // getSerializableExtra returns null when the key is missing, and the cast lets null
        // through unchanged.
        pregnantInfo=(PregnantInfo) getIntent().getSerializableExtra("GestationDetails");
        // Without a record, every text view keeps the text from its layout.
        if (pregnantInfo!=null){
            tv_hy_day.setText(pregnantInfo.weekAndDay);
            // For example, a surplusDay of 120 shows "距离预产期120天".
            tv_yu_longT.setText("距离预产期"+pregnantInfo.surplusDay+"天");
            // For example, a height of 160 and a weight of 100 show "体长160mm    体重100g".
            tv_weightAndhight.setText("体长"+pregnantInfo.height+"mm    体重"+pregnantInfo.weight+"g");
            tv_message1.setText(pregnantInfo.appDesc);
            tv_message2.setText(pregnantInfo.robotDesc);
        }
    }

}
