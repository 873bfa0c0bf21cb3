package com.belsatec.master;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.belsatec.master.launch.AppIdle;
import com.belsatec.master.ui.activitys.LoginActivity;
import com.belsatec.stub.Backend;
import java.lang.reflect.Field;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the job tests: a fresh stand-in backend for each test, the app pointed at it through the
 * base-URL setting, and the app's singletons reset (Robolectric keeps static state between tests).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected Backend backend;
    protected Application app;

    @Before
    public void startBackend() throws Exception {
        AppIdle.hostAsAndroid();
        backend = Backend.start();
        System.setProperty("master.base.url", backend.baseUrl());
        for (String name : new String[] {"base.BaseNetManager#mBaseNetManager", "utils.SpUtils#mSpUtils",
                "utils.ActivityControllUtils#mActivityControllUtils", "utils.DownMediaUtils#mDownMediaUtils",
                "utils.MediaPlayerUtils#mMediaPlayerUtils"}) {
            String[] cf = name.split("#");
            Field f = Class.forName("com.belsatec.master." + cf[0]).getDeclaredField(cf[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        AppConfigs.HEADER = "";
        AppConfigs.HAS_NO_KEY = false;
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Starts a screen as Android would and lets its first network calls answer. */
    protected <T extends Activity> T start(Class<T> cls, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    protected <T extends Activity> T start(Class<T> cls) throws InterruptedException {
        return start(cls, new Intent(app, cls));
    }

    /** Runs the main looper until it and the app's network calls are idle. */
    protected void settle() throws InterruptedException {
        AppIdle.settle();
    }

    /** Signs in on the login screen, as a user would, and leaves the stored user and token behind. */
    protected void signIn(String mobile) throws InterruptedException {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edit_user, mobile);
        type(login, R.id.edit_pwd, "abc123");
        click(login, R.id.text_login);
        nextStarted();
    }

    protected void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected void click(Activity a, int id) throws InterruptedException {
        a.findViewById(id).performClick();
        settle();
    }

    protected String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    /** The next screen the app opened (null when none). */
    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    protected void assertStarted(Class<? extends Activity> cls) {
        Intent next = nextStarted();
        assertEquals(cls.getName(), next == null ? null : next.getComponent().getClassName());
    }

    protected boolean shown(View v) {
        return v != null && v.getVisibility() == View.VISIBLE;
    }
}
