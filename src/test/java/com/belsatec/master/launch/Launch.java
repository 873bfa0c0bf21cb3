package com.belsatec.master.launch;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app outside `mvn test`: java -cp ... com.belsatec.master.launch.Launch [command ...]
 * Each argument is one AppLauncher command, e.g. "type et_phone 13800000001" "click text_login" "shot".
 */
public final class Launch {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars",
                System.getProperty("robolectric.usePreinstrumentedJars", "false"));
        if (args.length > 0) System.setProperty("app.actions", String.join(";", args));
        Result r = JUnitCore.runClasses(AppLauncher.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
