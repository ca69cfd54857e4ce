/*
 * Sets up the process-wide application object and keeps a static handle to it. At startup it
 * records that handle, creates the external cache folder and starts the Fresco image pipeline.
 * Before those two steps, initTIM creates the MessageEvent singleton and starts Bugly crash
 * reporting. If a stored account with a user id exists, it also opens a Realm database named after
 * that user. MultiDex is installed in attachBaseContext, which runs before onCreate.
 */
package com.jalverio.patient;

import android.content.Context;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.jalverio.patient.activity.message.MessageEvent;
import com.jalverio.patient.model.AccountInfo;
import com.personal.baseutils.utils.Utils;
import com.tencent.bugly.imsdk.crashreport.CrashReport;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class BaseApplication extends com.personal.baseutils.BaseApplication {
    public static BaseApplication INSTANCE;
    static String userId = null;
    public static boolean isTIMLogin = false;
    public static final String SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Resolves to the storage root followed by lindan/cache/, with a trailing separator, so
     * callers can append a file name directly.
     */
    public static final String VIDEO_FOLDER = SDCARD_PATH + File.separator + "lindan"  + File.separator + "cache"+ File.separator;

    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // Reads the first line of /proc/<pid>/cmdline; trim also strips trailing NUL padding,
            // since NUL is below the space character. Any failure is logged and yields null.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    public static BaseApplication get() {
        return INSTANCE;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before initTIM because initTIM passes INSTANCE to initRealm; only the first
        // call stores it.
        if (INSTANCE == null) INSTANCE = this;
        initTIM();
        createMkdirs();
        Fresco.initialize(this);
    }

    private void createMkdirs() {
        File file=new File(VIDEO_FOLDER);
        if (!file.exists()){
            // mkdirs also creates missing parent folders; its boolean result is ignored, so a
            // failure here goes unnoticed.
            file.mkdirs();
        }
    }

    public void initTIM() {

        MessageEvent.getInstance();
        // 初始化腾讯bugly crash 平台
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", true);
        if (AccountInfo.getInstance().isExist() && !Utils.isEmpty(AccountInfo.getInstance().loadAccount().userId)) {
            initRealm(INSTANCE, AccountInfo.getInstance().loadAccount().userId);
        }
    }

    public static void initRealm(Context context, String name) {
        Log.e("################", "initRealm");
        // Realm.init must come before the builder is used. The file is named after the user, so
        // user id 42 gives 42.realm. Any schema change deletes that file instead of migrating it.
        Realm.init(context);
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder()
                .name(name + ".realm")
                .schemaVersion(0) // 初始版本为0
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(realmConfiguration);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here so the secondary dex files can be loaded before onCreate touches their
        // classes.
        MultiDex.install(this);
    }
}
