package com.belsatec.master.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.NumberPicker;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Helpers of the launcher and the tests: the windows of a screen, drawing them, describing and finding views. */
public final class Screens {
    private Screens() {}

    /** The root views of the shown windows of this activity, top first: its popups and dialogs, then its own. */
    public static List<View> windows(Activity activity) {
        List<View> shown = new ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            boolean own = activityOf(root) == activity || root == activity.getWindow().getDecorView();
            if (own && root.getVisibility() == View.VISIBLE) shown.add(0, root);
        }
        return shown;
    }

    /** The activity a view was made for (a dialog's or popup's view too), or null. */
    private static Activity activityOf(View v) {
        Context c = v.getContext();
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    /** Draws the windows (bottom first, each where it shows) into a bitmap (needs @GraphicsMode(NATIVE)) and writes a PNG. */
    public static void writePng(Activity activity, List<View> windows, File out) throws IOException {
        android.util.DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = windows.size() - 1; i >= 0; i--) {
            View w = windows.get(i);
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.getLayoutParams();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Math.round(lp.dimAmount * 255) << 24); // the dim behind a dialog
            }
            Rect at = new Rect(); // where the window manager places it: by its gravity and offsets
            Gravity.apply(lp.gravity, w.getWidth(), w.getHeight(), new Rect(0, 0, dm.widthPixels, dm.heightPixels),
                    lp.x, lp.y, at);
            canvas.save();
            canvas.translate(at.left, at.top);
            w.draw(canvas);
            canvas.restore();
        }
        File dir = out.getAbsoluteFile().getParentFile();
        if (dir != null) dir.mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
    }

    /** A tap: a list row is clicked through its list, as a touch on it would be. */
    public static void press(View v) {
        if (v.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
    }

    /** Types as a user does: the field has the focus, as its screen reports it, while the text changes. */
    public static void type(TextView field, CharSequence text) {
        field.requestFocus();
        Activity a = activityOf(field);
        if (a != null && field.getRootView() == a.getWindow().getDecorView()) shadowOf(a).setCurrentFocus(field);
        field.setText(text);
    }

    /** A finger turns the wheel to this value, which tells its listener. */
    public static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        NumberPicker.OnValueChangeListener l = shadowOf(wheel).getOnValueChangeListener();
        if (l != null) l.onValueChange(wheel, old, wheel.getValue());
    }

    /** The shown wheels (NumberPickers) under root, in order. */
    public static List<NumberPicker> wheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** A finger drag of (dx, dy) from the middle of the view, through the window as a touch screen sends it. */
    public static void drag(View v, float dx, float dy) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        View root = v.getRootView();
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 16,
                    android.view.MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** One line per shown view: class, id name, bounds, text. */
    public static String describe(View root) {
        StringBuilder sb = new StringBuilder();
        describe(root, 0, sb);
        return sb.toString();
    }

    private static void describe(View v, int depth, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            String name;
            try {
                name = v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException ignored) {
                name = "0x" + Integer.toHexString(v.getId());
            }
            sb.append(" #").append(name);
        }
        sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
          .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) sb.append(" \"").append(t).append('"');
        }
        sb.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) describe(g.getChildAt(i), depth + 1, sb);
        }
    }

    /**
     * The shown view with this id name (NAME#N: the Nth one, from 0; the app's ids, then Android's; 0x.. for an id
     * without a name); else, for a text
     * (outer spaces aside), the clickable view (or the row around it) that shows it, or the first view that shows it;
     * null when none.
     */
    public static View find(View root, String idOrText) {
        int hash = idOrText.lastIndexOf('#');
        int nth = 0;
        if (hash > 0 && idOrText.substring(hash + 1).matches("\\d+")) {
            nth = Integer.parseInt(idOrText.substring(hash + 1));
            idOrText = idOrText.substring(0, hash);
        }
        java.util.List<View> found = new java.util.ArrayList<>();
        int id = 0;
        for (String pkg : new String[] {root.getContext().getPackageName(), "android", null}) {
            id = pkg == null ? 0 : idOrText.matches("0x\\p{XDigit}+") ? Integer.decode(idOrText) // an id without a name
                    : root.getResources().getIdentifier(idOrText, "id", pkg); // digits alone: a number, not an id
            collect(root, id, idOrText, found);
            if (!found.isEmpty()) break;
        }
        if (found.size() <= nth) return null;
        if (id != 0) return found.get(nth);
        for (View v : found.subList(nth, found.size())) {
            for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
                if (c.isClickable() || c.getParent() instanceof android.widget.AdapterView) return c;
                if (c == root) break;
            }
        }
        return found.get(nth);
    }

    private static void collect(View v, int id, String text, java.util.List<View> found) {
        if (v.getVisibility() != View.VISIBLE) return;
        if ((id != 0 && v.getId() == id)
                || (id == 0 && v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim()))) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), id, text, found);
        }
    }
}
