package com.personal.baseutils;

import android.app.Application;
import android.content.Context;

import com.orhanobut.hawk.Hawk;
import com.personal.baseutils.model.CourseUserInfo;

/**
 * Application base that keeps process-wide state in static fields: the application context for code
 * that has no other, the last cookie the server set, the speaker of the course being shown, and
 * the WeChat payment in progress (read again when the payment result comes back). It builds the
 * Hawk store in which the app keeps the signed-in account.
 */
public class BaseApplication extends Application {
    public static Context context;
    /** Last Set-Cookie value that a response of the business service carried. */
    public static String cookieStore;
    public static CourseUserInfo courseUserInfo;

    public static String orderId;
    public static String totalFee;
    public static String type;
    public static String token;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Hawk.init(this).build();
    }
}
