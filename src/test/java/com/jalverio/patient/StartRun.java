package com.jalverio.patient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.jalverio.patient.activity.MainActivity;
import com.jalverio.patient.support.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its launcher would, against the stand-in server, and prints each activity
 * that comes up with its visible text, until the main screen shows what the server sent.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {

    @Test
    public void start() {
        AppDriver.server();
        AppDriver.createProviders();
        Context context = RuntimeEnvironment.getApplication();
        // a device always has its ANDROID_ID, which the home feed sends as guid
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = AppDriver.open(launcher);
        print(activity);
        while (!(activity instanceof MainActivity)) {
            activity = AppDriver.follow(activity);
            print(activity);
        }
        AppDriver.settle(3000);
        print(activity);
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        for (String text : AppDriver.visibleText(activity)) {
            System.out.println("   " + text);
        }
    }
}
