/*
 * Drives the package-sale, recharge-record and expired-token screens through the shared test base,
 * then checks toasts, started screens, stored values and the stub backend after each step. The
 * sale test goes through the form's validation messages one at a time. It then follows the QR
 * screen through a wait before the backend marks the payment paid and a wait after it. Backend
 * state is read only while holding the lock on the object that backend.state() returns.
 */
package com.belsatec.master.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import com.belsatec.master.AppConfigs;
import com.belsatec.master.AppTestCase;
import com.belsatec.master.R;
import com.belsatec.master.launch.AppIdle;
import com.belsatec.master.launch.Screens;
import com.belsatec.master.utils.SpUtils;
import com.belsatec.stub.Store;
import java.lang.reflect.Method;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Sell a package, paid by its QR, recharge records by month; a code-250 answer. */
public class PackageSaleTest extends AppTestCase {

    @Test
    public void packageSoldByQrCreditsTheCustomerOncePaid() throws Exception {
        // The button is tapped with an empty phone, then a short phone, then a bad email, so each
        // validation message is reached in turn before the valid sale.
        signIn("13800000001");
        OpenCardActivity card = start(OpenCardActivity.class);
        tap(card, "立即开通");
        assertEquals("请输入手机号", toast());
        type(card, R.id.input_phone, "1390000");
        tap(card, "立即开通");
        assertEquals("请输入正确的手机号", toast());
        // Seven digits fail the format check. This eleven-digit number passes, and the backend
        // wallet of this customer is asserted at the end.
        type(card, R.id.input_phone, "13900000003");
        click(card, R.id.check_open);
        type(card, R.id.edit_name, "杭州示例科技有限公司");
        type(card, R.id.edit_code, "91330100MA2XXXXX1X");
        type(card, R.id.edit_email, "finance@");
        tap(card, "立即开通");
        assertEquals("请输入格式正确的邮箱！", toast());
        type(card, R.id.edit_email, "finance@example.com");
        // Picks the package and the WeChat pay option before the final tap. The backend payment
        // later records "wechat" as pay_way.
        click(card, R.id.text_card_2);
        click(card, R.id.ll_pays_wxin);
        tap(card, "立即开通");

        ShowQrcodeActivity show = start(ShowQrcodeActivity.class, nextStarted());
        assertEquals("¥260.00", text(show, R.id.text_money));
        // Advancing idle time by 7 while the payment is still unpaid must start no screen. After
        // markPaid, advancing by 3 must start the success screen.
        AppIdle.advance(7);
        assertNull(nextStarted());
        backend.markPaid(backend.lastQrPayment());
        AppIdle.advance(3);
        Intent success = nextStarted();
        assertEquals(OpenOrderSuccessActivity.class.getName(), success.getComponent().getClassName());
        OpenOrderSuccessActivity done = start(OpenOrderSuccessActivity.class, success);
        assertEquals("我们将以最快的速度帮您完成充值套餐\n请小主注意查收！", text(done, R.id.tv_pays_tips));
        // The backend state is locked while the payment and the wallet are read.
        synchronized (backend.state()) {
            Store.Payment p = backend.state().payment(backend.lastQrPayment());
            assertEquals("洗车10次卡", p.vip_name);
            assertEquals("wechat", p.pay_way);
            // The email typed into the invoice fields ends up inside the payment's bill text.
            assertTrue(p.bill.contains("finance@example.com"));
            assertEquals(300.0, backend.state().userByMobile("13900000003").wallet, 1e-9);
        }
    }

    @Test
    public void rechargeRecordsOfAnEmptyMonthShowTheTip() throws Exception {
        signIn("13800000001");
        RechargeRActivity records = start(RechargeRActivity.class);
        // With records on screen, the empty-list tip starts hidden.
        assertEquals(View.GONE, records.findViewById(R.id.text_tip).getVisibility());
        assertNotNull(Screens.find(records.getWindow().getDecorView(), "P5021"));

        click(records, R.id.text_mouth);
        ViewGroup wheels = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        NumberPicker year = find(wheels);
        // NumberPicker.setValueInternal is hidden, so it is called by reflection. Passing true as
        // notifyChange fires the value-change listener, as a user scroll would.
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        turn.invoke(year, 2020, true);
        tapInDialog("确认");
        // Confirming the dialog rewrites the month label to start with the chosen year and
        // reloads. That month has no records, so the tip becomes visible.
        assertTrue(text(records, R.id.text_mouth).startsWith("2020年"));
        assertEquals(View.VISIBLE, records.findViewById(R.id.text_tip).getVisibility());
    }

    /**
     * Depth-first search for the first NumberPicker under a view group. Returns null when the tree
     * holds none, so a caller must not assume a result.
     */
    private static NumberPicker find(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            if (c instanceof NumberPicker) return (NumberPicker) c;
            // Recurses into nested groups, so a picker wrapped in layouts is still found.
            if (c instanceof ViewGroup && find((ViewGroup) c) != null) return find((ViewGroup) c);
        }
        return null;
    }

    @Test
    public void unknownTokenSendsTheUserToLogin() throws Exception {
        signIn("13800000001");
        // Replaces the request header with a token the backend does not know, so the screen's
        // first request is refused.
        AppConfigs.HEADER = "expired-token";
        start(OpenCardActivity.class);
        assertEquals("登录已失效，请重新登录", toast());
        assertStarted(LoginActivity.class);
        // The refused session also removes the stored userInfo object, not only the screen.
        assertNull(SpUtils.getmSpUtils(app).getObjectByInput("userInfo"));
    }
}
