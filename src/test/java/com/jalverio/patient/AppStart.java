package com.jalverio.patient;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: brings the stand-in server up and starts the app in its host, Robolectric, from the
 * launcher (see StartRun). Run by `mvn -B -q test-compile exec:exec@start`.
 */
public class AppStart {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartRun.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
