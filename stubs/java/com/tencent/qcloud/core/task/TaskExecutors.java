/*
 * Stand-in for the Tencent Cloud core library's com.tencent.qcloud.core.task.TaskExecutors: a
 * background executor for commands and one that runs on the main thread.
 */
package com.tencent.qcloud.core.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TaskExecutors {
    public static final Executor COMMAND_EXECUTOR = Executors.newCachedThreadPool();

    public static final Executor UI_THREAD_EXECUTOR = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };
}
