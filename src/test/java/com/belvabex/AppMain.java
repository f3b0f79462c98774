package com.belvabex;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The start command's main(): runs AppRunner under Robolectric outside the test suite. */
public class AppMain {
    public static void main(String[] args) {
        Result r = new JUnitCore().run(AppRunner.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTestHeader());
            System.err.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
