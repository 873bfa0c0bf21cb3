package com.belsatec.master.ui.activitys;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import com.belsatec.master.AppTestCase;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The user's gestures the home, order, statistics and search job tests share: dialogs, picker wheels, list pulls. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
abstract class OrdersTestCase extends AppTestCase {

    /** The window of the dialog on top, or null when none shows. */
    protected View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : null;
    }

    /** The first shown view under root whose text is text (null when none). */
    protected static TextView withText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = withText(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    protected void tap(View root, String text) throws InterruptedException {
        TextView v = withText(root, text);
        assertNotNull("no view shows " + text, v);
        v.performClick();
        settle();
    }

    /** Turns the wheels of the date picker on top to year/month/day and confirms. */
    protected void pickDate(int year, int month, int day) throws InterruptedException {
        List<NumberPicker> wheels = wheels(dialog(), new ArrayList<>());
        turn(wheels.get(0), year);
        turn(wheels.get(1), month);
        turn(wheels.get(2), day);
        tap(dialog(), "确认");
    }

    /** Turns the one wheel of the options picker on top to row and confirms. */
    protected void pickRow(int row) throws InterruptedException {
        turn(wheels(dialog(), new ArrayList<>()).get(0), row);
        tap(dialog(), "确认");
    }

    private static List<NumberPicker> wheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    private static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        NumberPicker.OnValueChangeListener l = shadowOf(wheel).getOnValueChangeListener();
        if (l != null) l.onValueChange(wheel, old, value);
    }

    /** A finger drag over a refresh layout: down pulls to refresh, up (at the list's end) loads more. */
    protected void pull(View layout, boolean up) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f, d = up ? -1 : 1;
        float[] ys = {y, y + d * 40, y + d * 400, y + d * 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], x, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
        settle();
    }
}
