package com.belsatec.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;
import com.belsatec.master.launch.AppIdle;
import com.belsatec.master.launch.Screens;
import com.belsatec.master.model.MasterInfoModel;
import com.belsatec.master.ui.activitys.LoginActivity;
import com.belsatec.master.utils.SpUtils;
import com.belsatec.stub.Backend;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the job tests: a fresh stand-in backend for each test, the app pointed at it through the
 * base-URL setting, and the app's singletons reset (Robolectric keeps static state between tests).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected Backend backend;
    private final Map<Activity, ShadowActivity.IntentForResult> asked = new HashMap<>();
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
        System.clearProperty("master.gallery");
        System.clearProperty("master.scan.image");
    }

    /** Starts a screen as Android would and lets its first network calls answer. */
    protected <T extends Activity> T start(Class<T> cls, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** Starts a screen and closes it before the backend answers its first calls, then lets the replies in. */
    protected void closeBeforeTheReply(Class<? extends Activity> cls, Intent intent) throws InterruptedException {
        synchronized (backend.state()) {
            Robolectric.buildActivity(cls, intent).setup().pause().stop().destroy();
        }
        settle();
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

    /** Taps the view showing this text or id name (or the list row holding it), once the next frame has laid it out. */
    protected void tap(Activity a, String textOrId) throws InterruptedException {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        tap(a.getWindow().getDecorView(), textOrId);
    }

    /** Taps the view under root showing this text or id name. */
    protected void tap(View root, String textOrId) throws InterruptedException {
        press(Screens.find(root, textOrId), textOrId);
    }

    /** The window of the dialog on top, or null when none shows. */
    protected View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : null;
    }

    /** The first shown view under root that shows this text (null when none). */
    protected static View withText(View root, String text) {
        return root == null ? null : Screens.find(root, text);
    }

    /** Turns the wheels of the date picker on top to year/month/day and confirms. */
    protected void pickDate(int year, int month, int day) throws InterruptedException {
        List<NumberPicker> wheels = Screens.wheels(dialog(), new ArrayList<>());
        Screens.turn(wheels.get(0), year);
        Screens.turn(wheels.get(1), month);
        Screens.turn(wheels.get(2), day);
        tap(dialog(), "确认");
    }

    /** Turns the one wheel of the options picker on top to row and confirms. */
    protected void pickRow(int row) throws InterruptedException {
        Screens.turn(Screens.wheels(dialog(), new ArrayList<>()).get(0), row);
        tap(dialog(), "确认");
    }

    /** A finger drag over a refresh layout: down pulls to refresh, up (at the list's end) loads more. */
    protected void pull(View layout, boolean up) throws InterruptedException {
        Screens.drag(layout, 0, up ? -400 : 400);
        settle();
    }

    /** Taps the view with this text or id name in the dialog shown last that has it. */
    protected void tapInDialog(String textOrId) throws InterruptedException {
        press(Screens.find(dialogWith(textOrId).getWindow().getDecorView(), textOrId), textOrId);
    }

    protected String dialogText(String idName) {
        return ((TextView) Screens.find(dialogWith(idName).getWindow().getDecorView(), idName)).getText().toString();
    }

    protected Dialog dialogWith(String textOrId) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && Screens.find(d.getWindow().getDecorView(), textOrId) != null) return d;
        }
        throw new AssertionError("no shown dialog with " + textOrId);
    }

    private void press(View v, String what) throws InterruptedException {
        assertNotNull("no view " + what, v);
        Screens.press(v);
        settle();
    }

    /** Types as a user does: the field has the focus while the text changes. */
    protected void typeFocused(Activity a, int id, String text) throws InterruptedException {
        Screens.type(a.findViewById(id), text);
        settle();
    }

    /** Starts the screen that `from` opened for a result. */
    protected <T extends Activity> T startForResult(Activity from, Class<T> cls) throws InterruptedException {
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(cls.getName(), next == null ? null : next.intent.getComponent().getClassName());
        asked.put(from, next);
        return start(cls, next.intent);
    }

    /** Hands the finished screen's result back to `from`. */
    protected void returnResult(Activity from, Activity child) throws InterruptedException {
        ShadowActivity c = shadowOf(child);
        shadowOf(from).receiveResult(asked.remove(from).intent, c.getResultCode(), c.getResultIntent());
        settle();
    }

    /** Waits (at most 5 s) for work the app does on its own threads, running the main looper meanwhile. */
    protected void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    protected MasterInfoModel.MasterBean storedUser() {
        return (MasterInfoModel.MasterBean) SpUtils.getmSpUtils(app).getObjectByInput("userInfo");
    }

    /** The phone's GPS (allowed) reports this place. */
    protected void placeAt(double lat, double lng) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(here);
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
