package com.jalverio.patient.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shared parent of the app's screens. It keeps the screen itself as `activity` and `context`,
 * which the screens and their callbacks read. Each screen sets its own layout, binds its views and
 * sets its status bar text colour (BarTextColorUtils) itself, and asks for runtime permissions
 * through PermissionUtils.
 */
public class BaseActivity extends AppCompatActivity {
    protected Activity activity;
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activity = this;
        context = this;
        super.onCreate(savedInstanceState);
    }
}
