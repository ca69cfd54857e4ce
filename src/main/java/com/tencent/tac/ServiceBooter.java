/*
 * Starts the optional TAC service modules once the device id is available. boot configures the app
 * with default options if nothing was configured yet, then queues startServices behind the
 * device-id task. Each listed class is loaded by name and driven by reflection through a static
 * getInstance() and an instance start(Context). A module missing from the build only prints a
 * stack trace, and the remaining ones still start.
 */
package com.tencent.tac;

import android.content.Context;

import bolts.Continuation;
import bolts.Task;

import com.tencent.qcloud.core.logger.QCloudLogger;

import java.lang.reflect.InvocationTargetException;

class ServiceBooter {
    /**
     * Services start in this order. Each class must declare a no-argument static getInstance and a
     * start(Context) method.
     */
    private static final String[] serviceClassNames = {"com.tencent.tac.analytics.TACAnalyticsService", "com.tencent.tac.messaging.TACMessagingService", "com.tencent.tac.crash.TACCrashService"};

    ServiceBooter() {
    }

    static void boot(final Context context) {
        if (TACApplication.options() == null) {
            configureApp(context);
        }
        // Services start only after device-id resolution, and they receive the stored application
        // context rather than the context passed to boot.
        TACApplication.continueWhenDeviceIdCompleteOnUiThread(new Continuation<String, Void>() {
            @Override
            public Void then(Task<String> task) throws Exception {
                return onComplete(task);
            }

            public Void onComplete(Task<String> task) throws Exception {
                ServiceBooter.startServices(TACApplication.getAppContext());
                return null;
            }
        });
    }

    private static void configureApp(Context context) {
        TACApplication.configure(context);
    }

    private static void startServices(Context context) {
        for (String name : serviceClassNames) {
            try {
                Class cls = Class.forName(name);
                Object service = cls.getDeclaredMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
                cls.getDeclaredMethod("start", Context.class).invoke(service, context);
                QCloudLogger.i(TACApplication.TAG, "Boot Up : " + cls.getName());
            } catch (ClassNotFoundException classNotFoundException) {
                classNotFoundException.printStackTrace();
            } catch (NoSuchMethodException noSuchMethodException) {
                noSuchMethodException.printStackTrace();
            } catch (IllegalAccessException illegalAccessException) {
                illegalAccessException.printStackTrace();
            } catch (InvocationTargetException invocationTargetException) {
                invocationTargetException.printStackTrace();
            }
        }
    }
}
