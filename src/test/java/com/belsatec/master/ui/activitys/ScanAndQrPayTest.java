/*
 * Tests scanning a customer QR into an order, then paying that order by the QR screen, and
 * collecting sub-order payments from the order list by QR or from the customer's wallet. Scans are
 * made by encoding text into a real QR image file whose path goes into a system property before
 * the scanner starts. Native graphics mode is used so the bitmaps hold real pixels. The payment
 * waits follow the same pattern as the package sale: nothing starts before markPaid, and the next
 * screen starts after it.
 */
package com.belsatec.master.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import com.belsatec.master.AppTestCase;
import com.belsatec.master.R;
import com.belsatec.master.launch.AppIdle;
import com.belsatec.stub.Store;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Scan a customer's QR code, the payment QR and its wait, a sub-order's payment from the list. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanAndQrPayTest extends AppTestCase {


    /**
     * Encodes the text as a 400×400 QR bitmap and writes it as PNG; the quality argument has no
     * effect for PNG. The file path goes into master.scan.image.
     */
    private void scan(String text) throws Exception {
        File f = File.createTempFile("scan", ".png");
        f.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(f)) {
            CodeUtils.createImage(text, 400, 400, null).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("master.scan.image", f.getPath());
    }

    @Test
    public void scannedCouponStartsAnOrderWhoseQrIsPaidAfterTheWait() throws Exception {
        signIn("13800000001");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // A URL that is not the backend's QR endpoint is rejected by the scanner, which toasts and
        // closes.
        scan("http://example.com/other");
        ZxinCodeActivity scanner = start(ZxinCodeActivity.class);
        assertEquals("识别失败，请重新扫码", toast());
        assertTrue(scanner.isFinishing());

        // The endpoint without id and shopId passes the scanner, but the order screen it opens
        // reports the code as invalid.
        scan(backend.baseUrl() + "Order/masterUserInfoByQr");
        start(ZxinCodeActivity.class);
        start(OpenOrder2Activity.class, nextStarted());
        assertEquals("二维码无效", toast());

        // With both parameters, the order screen is filled for customer 1: his mobile, the SMS row
        // hidden, a coupon applied and a price of ¥9.90.
        scan(backend.baseUrl() + "Order/masterUserInfoByQr?id=1&shopId=1");
        scanner = start(ZxinCodeActivity.class);
        assertTrue(scanner.isFinishing());
        OpenOrder2Activity open = start(OpenOrder2Activity.class, nextStarted());
        assertEquals("13900000001", text(open, R.id.et_open_mobi));
        assertEquals(View.GONE, open.findViewById(R.id.ll_open_smss).getVisibility());
        assertEquals("已选用洗车体验券", text(open, R.id.tv_open_yous));
        assertEquals("¥9.90", text(open, R.id.tv_open_coin));

        click(open, R.id.tv_open_done);
        Intent qr = nextStarted();
        assertEquals(ShowQrcodeActivity.class.getName(), qr.getComponent().getClassName());
        ShowQrcodeActivity show = start(ShowQrcodeActivity.class, qr);
        assertEquals("¥9.90", text(show, R.id.text_money));
        // The QR image view must hold a real bitmap, which native graphics mode makes possible.
        assertNotNull(((BitmapDrawable) ((ImageView) show.findViewById(R.id.image_qrcode)).getDrawable()).getBitmap());
        AppIdle.advance(7);
        assertNull(nextStarted());

        backend.markPaid(backend.lastQrPayment());
        AppIdle.advance(3);
        // Once paid, the wait ends on the order list, and the backend payment is flagged paid with
        // the same 9.90 amount.
        assertStarted(OrderActivity.class);
        synchronized (backend.state()) {
            Store.Payment p = backend.state().payment(backend.lastQrPayment());
            assertEquals(1, p.is_pay);
            assertEquals(9.9, p.amount, 1e-9);
        }
    }

    /**
     * A tall screen lets more order rows be laid out at once, so the collect buttons can be found
     * by their text.
     */
    @Test
    @Config(qualifiers = "w360dp-h3000dp")
    public void subOrderIsCollectedByQrOrFromTheCustomersWallet() throws Exception {
        signIn("13800000001");
        synchronized (backend.state()) { // order 103 (张先生, 500.00 in his wallet) gets an unpaid add-on too
            Store.Payment sub = new Store.Payment();
            sub.id = backend.state().id();
            sub.kind = "sub";
            sub.order_id = 103;
            sub.uid = 1;
            sub.mobile = "13900000001";
            sub.amount = 20;
            backend.state().payments.add(sub);
            // Linking the new payment to order 103 makes the list show a second collect button for
            // 20.00, tied to a wallet holding 500.00.
            backend.state().order(103).sub_pay_id = sub.id;
        }
        OrderActivity orders = start(OrderActivity.class);
        // The 95.00 button belongs to customer 13900000003, whose wallet is 0.00 at this point.
        // Choosing Alipay opens the QR screen for payment 5005.
        tap(orders, "去收款95.00元");
        assertEquals("可用余额：0.00元", dialogText("tv_pays_wall"));
        tapInDialog("ll_pays_alis");
        Intent qr = nextStarted();
        assertEquals(ShowQrcodeActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals("5005", qr.getStringExtra("id"));
        tap(orders, "去收款20.00元");
        assertEquals("可用余额：500.00元", dialogText("tv_pays_wall"));

        tap(orders, "去收款95.00元");
        tapInDialog("ll_pays_wall");
        // Paying 95.00 from a wallet of 0.00 is refused with a toast naming the balance.
        assertEquals("余额不足，当前余额0.00元", toast());
        synchronized (backend.state()) {
            // After the wallet is raised to 100, the same wallet payment succeeds: 100 − 95 leaves
            // 5.0, and payment 5005 is flagged paid.
            backend.state().userByMobile("13900000003").wallet = 100;
        }
        tap(orders, "去收款95.00元");
        tapInDialog("ll_pays_wall");
        assertStarted(OpenOrderSuccessActivity.class);
        synchronized (backend.state()) {
            assertEquals(1, backend.state().payment(5005).is_pay);
            assertEquals(5.0, backend.state().userByMobile("13900000003").wallet, 1e-9);
        }
    }
}
