package com.belsatec.master.launch;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app outside `mvn test`: java -cp ... com.belsatec.master.launch.Launch [command ...]
 * Each argument is one AppLauncher command, e.g. "type edit_user 13800000001" "click text_login" "shot".
 */
public final class Launch {
    public static void main(String[] args) throws java.io.IOException {
        if (Boolean.getBoolean("app.interactive")) {
            // Maven, which starts this JVM, polls the same standard input and takes what lies there unread: from
            // the start a thread of its own waits on it and hands it on through a pipe that System.in then reads.
            java.io.PipedInputStream in = new java.io.PipedInputStream(1 << 16);
            java.io.PipedOutputStream out = new java.io.PipedOutputStream(in);
            java.io.InputStream stdin = System.in;
            Thread reader = new Thread(() -> {
                try (out) {
                    stdin.transferTo(out);
                } catch (java.io.IOException ignored) {
                }
            });
            reader.setDaemon(true);
            reader.start();
            System.setIn(in);
        }
        System.setProperty("robolectric.usePreinstrumentedJars",
                System.getProperty("robolectric.usePreinstrumentedJars", "false"));
        if (args.length > 0) System.setProperty("app.actions", String.join(";", args));
        Result r = JUnitCore.runClasses(AppLauncher.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
