/*
 * Hosts a ChatMessageFragment. onCreate switches the status bar to dark text, sets the layout, and
 * adds a new fragment into the R.id.four container in a single committed transaction.
 */
package com.jalverio.patient.activity.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.fragment.ChatMessageFragment;
import com.jalverio.patient.utils.BarTextColorUtils;

public class ChatMessageActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarTextColorUtils.StatusBarLightMode(this, true);//设置状态栏黑色
        // The fragment is placed in R.id.four, so whatever layout is set here must contain that
        // container.
        setContentView(R.layout.activity_choose_birthday);

        ChatMessageFragment chatFragment = new ChatMessageFragment();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.four, chatFragment);
        transaction.commit();
    }
}
