package com.belsatec.master.launch;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Helpers of the launcher and the tests: draw a screen, describe its views. */
public final class Screens {
    private Screens() {}

    /** Draws a window's root view into a bitmap (needs @GraphicsMode(NATIVE)) and writes a PNG. */
    public static void writePng(Activity activity, View decor, File out) throws IOException {
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            android.util.DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            decor.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, dm.widthPixels, dm.heightPixels);
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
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
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                sb.append(" #0x").append(Integer.toHexString(v.getId()));
            }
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
     * The shown view with this id name (NAME#N: the Nth one, from 0); else, for a text, the clickable view (or the row around it)
     * that shows it, or the first view that shows it; null when none.
     */
    public static View find(View root, String idOrText) {
        int hash = idOrText.lastIndexOf('#');
        int nth = 0;
        if (hash > 0 && idOrText.substring(hash + 1).matches("\\d+")) {
            nth = Integer.parseInt(idOrText.substring(hash + 1));
            idOrText = idOrText.substring(0, hash);
        }
        int id = root.getResources().getIdentifier(idOrText, "id", root.getContext().getPackageName());
        java.util.List<View> found = new java.util.ArrayList<>();
        collect(root, id, idOrText, found);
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
                || (id == 0 && v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText())))) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), id, text, found);
        }
    }
}
