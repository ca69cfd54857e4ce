/*
 * Stand-in for the Bugly SDK's com.tencent.bugly.imsdk.proguard.v, its background worker: a()
 * is the one worker, a(task) runs a task on its thread.
 */
package com.tencent.bugly.imsdk.proguard;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class v {
    private static final v instance = new v();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static v a() {
        return instance;
    }

    public boolean a(Runnable task) {
        if (task == null) {
            return false;
        }
        executor.execute(task);
        return true;
    }
}
