/*
 * Keeps the process-wide app options, application context, device id and user id, and passes id
 * changes on to registered services. The first configure or configureWithOptions call fixes the
 * options and context. In the app's main process only, that call also starts device-id resolution
 * into deviceIdTask. Services join the list through registerService when they are constructed.
 * bindUserId, useOpenId and the device-id completion step all reach them through notifyIdChanged.
 */
package com.tencent.tac;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

import com.tencent.mid.api.MidCallback;
import com.tencent.mid.api.MidEntity;
import com.tencent.mid.api.MidService;
import com.tencent.mid.b.g;
import com.tencent.mid.util.Util;
import com.tencent.qcloud.core.logger.QCloudLogger;
import com.tencent.qcloud.core.task.TaskExecutors;
import com.tencent.tac.option.TACApplicationOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Holds app-wide identity state for the process; configure or configureWithOptions must run before
 * the deviceIdTask continuations are used, or continueWhenDeviceIdComplete fails on a null task.
 */
public class TACApplication {
    public static final String TAG = "tacApp";
    /**
     * Guarded by its own monitor because registration and notification can come from different
     * threads; the shown code only adds entries.
     */
    private static final List<TACBaseService> services = new ArrayList(10);
    private static Context appContext;
    private static TACApplicationOptions appOptions;
    private static Task<String> deviceIdTask;
    /**
     * Volatile because the MID callback and the completion step can write it off the caller's
     * thread while getters read it.
     */
    private static volatile String deviceId;
    private static volatile String userId;

    public static TACApplicationOptions options() {
        return appOptions;
    }

    /**
     * The first call wins: later calls only log and return, so options and context are never
     * replaced. A non-Application context is exchanged for its application context.
     */
    public static void configure(Context context) {
        if (appOptions != null) {
            QCloudLogger.i(TAG, "App Options is already configured yet");
            return;
        }
        appOptions = TACApplicationOptions.newDefaultOptions(context);
        if (context instanceof Application) {
            appContext = context;
        } else {
            appContext = context.getApplicationContext();
        }
        // Outside the main process deviceIdTask stays null, so
        // continueWhenDeviceIdCompleteOnUiThread falls back to a finished task whose result is
        // deviceId, which is null there.
        if (isMainProcess(context)) {
            initDeviceId();
        }
    }

    /**
     * Same as configure, but uses caller-built options instead of the defaults.
     */
    public static void configureWithOptions(Context context, TACApplicationOptions applicationOptions) {
        if (appOptions != null) {
            QCloudLogger.i(TAG, "App Options is already configured yet");
            return;
        }
        appOptions = applicationOptions;
        if (context instanceof Application) {
            appContext = context;
        } else {
            appContext = context.getApplicationContext();
        }
        if (isMainProcess(context)) {
            initDeviceId();
        }
    }

    /**
     * Finds this pid among the running processes and returns true only when that process's name
     * equals the package name, so a process with a suffixed name such as ':remote' does not match.
     */
    private static boolean isMainProcess(Context context) {
        boolean inUiProcess = false;
        for (ActivityManager.RunningAppProcessInfo info : ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                String packageName = context.getPackageName();
                if (packageName != null && packageName.equals(info.processName)) {
                    inUiProcess = true;
                    continue;
                }
            }
        }
        return inUiProcess;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getCurrentUserId() {
        return userId;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    /**
     * Stores the id and tells every registered service. A null or empty id goes to
     * onDeviceIdChanged with a null device id instead: bindUserId("") gives each service
     * onDeviceIdChanged(context, null).
     */
    public static void bindUserId(String customId) {
        userId = customId;
        notifyIdChanged(userId, null);
    }

    /**
     * Same effect as bindUserId; both write the single userId field.
     */
    public static void useOpenId(String openId) {
        userId = openId;
        notifyIdChanged(userId, null);
    }

    public static <T> void continueWhenDeviceIdCompleteOnUiThread(Continuation<String, T> continuation) {
        // With no pending task, the continuation still runs, on an already-completed task whose
        // result is the current deviceId.
        Task<String> task = deviceIdTask != null ? deviceIdTask : Task.forResult(deviceId);
        task.continueWith(continuation);
    }

    public static <T> void continueWhenDeviceIdComplete(Continuation<String, T> continuation, Executor executor) {
        deviceIdTask.continueWith(continuation, executor);
    }

    /**
     * Called from the TACBaseService constructor, so each service instance joins the notification
     * list as it is built.
     */
    static <T extends TACBaseService> void registerService(T service) {
        synchronized (services) {
            services.add(service);
        }
    }

    /**
     * Copies the list under its lock so that services registering during the callbacks neither
     * block nor change the loop. A non-empty user id goes to onUserIdChanged, and otherwise
     * deviceId goes to onDeviceIdChanged.
     */
    private static void notifyIdChanged(String userId, String deviceId) {
        List<TACBaseService> tmpServices;
        synchronized (services) {
            tmpServices = new ArrayList<>(services);
        }
        for (TACBaseService service : tmpServices) {
            if (!TextUtils.isEmpty(userId)) {
                service.onUserIdChanged(appContext, userId);
            } else {
                service.onDeviceIdChanged(appContext, deviceId);
            }
        }
    }

    private static void initDeviceId() {
        // Skipped when appContext is unset or a device id is already held.
        if (appContext != null && deviceId == null) {
            deviceId = g.a(appContext).f();
            // A stored id that passes validation completes at once below, without notifying
            // services. Otherwise a background MID request starts on COMMAND_EXECUTOR.
            if (!Util.isMidValid(deviceId)) {
                deviceIdTask = Task.call(new Callable<String>() {
                    public String requestDeviceId() throws Exception {
                        final Object lock = new Object();
                        // Because the lock is held across requestMid and into wait, a callback on
                        // another thread cannot notify before the wait begins, so its signal is
                        // not lost. On failure or timeout, deviceId keeps the invalid value read
                        // above.
                        synchronized (lock) {
                            MidService.requestMid(TACApplication.appContext, new MidCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    if (data instanceof String) {
                                        TACApplication.deviceId = (String) data;
                                    } else {
                                        TACApplication.deviceId = MidEntity.parse(data.toString()).getMid();
                                    }
                                    synchronized (lock) {
                                        lock.notify();
                                    }
                                }

                                @Override
                                public void onFail(int i, String str) {
                                    synchronized (lock) {
                                        lock.notify();
                                    }
                                }
                            });
                            // Wait up to 30 seconds for the MID callback
                            lock.wait(TimeUnit.SECONDS.toMillis(30));
                        }
                        return TACApplication.deviceId;
                    }

                    @Override
                    public String call() throws Exception {
                        return requestDeviceId();
                    }
                }, TaskExecutors.COMMAND_EXECUTOR).continueWith(new Continuation<String, String>() {
                    @Override
                    public String then(Task<String> task) throws Exception {
                        return onComplete(task);
                    }

                    // Runs on UI_THREAD_EXECUTOR after the request ends. Passing a null user id
                    // makes notifyIdChanged call onDeviceIdChanged on each service with whatever
                    // deviceId now holds.
                    public String onComplete(Task<String> task) throws Exception {
                        QCloudLogger.i(TACApplication.TAG, "TACAPP get device id :" + TACApplication.deviceId);
                        TACApplication.notifyIdChanged(null, TACApplication.deviceId);
                        return task.getResult();
                    }
                }, TaskExecutors.UI_THREAD_EXECUTOR);
                return;
            }
            QCloudLogger.i(TAG, "TACAPP get device id :" + deviceId);
            // An already-completed task, so continuations added later run without waiting.
            deviceIdTask = Task.forResult(deviceId);
        }
    }
}
