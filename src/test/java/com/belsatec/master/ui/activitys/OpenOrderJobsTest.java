/*
 * Walks the order-opening forms end to end against the test backend. The newer form covers
 * customer lookup, an SMS code, extra services, a coupon and wallet payment. The older form covers
 * pay-later and coupons, and the repair form adds goods and ends on a payment QR screen. Each test
 * checks the form's own totals and messages, then reads the last order or goods record from the
 * backend under its lock. Child screens opened for a result are started with startForResult and
 * handed back with returnResult.
 */
package com.belsatec.master.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.belsatec.master.AppTestCase;
import com.belsatec.master.R;
import com.belsatec.master.launch.Screens;
import com.belsatec.stub.Store;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

/** Place a new order, fill in the customer, more services, a coupon. */
public class OpenOrderJobsTest extends AppTestCase {

    @Test
    public void newOrderWithMoreServicesAndACouponIsPaidFromTheWallet() throws Exception {
        signIn("13800000001");
        OpenOrder2Activity open = start(OpenOrder2Activity.class);
        // Entering a known phone fills the plate digits and that customer's wallet balance.
        typeFocused(open, R.id.et_open_mobi, "13900000001");
        assertEquals("12345", text(open, R.id.et_open_nums));
        assertEquals("可用余额：500.00元", text(open, R.id.tv_pays_wall));

        click(open, R.id.tv_open_smss);
        assertEquals("发送成功", text(open, R.id.tv_open_smss));
        // The typed code is the one the backend last issued for that phone.
        type(open, R.id.et_open_smss, backend.lastCode("13900000001"));
        // Submitting with nothing chosen is refused, and so is opening coupons before any service
        // is picked.
        click(open, R.id.tv_open_done);
        assertEquals("请选择服务或附加项目", toast());
        click(open, R.id.ll_open_yous);
        assertEquals("请选择服务", toast());

        click(open, R.id.tv_open_more);
        MoreServiceActivity2 more = startForResult(open, MoreServiceActivity2.class);
        // Picking 标准洗车 and then 小保养, with 保养 tapped between them, makes two services totalling
        // 328.00.
        tap(more, "标准洗车");
        tap(more, "保养");
        tap(more, "小保养");
        assertEquals("共2项服务，实付", text(more, R.id.tv_more_nums));
        assertEquals("¥328.00", more.mTvMoreCoin.getText().toString());
        click(more, R.id.tv_more_done);
        returnResult(open, more);
        assertEquals("¥328.00", text(open, R.id.tv_open_coin));

        // The coupon takes 328.00 down to 307.90, a cut of 20.10, and the service count stays at
        // two.
        click(open, R.id.ll_open_yous);
        CouponsActivity coupons = startForResult(open, CouponsActivity.class);
        tap(coupons, "洗车体验券");
        returnResult(open, coupons);
        assertEquals("已选用洗车体验券", text(open, R.id.tv_open_yous));
        assertEquals("共2项服务，实付", text(open, R.id.tv_open_nums));
        assertEquals("¥307.90", text(open, R.id.tv_open_coin));

        // Paying from the wallet leaves 500.00 − 307.90 = 192.10, and the stored order has plate
        // 浙A12345 and real price 307.9.
        click(open, R.id.ll_pays_wall);
        click(open, R.id.tv_open_done);
        assertEquals("余额支付成功", toast());
        assertStarted(OrderActivity.class);
        synchronized (backend.state()) {
            Store.Order o = backend.state().orders.get(backend.state().orders.size() - 1);
            assertEquals("浙A12345", o.plate_number);
            assertEquals(307.9, o.real_price, 1e-9);
            assertEquals(192.1, backend.state().userByMobile("13900000001").wallet, 1e-9);
        }
    }

    @Test
    public void customerIsFilledInFromThePhoneOrThePlate() throws Exception {
        signIn("13800000001");
        OpenOrder2Activity open = start(OpenOrder2Activity.class);
        // A phone with no record gives the new-user toast.
        typeFocused(open, R.id.et_open_mobi, "13900000009");
        assertEquals("新用户，暂无历史订单", toast());

        // The second customer fills in plate letter B, digits 54321 and a balance of 50.00.
        typeFocused(open, R.id.et_open_mobi, "13900000002");
        assertEquals("B", text(open, R.id.tv_open_num1));
        assertEquals("54321", text(open, R.id.et_open_nums));
        assertEquals("可用余额：50.00元", text(open, R.id.tv_pays_wall));

        // The lookup also works the other way: plate 浙A67890 fills in phone 13900000001 and that
        // customer's 500.00 balance.
        type(open, R.id.tv_open_num1, "A");
        typeFocused(open, R.id.et_open_nums, "67890");
        assertEquals("13900000001", text(open, R.id.et_open_mobi));
        assertEquals("可用余额：500.00元", text(open, R.id.tv_pays_wall));

        typeFocused(open, R.id.et_open_mobi, "13900000001");
        // The plate button lists the customer's plates in a dialog, and choosing 浙A67890 fills the
        // digits.
        click(open, R.id.iv_open_nums);
        tapInDialog("浙A67890");
        assertEquals("67890", text(open, R.id.et_open_nums));
        // Standard wash alone is priced at 40.00.
        tap(open, "标准洗车");
        assertEquals("¥40.00", text(open, R.id.tv_open_coin));

        // Clearing every shop's plate list changes what the plate wheels offer on a fresh form.
        synchronized (backend.state()) {
            backend.state().shops.forEach(s -> s.plates.clear());
        }
        open = start(OpenOrder2Activity.class); // a shop with no plate list offers 浙A
        click(open, R.id.tv_open_num0);
        // Screens.wheels collects the dialog's number pickers. The first wheel offers only 浙, and
        // picking row 0 chooses it before the letter wheel, which offers only A.
        assertEquals("[浙]", Arrays.toString(Screens.wheels(dialog(), new ArrayList<>()).get(0).getDisplayedValues()));
        pickRow(0);
        click(open, R.id.tv_open_num1);
        assertEquals("[A]", Arrays.toString(Screens.wheels(dialog(), new ArrayList<>()).get(0).getDisplayedValues()));
    }

    @Test
    public void olderFormOpensAServiceOrderToPayLater() throws Exception {
        signIn("13800000001");
        OpenOrderActivity open = start(OpenOrderActivity.class);
        type(open, R.id.et_open_name, "13900000003");
        type(open, R.id.et_open_code, "88888");
        type(open, R.id.et_open_addr, "B2-188");
        tap(open, "立即开单");
        // Submitting without a service is refused.
        assertEquals("请选择服务项目", toast());

        tap(open, "精致洗车");
        assertEquals("¥ 60.00", text(open, R.id.text_money_pre));
        // Checking cb_pays_pays makes the order pay-later. Submitting starts
        // OpenOrderSuccessActivity, which shows the 60.00 still owed and the key code stored on
        // the order.
        click(open, R.id.cb_pays_pays);
        tap(open, "立即开单");
        Intent success = nextStarted();
        assertEquals(OpenOrderSuccessActivity.class.getName(), success.getComponent().getClassName());
        String saveCode;
        synchronized (backend.state()) {
            Store.Order o = backend.state().orders.get(backend.state().orders.size() - 1);
            assertEquals("浙A88888", o.plate_number);
            assertEquals("精致洗车", o.project_name);
            saveCode = o.user_savecode;
        }
        OpenOrderSuccessActivity done = start(OpenOrderSuccessActivity.class, success);
        assertEquals("稍后支付60.00元", text(done, R.id.tv_pays_name));
        assertEquals("请为车主存钥匙，存钥匙码：" + saveCode, text(done, R.id.tv_pays_tips));
    }

    @Test
    public void olderFormTakesTheCouponOnceAndDropsAServiceOfAnotherCarType() throws Exception {
        signIn("13800000001");
        OpenOrderActivity open = start(OpenOrderActivity.class);
        tap(open, "精致洗车");
        // The coupon is chosen twice but applied once: 60.00 − 5.00 gives 55.0, not 50.
        click(open, R.id.ll_coupon);
        pickRow(0);
        click(open, R.id.ll_coupon);
        pickRow(0);
        assertEquals("¥ 55.0", text(open, R.id.text_money_pre));

        typeFocused(open, R.id.et_open_code, "67890"); // 浙A67890 is an SUV
        // A plate of another car type clears the chosen service, so the price drops to 0.00 and
        // submitting is refused again.
        assertEquals("¥ 0.00", text(open, R.id.text_money_pre));
        tap(open, "立即开单");
        assertEquals("请选择服务项目", toast());
    }

    @Test
    public void repairOrderWithANewGoodsItemShowsThePaymentQr() throws Exception {
        signIn("13800000001");
        OpenOrderSelectActivity select = start(OpenOrderSelectActivity.class);
        tap(select, "维修开单");
        OpenFixOrderActivity fix = start(OpenFixOrderActivity.class, nextStarted());
        // Looking up the phone fills the plate digits 54321.
        typeFocused(fix, R.id.et_open_name, "13900000002");
        assertEquals("54321", text(fix, R.id.et_open_code));
        // Fewer than five plate characters are refused.
        type(fix, R.id.et_open_code, "999");
        tap(fix, "立即开单");
        assertEquals("车牌号至少为5位", toast());
        type(fix, R.id.et_open_code, "99999");

        // Typing a goods name opens a suggestion popup; its text_add entry opens
        // AddFixGoodsActivity to create a new item.
        type(fix, R.id.edit_name, "火花");
        settle();
        Screens.find(shadowOf(app).getLatestPopupWindow().getContentView(), "text_add").performClick();
        AddFixGoodsActivity goods = startForResult(fix, AddFixGoodsActivity.class);
        // An empty goods form is refused.
        tap(goods, "提交");
        assertEquals("请输入名称", toast());
        String[][] fields = {{"edit_name", "火花塞"}, {"edit_code", "HH006"}, {"edit_type", "ILZKR7B"}, {"edit_num", "40"},
                {"edit_t", "个"}, {"edit_price", "85"}, {"edit_shop", "杭州汽配城"}, {"edit_shop_addr", "日本"}};
        // Fields are filled by resource id names looked up at run time; the new item has 40 in
        // stock at a price of 85.
        for (String[] f : fields) type(goods, app.getResources().getIdentifier(f[0], "id", app.getPackageName()), f[1]);
        tap(goods, "提交");
        returnResult(fix, goods);
        // The returned item fills the goods field as name, type and code.
        assertEquals("火花塞 ILZKR7B HH006", text(fix, R.id.edit_name));

        // Two units plus a 50 fee give 2 × 85 + 50 = 220.00 on the QR screen, and the new item's
        // stock falls from 40 to 38.
        type(fix, R.id.edit_num, "2");
        type(fix, R.id.edit_free, "50");
        type(fix, R.id.et_open_addr, "B1-008");
        tap(fix, "立即开单");
        Intent qr = nextStarted();
        assertEquals(ShowQrcodeActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals("220.00", qr.getStringExtra("price"));
        synchronized (backend.state()) {
            Store.Goods g = backend.state().goods.get(backend.state().goods.size() - 1);
            assertEquals("火花塞", g.name);
            assertEquals(38, g.stock);
        }
    }

    @Test
    public void repairOrderSendsTheCarTypeOfTheLookedUpPlate() throws Exception {
        signIn("13800000001");
        OpenFixOrderActivity fix = start(OpenFixOrderActivity.class);
        // Looking up the plate fills the phone, and the goods row is then chosen from the popup by
        // its listed text.
        typeFocused(fix, R.id.et_open_code, "67890"); // 浙A67890 is an SUV
        assertEquals("13900000001", text(fix, R.id.et_open_name));
        type(fix, R.id.edit_name, "雨刮");
        settle();
        tap(shadowOf(app).getLatestPopupWindow().getContentView(), "1.雨刮片 U24 YG003");
        type(fix, R.id.edit_num, "1");
        type(fix, R.id.edit_free, "0");
        tap(fix, "立即开单");
        assertEquals(ShowQrcodeActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The stored order carries car_id 1, taken from the looked-up plate.
        synchronized (backend.state()) {
            assertEquals(1, backend.state().orders.get(backend.state().orders.size() - 1).car_id);
        }
    }
}
