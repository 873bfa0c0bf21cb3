package com.belsatec.master.ui.activitys;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import com.belsatec.master.AppTestCase;
import com.belsatec.master.launch.Screens;
import com.belsatec.master.model.MasterInfoModel;
import com.belsatec.master.utils.SpUtils;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Steps the account, settings and profile tests share: taps on views found by text, in screens and dialogs. */
public abstract class AccountTestCase extends AppTestCase {

    /** Taps the view showing this text (or the list row holding it) on the screen, once the next frame has laid it out. */
    protected void tap(Activity a, String text) throws InterruptedException {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        press(Screens.find(a.getWindow().getDecorView(), text), text);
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
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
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
}
