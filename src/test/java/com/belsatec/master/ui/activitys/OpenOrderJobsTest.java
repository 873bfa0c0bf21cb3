package com.belsatec.master.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.belsatec.master.R;
import com.belsatec.stub.Store;
import org.junit.Test;

/** J18 place a new order, J19 fill in the customer, J20 more services, J45 a coupon. */
public class OpenOrderJobsTest extends JobCase {

    @Test
    public void newOrderWithMoreServicesAndACouponIsPaidFromTheWallet() throws Exception {
        signIn("13800000001");
        OpenOrder2Activity open = start(OpenOrder2Activity.class);
        typeFocused(open, R.id.et_open_mobi, "13900000001");
        assertEquals("12345", text(open, R.id.et_open_nums));
        assertEquals("可用余额：500.00元", text(open, R.id.tv_pays_wall));

        click(open, R.id.tv_open_smss);
        assertEquals("发送成功", text(open, R.id.tv_open_smss));
        type(open, R.id.et_open_smss, backend.lastCode("13900000001"));
        click(open, R.id.tv_open_done);
        assertEquals("请选择服务或附加项目", toast());
        click(open, R.id.ll_open_yous);
        assertEquals("请选择服务", toast());

        click(open, R.id.tv_open_more);
        MoreServiceActivity2 more = startForResult(open, MoreServiceActivity2.class);
        tap(more, "标准洗车");
        tap(more, "保养");
        tap(more, "小保养");
        assertEquals("共2项服务，实付", text(more, R.id.tv_more_nums));
        assertEquals("¥328.00", more.mTvMoreCoin.getText().toString());
        click(more, R.id.tv_more_done);
        returnResult(open, more);
        assertEquals("¥328.00", text(open, R.id.tv_open_coin));

        click(open, R.id.ll_open_yous);
        CouponsActivity coupons = startForResult(open, CouponsActivity.class);
        tap(coupons, "洗车体验券");
        returnResult(open, coupons);
        assertEquals("已选用洗车体验券", text(open, R.id.tv_open_yous));
        assertEquals("共2项服务，实付", text(open, R.id.tv_open_nums));
        assertEquals("¥307.90", text(open, R.id.tv_open_coin));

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
        typeFocused(open, R.id.et_open_mobi, "13900000009");
        assertEquals("新用户，暂无历史订单", toast());

        typeFocused(open, R.id.et_open_mobi, "13900000002");
        assertEquals("B", text(open, R.id.tv_open_num1));
        assertEquals("54321", text(open, R.id.et_open_nums));
        assertEquals("可用余额：50.00元", text(open, R.id.tv_pays_wall));

        type(open, R.id.tv_open_num1, "A");
        typeFocused(open, R.id.et_open_nums, "67890");
        assertEquals("13900000001", text(open, R.id.et_open_mobi));
        assertEquals("可用余额：500.00元", text(open, R.id.tv_pays_wall));

        typeFocused(open, R.id.et_open_mobi, "13900000001");
        click(open, R.id.iv_open_nums);
        tapInDialog("浙A67890");
        assertEquals("67890", text(open, R.id.et_open_nums));
        tap(open, "标准洗车");
        assertEquals("¥40.00", text(open, R.id.tv_open_coin));
    }
}
