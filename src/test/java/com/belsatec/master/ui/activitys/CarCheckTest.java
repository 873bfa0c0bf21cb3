/*
 * Drives the car check screen of an order through picking a brand and model across two chained
 * result screens, reading a VIN from a picked photo, ticking a checklist item and uploading
 * photos, then checks what the backend stored for order 101 and its car. Photos are supplied by
 * writing PNGs to the cache directory and naming them in the master.gallery system property before
 * a photo tile is clicked. A second test covers a brand with no models, and a third follows the
 * extra-fee screen opened from a return check through to the stored fee and payment. Static
 * tracking fields and the gallery property live beyond one test, so they are reset after each.
 */
package com.belsatec.master.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import com.belsatec.master.AppTestCase;
import com.belsatec.master.R;
import com.belsatec.master.map.Constants;
import com.belsatec.stub.Store;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** Car check, VIN from a photo, brand and model, extra fee. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarCheckTest extends AppTestCase {

    /**
     * A successful check-in sets TERMINAL_NAME and TERMINAL_RUNS (asserted below), and system
     * properties and statics outlive the test in the JVM, so both are cleared here to keep later
     * tests independent.
     */
    @After
    public void resetGalleryAndTrack() {
        System.clearProperty("master.gallery");
        Constants.TERMINAL_RUNS = false;
        Constants.TERMINAL_NAME = "";
    }

    /** The extras the order list gives the car check (OrderListFragments.checkCar). */
    private Intent checkIntent(String orderId, String plate, boolean isSave) {
        // The extras are fixed apart from the order, plate and is_save; is_save true is the
        // return-check case, which shows ll_open_root.
        return new Intent(app, CheckCarActivity.class).putExtra("orderId", orderId).putExtra("phone", "13900000001")
                .putExtra("time", "服务时间：今天").putExtra("car_num", plate).putExtra("keyId", "钥匙柜：A区1号钥匙柜 3号门")
                .putExtra("project_name", "标准洗车").putExtra("packingfee", "0.00").putExtra("is_save", isSave);
    }

    /**
     * Writes the bitmap as a PNG under the cache directory and returns its path, the form
     * master.gallery takes.
     */
    private String png(String name, Bitmap bitmap) throws Exception {
        File f = new File(app.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    private void pick(Activity a, String paths, View tile) throws InterruptedException {
        // Several paths are joined with commas, as in vin + "," + plain below; the property is set
        // before the click so the pick sees it.
        System.setProperty("master.gallery", paths);
        tile.performClick();
        settle();
    }

    private View tile(Activity a, int grid) {
        RecyclerView rv = a.findViewById(grid);
        // The grid's last child is the tile clicked to add photos, so after earlier picks it is
        // still the one found.
        return rv.getChildAt(rv.getChildCount() - 1).findViewById(R.id.image_pic);
    }

    @Test
    public void checkInWithModelVinAndPhotos() throws Exception {
        signIn("13800000001");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The vin image is a code image generated from a 17-character VIN string, while the plain
        // image is an empty 120x90 bitmap with no code to read.
        String vin = png("vin", CodeUtils.createImage("LFV2A21K8G4012345", 300, 300, null));
        String plain = png("plain", Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888));

        CheckCarActivity check = start(CheckCarActivity.class, checkIntent("101", "浙A12345", false));
        // Before any change, the model and VIN come from order 101's existing car.
        assertEquals("帕萨特", text(check, R.id.text_car_model));
        assertEquals("LSVAM4187C2184840", text(check, R.id.text_cjh));

        // brand by its letter, then the model; the choice comes back through both screens
        click(check, R.id.text_car_model);
        CarBrandsListActivity brands = startForResult(check, CarBrandsListActivity.class);
        View bar = brands.findViewById(R.id.main_side_bar);
        // The side bar is treated as 27 equal letter slots, and 1.5 slots down is the middle of
        // the second one; for a 540 px bar that is 540 / 27 * 1.5 = 30 px, with x = 5 just inside
        // the bar. The assert below expects the list to jump to position 1.
        float letterB = bar.getHeight() / 27f * 1.5f;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, letterB, 0));
        settle();
        RecyclerView list = brands.findViewById(R.id.recycler_view);
        assertEquals(1, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        tap(brands, "大众");
        CarModelsListActivity models = startForResult(brands, CarModelsListActivity.class);
        assertEquals("请选择大众车型", text(models, R.id.text_content_name));
        tap(models, "朗逸");
        // Choosing a model finishes the models screen; its result is handed to brands, which
        // finishes in turn and passes the choice on to the check screen.
        assertTrue(models.isFinishing());
        returnResult(brands, models);
        assertTrue(brands.isFinishing());
        returnResult(check, brands);
        assertEquals("朗逸", text(check, R.id.text_car_model));

        // a photo without a VIN code is refused, the VIN plate's code fills the field
        pick(check, plain, check.findViewById(R.id.iv_photo_cjh));
        // The blank photo yields the not-recognized toast and leaves the earlier VIN in place.
        assertEquals("未识别到车架号，请重新拍摄", toast());
        assertEquals("LSVAM4187C2184840", text(check, R.id.text_cjh));
        pick(check, vin, check.findViewById(R.id.iv_photo_cjh));
        assertEquals("LFV2A21K8G4012345", text(check, R.id.text_cjh));

        // a checklist item, then too few body photos, then 4 body and 2 interior photos
        RecyclerView checklist = check.findViewById(R.id.rv_report_dec);
        // Ticking row 1 is what the stored check_desc of [{"id":2}] reflects below.
        checklist.getChildAt(1).findViewById(R.id.cb_report_dec).performClick();
        // Each pick adds two photos, so one pick into the body grid leaves it under the minimum of
        // 4; a second body pick and one interior pick give 4 + 2 = 6 images, the count asserted
        // below.
        pick(check, vin + "," + plain, tile(check, R.id.recycler_view0));
        check.onSubmit(null);
        assertEquals("车身照片最少需要上传4张", toast());
        pick(check, vin + "," + plain, tile(check, R.id.recycler_view0));
        pick(check, vin + "," + plain, tile(check, R.id.recycler_view1));
        check.onSubmit(null);
        settle();
        assertEquals("验车信息已提交", toast());
        assertTrue(check.isFinishing());
        // A completed check-in starts tracking for this order, which the @After reset undoes.
        assertEquals("101", Constants.TERMINAL_NAME);
        assertTrue(Constants.TERMINAL_RUNS);
        synchronized (backend.state()) {
            Store.Order o = backend.state().order(101);
            assertEquals("1", o.receives.get(0).checked);
            assertEquals("601", o.inspection.get("car_size"));
            assertEquals("[{\"id\":2}]", o.inspection.get("check_desc"));
            assertEquals(6, o.inspection.get("images").split(",").length);
            Store.Car car = backend.state().user(1).cars.get(0);
            assertEquals("LFV2A21K8G4012345", car.vin_code);
            assertEquals("朗逸", car.model_name);
        }
    }

    @Test
    public void brandWithoutModelsSaysSo() throws Exception {
        signIn("13800000001");
        // Brand id 13 has no models in the store, so the list screen shows the no-models toast.
        start(CarModelsListActivity.class, new Intent(app, CarModelsListActivity.class).putExtra("title", "众泰").putExtra("id", "13"));
        assertEquals("没有发现改品牌下的车型", toast());
    }

    @Test
    public void extraFeeFromTheReturnCheck() throws Exception {
        signIn("13800000001");
        CheckCarActivity check = start(CheckCarActivity.class, checkIntent("105", "浙B54321", true));
        assertTrue(shown(check.findViewById(R.id.ll_open_root)));
        tap(check, "+增加费用");
        Intent toFee = nextStarted();
        // The fee screen is opened with the order id under order_id.
        assertEquals("105", toFee.getStringExtra("order_id"));
        EditOrderMoneyActivity fee = start(EditOrderMoneyActivity.class, toFee);
        assertTrue(text(fee, R.id.text_info).startsWith("手机号：13900000001\n车牌号：浙B54321\n"));
        // Submitting with no amount is refused before anything is sent.
        fee.onSubmit(null);
        assertEquals("请输入额外的费用", toast());
        type(fee, R.id.edit_input_fee, "25");
        type(fee, R.id.edit_input_desc, "玻璃水加注");
        fee.onSubmit(null);
        settle();
        assertTrue(fee.isFinishing());
        synchronized (backend.state()) {
            Store.Order o = backend.state().order(105);
            // The fee of 25 is stored both as the order's packingfee and as the amount of its sub
            // payment.
            assertEquals(25.0, o.packingfee, 0.001);
            assertEquals("玻璃水加注", o.extra_desc);
            assertEquals(25.0, backend.state().payment(o.sub_pay_id).amount, 0.001);
        }
    }
}
