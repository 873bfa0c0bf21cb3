package com.belsatec.master.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import com.belsatec.master.R;
import com.belsatec.master.ui.activitys.LoginActivity;
import com.belsatec.stub.Backend;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric against the stand-in backend (stubs/), from its LAUNCHER activity
 * (or -Dapp.activity=.ui.activitys.X with -Dapp.extras="key=value,...", signed in first with
 * -Dapp.user=PHONE[:PASSWORD]), prints the screen's views and
 * writes PNGs; then runs commands from -Dapp.actions="a;b;c" or, with -Dapp.interactive=true, stdin:
 *   type ID TEXT | click ID-or-TEXT[#N] | swipe ID | pull ID [up] | scroll ID POSITION-or-Y | back
 *   | wheel N VALUE | push TITLE JSON | tap-push | wait [SECONDS] | grant PERMISSION | shot [NAME] | views | quit
 * (#N: the Nth shown view with that id or text, from 0; grant: the user allows e.g. CAMERA or CALL_PHONE;
 * wheel: the Nth shown picker wheel, from 0, to a number or an item's text; push: a JPush notice arrives,
 * tap-push: the user taps the last one). The screen is the top activity with its shown dialogs and popups.
 * Not a test (surefire's patterns skip it): Launch's main runs it, see the pom's launch exec.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    private static Backend backend;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> intents = new ArrayList<>();
    private final List<Integer> requests = new ArrayList<>();
    private File outDir;
    private int shots;
    private android.widget.Toast lastToast;
    private Intent lastPush;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
        System.setProperty("master.base.url", backend.baseUrl());
        System.out.println("== backend at " + backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void launch() throws Exception {
        AppIdle.hostAsAndroid();
        outDir = new File(System.getProperty("app.out", "target/screens"));
        Context app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("app.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
            for (String kv : System.getProperty("app.extras", "").split(",")) {
                int eq = kv.indexOf('=');
                if (eq < 0) continue;
                String key = kv.substring(0, eq).trim(), value = kv.substring(eq + 1);
                if (value.equals("true") || value.equals("false")) {
                    intent.putExtra(key, Boolean.parseBoolean(value));
                } else {
                    intent.putExtra(key, value);
                }
            }
        }
        String user = System.getProperty("app.user", "");
        if (!user.isEmpty()) signIn(user.split(":", 2));
        start(intent, -1);
        settle();
        follow();
        if (closed()) return;
        shot("launch");

        for (String a : System.getProperty("app.actions", "").split(";")) {
            if (!a.isBlank() && !run(a.trim())) return;
        }
        if (Boolean.getBoolean("app.interactive")) {
            System.out.print("> ");
            System.out.flush();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in)); // Launch hands it on
            for (String line; (line = in.readLine()) != null; ) {
                try {
                    if (!line.isBlank() && !run(line.trim())) break;
                } catch (RuntimeException e) {
                    System.out.println("! " + e);
                }
                System.out.print("> ");
                System.out.flush();
            }
        }
    }

    /** Signs in on the login screen first, as the user would have (PHONE or PHONE:PASSWORD). */
    private void signIn(String[] user) throws Exception {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        ((TextView) login.get().findViewById(R.id.edit_user)).setText(user[0]);
        ((TextView) login.get().findViewById(R.id.edit_pwd)).setText(user.length > 1 ? user[1] : "abc123");
        login.get().findViewById(R.id.text_login).performClick();
        settle();
        while (shadowOf(login.get()).getNextStartedActivityForResult() != null) { } // not following it
        login.pause().stop().destroy();
        System.out.println("== signed in as " + user[0] + ": " + ShadowToast.getTextOfLatestToast());
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private void start(Intent intent, int requestCode) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();
        stack.add(Robolectric.buildActivity(cls, intent).setup());
        intents.add(intent);
        requests.add(requestCode);
        System.out.println("== started " + cls.getSimpleName());
    }

    /** Runs the main looper until it and the app's network calls are idle. */
    private void settle() throws InterruptedException {
        AppIdle.settle();
    }

    /** Starts what the app started, and drops the screens that finished, handing results back. */
    private void follow() throws Exception {
        for (int round = 0; round < 20 && !stack.isEmpty(); round++) {
            ShadowActivity.IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null) {
                start(next.intent, next.requestCode);
                settle();
                continue;
            } else if (next != null) {
                System.out.println("== the app started " + next.intent);
            }
            int i = stack.size() - 1;
            while (i >= 0 && !stack.get(i).get().isFinishing()) i--;
            if (i < 0) return;
            ActivityController<? extends Activity> done = stack.remove(i);
            int request = requests.remove(i);
            Intent asked = intents.remove(i);
            ShadowActivity finished = shadowOf(done.get());
            done.pause().stop().destroy();
            if (i == stack.size() && i > 0) {
                Activity below = top();
                if (request >= 0) {
                    shadowOf(below).receiveResult(asked, finished.getResultCode(), finished.getResultIntent());
                }
                if (!below.isFinishing()) { // Android resumes no screen that finishes on the result
                    stack.get(i - 1).restart().resume();
                    System.out.println("== back to " + below.getClass().getSimpleName());
                }
            }
            settle();
        }
    }

    /** True, after the last toast is told, when the app has no screen left. */
    private boolean closed() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        lastToast = toast;
        if (!stack.isEmpty()) return false;
        System.out.println("== the app has closed");
        return true;
    }

    /** The shown views of the screen: each window, top first. */
    private String describe() {
        StringBuilder sb = new StringBuilder();
        for (View w : Screens.windows(top())) sb.append(Screens.describe(w));
        return sb.toString();
    }

    /** The device's key, pressed and let go, as the window on top gets it. */
    private void press(int keyCode) {
        View w = Screens.windows(top()).get(0);
        long t = SystemClock.uptimeMillis();
        w.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, keyCode, 0));
        w.dispatchKeyEvent(new KeyEvent(t, t + 50, KeyEvent.ACTION_UP, keyCode, 0));
    }

    /** Sends what the JPush service sends to the app's receiver: its action, with the notice's title and extras. */
    private void push(String action, Intent notice) {
        Intent intent = new Intent(notice).setAction("cn.jpush.android.intent." + action)
                .addCategory(RuntimeEnvironment.getApplication().getPackageName());
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
    }

    /** Runs one command; false when the app has closed or the user quit. */
    private boolean run(String command) throws Exception {
        System.out.println("== " + command);
        String[] w = command.split("\\s+", 3);
        switch (w[0]) {
            case "type":
                Screens.type((TextView) find(w[1]), w.length > 2 ? w[2] : "");
                break;
            case "click":
                View v = find(command.substring(6).trim());
                if (!v.isEnabled()) throw new IllegalArgumentException("the view is disabled");
                Screens.press(v);
                break;
            case "swipe":
                View row = find(w[1]);
                Screens.drag(row, -row.getWidth() * 0.6f, 0);
                break;
            case "pull":
                View list = find(w[1]);
                Screens.drag(list, 0, ("up".equals(w.length > 2 ? w[2] : "") ? -0.4f : 0.4f) * list.getHeight());
                break;
            case "scroll":
                View scrolled = find(w[1]);
                int to = Integer.parseInt(w[2]);
                if (scrolled instanceof android.support.v7.widget.RecyclerView) {
                    ((android.support.v7.widget.RecyclerView) scrolled).scrollToPosition(to);
                } else if (scrolled instanceof android.widget.AbsListView) {
                    ((android.widget.AbsListView) scrolled).setSelection(to);
                } else {
                    scrolled.scrollTo(0, to);
                }
                break;
            case "back":
                press(KeyEvent.KEYCODE_BACK);
                break;
            case "wheel":
                android.widget.NumberPicker wheel =
                        Screens.wheels(Screens.windows(top()).get(0), new ArrayList<>()).get(Integer.parseInt(w[1]));
                int item = wheel.getDisplayedValues() == null ? -1 : Arrays.asList(wheel.getDisplayedValues()).indexOf(w[2]);
                Screens.turn(wheel, item >= 0 ? wheel.getMinValue() + item : Integer.parseInt(w[2]));
                break;
            case "push":
                lastPush = new Intent().putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", w[1])
                        .putExtra("cn.jpush.android.EXTRA", w.length > 2 ? w[2] : "{}");
                push("NOTIFICATION_RECEIVED", lastPush);
                break;
            case "tap-push":
                if (lastPush == null) throw new IllegalArgumentException("no push has arrived");
                push("NOTIFICATION_OPENED", lastPush);
                break;
            case "grant":
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission." + w[1]);
                break;
            case "wait":
                AppIdle.advance(w.length > 1 ? Double.parseDouble(w[1]) : 1);
                break;
            case "shot":
                shot(w.length > 1 ? w[1] : "shot");
                return true;
            case "views":
                System.out.print(describe());
                return true;
            case "quit":
                return false;
            default:
                throw new IllegalArgumentException("unknown command " + Arrays.toString(w));
        }
        settle();
        follow();
        if (closed()) return false;
        System.out.println("== screen " + top().getClass().getSimpleName());
        System.out.print(describe());
        return true;
    }

    /** The view in the window on top that has it. */
    private View find(String idOrText) {
        for (View window : Screens.windows(top())) {
            View v = Screens.find(window, idOrText);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("no shown view with id or text " + idOrText);
    }

    private void shot(String name) throws Exception {
        settle();
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS); // let state animations end
        File f = new File(outDir, String.format("%02d-%s.png", shots++, name));
        Screens.writePng(top(), Screens.windows(top()), f);
        System.out.println("== screen " + top().getClass().getSimpleName());
        System.out.print(describe());
        System.out.println("== wrote " + f.getPath());
    }
}
