package com.belsatec.master.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import com.belsatec.master.AppTestCase;
import com.belsatec.master.launch.Screens;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Helpers of the order-opening tests: taps by text, typing into a focused field, screens opened for a result. */
abstract class JobCase extends AppTestCase {
    private ShadowActivity.IntentForResult pending;

    /** Taps the shown view (or the clickable row around it) with this id name or text. */
    protected void tap(Activity a, String idOrText) throws InterruptedException {
        tapIn(a.getWindow().getDecorView(), idOrText);
    }

    protected void tapInDialog(String idOrText) throws InterruptedException {
        Dialog d = ShadowDialog.getLatestDialog();
        tapIn(d.getWindow().getDecorView(), idOrText);
    }

    private void tapIn(View root, String idOrText) throws InterruptedException {
        View v = Screens.find(root, idOrText);
        assertNotNull("no view " + idOrText, v);
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
        settle();
    }

    /** Types as a user does: the field has the focus while the text changes. */
    protected void typeFocused(Activity a, int id, String text) throws InterruptedException {
        TextView v = a.findViewById(id);
        v.requestFocus();
        v.setText(text);
        settle();
    }

    /** Starts the screen that `from` opened for a result. */
    protected <T extends Activity> T startForResult(Activity from, Class<T> cls) throws InterruptedException {
        pending = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(cls.getName(), pending == null ? null : pending.intent.getComponent().getClassName());
        return start(cls, pending.intent);
    }

    /** Hands the finished screen's result back to `from`. */
    protected void returnResult(Activity from, Activity child) throws InterruptedException {
        ShadowActivity c = shadowOf(child);
        shadowOf(from).receiveResult(pending.intent, c.getResultCode(), c.getResultIntent());
        settle();
    }
}
