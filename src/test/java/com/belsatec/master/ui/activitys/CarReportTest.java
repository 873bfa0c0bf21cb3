/*
 * Fills in the quality report of order 103 and sends it, starting the screen directly with its
 * extras. submit calls onSimmit and confirms the dialog it opens, so every send goes through that
 * confirmation. The first send with nothing filled is refused at the first tyre pressure. After
 * the pressures, voltage, radio choices, note and one gallery photo are set, the stored report
 * fields and the receive's reported flag are checked.
 */
package com.belsatec.master.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.belsatec.master.AppTestCase;
import com.belsatec.master.R;
import com.belsatec.stub.Store;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The vehicle quality report of an order in service (no list status opens it, so it starts with its extras). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarReportTest extends AppTestCase {


    /**
     * onSimmit opens a confirm dialog; the latest dialog's OK button is clicked and settle() lets
     * the request finish before the toast is read.
     */
    private void submit(CarRePortActivity report) throws InterruptedException {
        report.onSimmit(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.text_ok).performClick();
        settle();
    }

    /**
     * Each id is a container holding its own input_ed, so the field is looked up inside it rather
     * than by input_ed directly.
     */
    private void input(CarRePortActivity a, int id, String value) {
        ((TextView) a.findViewById(id).findViewById(R.id.input_ed)).setText(value);
    }

    @Test
    public void reportIsCheckedThenSent() throws Exception {
        signIn("13800000001");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        File photo = new File(app.getCacheDir(), "done.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CarRePortActivity report = start(CarRePortActivity.class, new Intent(app, CarRePortActivity.class)
                .putExtra("orderId", "103").putExtra("carNum", "浙A67890").putExtra("servicename", "小保养")
                .putExtra("sub_order_id", "5003"));
        assertEquals("浙A67890", text(report, R.id.tv_car_no));

        // With nothing filled in, validation stops at the front-left tyre pressure first.
        submit(report);
        assertEquals("请输入前左轮胎压", toast());

        input(report, R.id.left_top, "2.3");
        input(report, R.id.right_top, "2.3");
        input(report, R.id.left_buttom, "2.4");
        input(report, R.id.right_buttom, "2.4");
        input(report, R.id.chong_qi, "2.5");
        input(report, R.id.input_fu, "12.6");
        // The first choice of six groups and the middle choice of two; the expected values below
        // are "1" for tyre_status and wiper_water and "2" for paint.
        for (int id : new int[] {R.id.rbview_type_status, R.id.rb_view_light, R.id.rb_ysp, R.id.zdp_top, R.id.zdp_buttom, R.id.rb_lqy}) {
            report.findViewById(id).findViewById(R.id.rb_left).performClick();
        }
        report.findViewById(R.id.rb_wg).findViewById(R.id.rb_middle).performClick();
        report.findViewById(R.id.rb_ygs).findViewById(R.id.rb_middle).performClick();
        ((TextView) report.findViewById(R.id.input_dec)).setText("机油已更换");
        // The photo is supplied through master.gallery before the first slot is clicked; this test
        // does not clear the property.
        System.setProperty("master.gallery", photo.getPath());
        RecyclerView photos = report.findViewById(R.id.recycler_view);
        photos.getChildAt(0).findViewById(R.id.image_pic).performClick();
        settle();

        submit(report);
        assertEquals("检测报告已提交", toast());
        assertTrue(report.isFinishing());
        // The report is read under the store's lock: it holds the entered values, one image, and
        // the first receive is marked reported.
        synchronized (backend.state()) {
            Store.Order o = backend.state().order(103);
            Map<String, String> r = o.report;
            assertEquals("2.3", r.get("tyre_fl"));
            assertEquals("1", r.get("tyre_status"));
            assertEquals("1", r.get("wiper_water"));
            assertEquals("2", r.get("paint"));
            assertEquals("12.6", r.get("voltage"));
            assertEquals("机油已更换", r.get("desc"));
            assertEquals(1, r.get("images").split(",").length);
            assertEquals("1", o.receives.get(0).reported);
        }
    }
}
