/*
 * Tests the order list screen, whose ViewPager holds one page per list, told apart by each
 * fragment's success argument. The completed-orders test seeds eight extra finished orders, then
 * checks paging, search by order number or plate, and the detail screen. The in-progress test
 * confirms steps from row buttons and watches rows leave the list and backend fields change. Rows
 * are read through view holders, so only laid-out positions can be inspected.
 */
package com.belsatec.master.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.belsatec.master.AppTestCase;
import com.belsatec.master.R;
import com.belsatec.stub.Store;
import org.junit.Test;

/** Browse and search my orders, a completed order's detail, confirm an order's step done. */
public class OrderActivityTest extends AppTestCase {

    /** The page of the "success" kind: false lists completed orders, true the ones in progress. */
    private View page(OrderActivity order, boolean success) {
        // Throws AssertionError when no fragment carries the requested flag.
        for (Fragment f : order.getSupportFragmentManager().getFragments())
            if (f.getArguments().getBoolean("success") == success) return f.getView();
        throw new AssertionError("no page " + success);
    }

    /**
     * Returns the item view bound at a position. findViewHolderForAdapterPosition gives null for
     * rows not laid out, so callers read only visible positions such as 0 and 1.
     */
    private static View row(View page, int position) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void completedOrdersPageSearchAndShowTheirDetail() throws Exception {
        signIn("13800000001");
        synchronized (backend.state()) {
            // Adds eight completed wash orders for shop 1, with ids 201 to 208 and order numbers
            // SN201 to SN208. Each has a finished receive record for master 1, and they join the
            // orders the backend already holds.
            for (int i = 1; i <= 8; i++) {
                Store.Order o = new Store.Order();
                o.id = 200 + i;
                o.orders_sn = "SN" + o.id;
                o.shop_id = 1;
                o.uid = 1;
                o.mobile = "13900000001";
                o.plate_number = "浙A1234" + i;
                o.project_name = "标准洗车";
                o.project_price = o.real_price = 30;
                o.state = 1;
                o.created_at = "2020-01-0" + i + " 10:00:00";
                Store.Receive rc = new Store.Receive();
                rc.master_uid = 1;
                rc.receive_type = 2;
                rc.finished = 1;
                o.receives.add(rc);
                backend.state().orders.add(o);
            }
        }
        OrderActivity order = start(OrderActivity.class);
        View done = page(order, false);
        RecyclerView list = done.findViewById(R.id.recyclerView);
        // The first page holds 10 rows, and its top row is an existing order, not a seeded one.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("浙B54321  打蜡", text(row(done, 0), R.id.item_car));

        // Scrolling to the last row and pulling up loads the next page: 10 + 3 = 13 rows.
        list.scrollToPosition(9);
        settle();
        pull(done.findViewById(R.id.refresh_layout), true);
        assertEquals(13, list.getAdapter().getItemCount());

        click(order, R.id.base_sub);
        // SN109 matches a single existing order at 30.00, not one of the seeded SN2xx orders.
        type(order, R.id.et_content_name, "SN109");
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("浙A12345  标准洗车", text(row(done, 0), R.id.item_car));
        assertEquals("¥30.00", text(row(done, 0), R.id.item_money));

        // The row button opens OrderDetailActivity, which shows pay type, state and the added
        // services.
        row(done, 0).findViewById(R.id.item_ok).performClick();
        OrderDetailActivity detail = start(OrderDetailActivity.class, nextStarted());
        assertEquals("SN109", text(detail, R.id.text_order_sn));
        assertEquals("13900000001", text(detail, R.id.text_phone));
        assertEquals("余额", text(detail, R.id.text_pay_type));
        assertEquals("¥30.00", text(detail, R.id.text_money));
        assertEquals("服务已完成", text(detail, R.id.text_car_dec));
        // The second child of each added-service row holds its value: the extra item names and
        // their total, 98.00.
        LinearLayout extra = detail.findViewById(R.id.ll_add_service), total = detail.findViewById(R.id.ll_add_total);
        assertEquals("雨刮片+工时费", ((TextView) extra.getChildAt(1)).getText().toString());
        assertEquals("98.00", ((TextView) total.getChildAt(1)).getText().toString());

        // A plate with no orders shows the empty tip. OrderDetailActivity started without extras
        // finishes at once.
        type(order, R.id.et_content_name, "沪Z99999");
        settle();
        assertTrue(shown(done.findViewById(R.id.tipTextView)));
        assertTrue(start(OrderDetailActivity.class).isFinishing());
    }

    @Test
    public void confirmingStepsAndTheKeyTipBeforeACarCheck() throws Exception {
        signIn("13800000001");
        OrderActivity order = start(OrderActivity.class);
        View working = page(order, true);
        RecyclerView list = working.findViewById(R.id.recyclerView);
        // Six orders are in progress. The first still needs its car checked, and the second is
        // SN102.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("立即验车", text(row(working, 0), R.id.item_ok));
        assertEquals("订单号：SN102", text(row(working, 1), R.id.item_order_sn));

        // The check button first asks whether the key was taken; confirming starts
        // CheckCarActivity with order 101 as a string extra.
        row(working, 0).findViewById(R.id.item_ok).performClick();
        settle();
        assertNotNull(withText(dialog(), "请先确认是否已取钥匙"));
        tap(dialog(), "确认");
        Intent check = nextStarted();
        assertEquals(CheckCarActivity.class.getName(), check.getComponent().getClassName());
        assertEquals("101", check.getStringExtra("orderId"));

        // Confirming SN102's step removes its row (6 to 5), so SN103 moves up. It also sets the
        // order's first receive to finished 1 and send_status to 2.
        row(working, 1).findViewById(R.id.item_ok).performClick();
        settle();
        assertEquals("确认成功", toast());
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("订单号：SN103", text(row(working, 1), R.id.item_order_sn));
        synchronized (backend.state()) {
            Store.Order o = backend.state().order(102);
            assertEquals(1, o.receives.get(0).finished);
            assertEquals(2, o.send_status);
            // Every order is set to state 1, so the next refresh finds none in progress.
            for (Store.Order other : backend.state().orders) other.state = 1;
        }

        // After switching pages, a refresh pull shows the empty tip on the in-progress page.
        order.mViewPager.setCurrentItem(1, false);
        pull(working.findViewById(R.id.refresh_layout), false);
        assertTrue(shown(working.findViewById(R.id.tipTextView)));
        click(order, R.id.base_sub);
        // Searching and then clearing the query leaves the list empty, matching the backend
        // instead of restoring the earlier rows.
        type(order, R.id.et_content_name, "SN");
        type(order, R.id.et_content_name, "");
        settle();
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
