package com.belsatec.master.launch;

import com.belsatec.master.base.BaseNetManager;
import okhttp3.OkHttpClient;
import org.robolectric.shadows.ShadowLooper;

/** Idles the main looper and waits for the app's network calls (the launcher and the tests use it). */
public final class AppIdle {
    private AppIdle() {}

    /**
     * Retrofit answers on the main looper on Android, which it tells by java.vm.name "Dalvik"; the host
     * JVM names itself otherwise, so its Platform is made while the name says Dalvik.
     */
    public static void hostAsAndroid() throws ClassNotFoundException {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Runs the main looper until it and the app's OkHttp calls are idle (at most 10 s). */
    public static void settle() throws InterruptedException {
        OkHttpClient client = (OkHttpClient) BaseNetManager.getmBaseNetManager().getRetrofit().callFactory();
        long end = System.currentTimeMillis() + 10_000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            boolean busy = client.dispatcher().runningCallsCount() > 0 || client.dispatcher().queuedCallsCount() > 0;
            quiet = busy ? 0 : quiet + 1;
            Thread.sleep(busy ? 20 : 5);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Lets SECONDS of app time pass (delayed tasks, timers), settling the network on the way. */
    public static void advance(double seconds) throws InterruptedException {
        for (long ms = Math.round(seconds * 1000); ms > 0; ms -= 250) {
            ShadowLooper.idleMainLooper(Math.min(ms, 250), java.util.concurrent.TimeUnit.MILLISECONDS);
            settle();
        }
    }
}
