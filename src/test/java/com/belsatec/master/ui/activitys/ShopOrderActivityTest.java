/*
 * Drives the shop order screen as the manager signed in with 13800000002. Tabs are found through
 * each fragment's "index" argument, and rows through the view holders of the laid-out list. The
 * first test narrows the totals by a date range and then by a key cabinet, checking that the
 * in-progress list follows the same filter. The second adds five orders to the stub store to check
 * that paging and a repeated filter both end at 11 rows. The third cancels SN102 and closes SN103
 * through the technician picker, checking the stub store after each action.
 */
package com.belsatec.master.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.belsatec.master.AppTestCase;
import com.belsatec.master.R;
import com.robinhood.ticker.TickerView;
import com.belsatec.stub.Store;
import java.time.LocalDate;
import org.junit.Test;

/** Store statistics for a manager, the store's cancel and close of an order (buttons kept hidden by the adapter). */
public class ShopOrderActivityTest extends AppTestCase {

    /** The list of the tab whose "index" is index (0 in progress, 1 waiting, 2 completed). */
    private RecyclerView tab(ShopOrderActivity shop, int index) {
        // Every fragment in the manager must carry arguments; a fragment without them makes
        // getArguments() null and the lookup throws a NullPointerException before the wanted tab
        // is reached.
        for (Fragment f : shop.getSupportFragmentManager().getFragments())
            if (f.getArguments().getInt("index") == index) return f.getView().findViewById(R.id.recycler_view);
        throw new AssertionError("no tab " + index);
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so each
        // caller scrolls to the position and calls settle() before this.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String ticker(ShopOrderActivity shop, int id) {
        // The totals are TickerView widgets, so they are read through the ticker's own getText
        // rather than a TextView's.
        return ((TickerView) shop.findViewById(id)).getText();
    }

    @Test
    public void managerSeesTotalsByDateAndKeyCabinet() throws Exception {
        signIn("13800000002");
        ShopOrderActivity shop = start(ShopOrderActivity.class);
        RecyclerView working = tab(shop, 0);
        // The in-progress tab starts with six orders for this manager, and SN103 is at the top.
        assertEquals(6, working.getAdapter().getItemCount());
        assertEquals("订单号：SN103", ((TextView) row(working, 0).findViewById(R.id.text_order_sn)).getText().toString());
        // Each row is scrolled into view before its detail is clicked; otherwise row() would get a
        // null holder.
        for (int p = 0; p <= 4; p++) { // opens the orders' details one by one down to SN105
            working.scrollToPosition(p);
            settle();
            row(working, p).findViewById(R.id.text_detail).performClick();
            settle();
        }
        View sn105 = row(working, 4); // in service by 王师傅, nobody has taken the return yet
        assertEquals("订单号：SN105", ((TextView) sn105.findViewById(R.id.text_order_sn)).getText().toString());
        assertTrue(shown(sn105.findViewById(R.id.ll_back)));
        assertEquals("待接单", ((TextView) ((ViewGroup) sn105.findViewById(R.id.ll_back)).getChildAt(1)).getText().toString());

        // The range runs from yesterday to today, giving two days.
        LocalDate today = LocalDate.now(), from = today.minusDays(1);
        click(shop, R.id.start_text_date);
        pickDate(from.getYear(), from.getMonthValue(), from.getDayOfMonth());
        assertEquals("订单统计", text(shop, R.id.text_title));
        assertEquals("8", ticker(shop, R.id.text_total)); // the shop's orders of the dates, all three tabs
        assertEquals("1016.00", ticker(shop, R.id.order_money));

        click(shop, R.id.start_text_date);
        pickDate(today.getYear(), today.getMonthValue(), today.getDayOfMonth());
        assertEquals("今日订单统计", text(shop, R.id.text_title));
        assertEquals("今日订单数", text(shop, R.id.text_total_flag));
        // Narrowing from two days to today alone drops the count from 8 to 5, so three of the
        // shop's orders are dated yesterday.
        assertEquals("5", ticker(shop, R.id.text_total));
        assertEquals("826.00", ticker(shop, R.id.order_real_price));

        click(shop, R.id.text_key);
        // Row 1 of the cabinet picker is A区1号钥匙柜; the second test treats row 0 as the filter
        // already in force.
        pickRow(1);
        assertEquals("A区1号钥匙柜", text(shop, R.id.text_key));
        assertEquals("1", ticker(shop, R.id.text_total));
        assertEquals("30.00", ticker(shop, R.id.order_money));
        // The in-progress list follows the cabinet filter too, dropping from 6 rows to 1.
        assertEquals(1, working.getAdapter().getItemCount());
        View only = row(working, 0);
        assertTrue(((TextView) only.findViewById(R.id.text_info)).getText().toString().contains("钥匙柜：A区1号钥匙柜 3号门"));
        only.findViewById(R.id.text_detail).performClick();
        settle();
        assertTrue(shown(row(working, 0).findViewById(R.id.ll_lin)));

        click(shop, R.id.text_date);
        // This sets the end date to 2020-01-01, before the start date (today), so it is refused
        // with a toast.
        pickDate(2020, 1, 1);
        assertEquals("开始时间不能超过结束时间", toast());
        // LocalDate.toString gives yyyy-MM-dd, so swapping dashes for dots yields the end date's
        // shown form, still today.
        assertEquals(today.toString().replace("-", "."), text(shop, R.id.text_date));
    }

    @Test
    public void repeatingTheSameFilterKeepsThePagesLoaded() throws Exception {
        // The stub's state is edited only while holding its monitor, as every other store access
        // in these tests does.
        synchronized (backend.state()) {
            // The new orders copy SN103's mobile, plate and creation time and use shop 1, with
            // other fields left at their defaults. The test expects them in the in-progress tab,
            // making 6 + 5 = 11.
            Store.Order sn103 = Store.find(backend.state().orders, o -> o.id == 103);
            for (int i = 1; i <= 5; i++) { // 11 orders in progress: two pages
                Store.Order o = new Store.Order();
                o.id = 300 + i;
                o.orders_sn = "SN" + o.id;
                o.shop_id = 1;
                o.mobile = sn103.mobile;
                o.plate_number = sn103.plate_number;
                o.created_at = sn103.created_at;
                backend.state().orders.add(o);
            }
        }
        signIn("13800000002");
        ShopOrderActivity shop = start(ShopOrderActivity.class);
        RecyclerView working = tab(shop, 0);
        // Scrolling to position 9 and pulling on the list's parent loads the remaining rows; all
        // 11 are there afterwards.
        working.scrollToPosition(9);
        settle();
        pull((View) working.getParent(), true);
        assertEquals(11, working.getAdapter().getItemCount());

        click(shop, R.id.text_key); // the same cabinet again: nothing to reload
        pickRow(0);
        working.scrollToPosition(10);
        settle();
        pull((View) working.getParent(), true);
        // Still 11: after the repeated filter the list was neither cut back to a first page nor
        // filled with duplicates.
        assertEquals(11, working.getAdapter().getItemCount());
    }

    @Test
    public void managerCancelsOneOrderAndClosesAnotherWithATechnician() throws Exception {
        signIn("13800000002");
        ShopOrderActivity shop = start(ShopOrderActivity.class);
        RecyclerView working = tab(shop, 0);
        working.scrollToPosition(2);
        settle();
        assertEquals("订单号：SN102", ((TextView) row(working, 2).findViewById(R.id.text_order_sn)).getText().toString());

        // The status button on SN102's row opens a confirm dialog for the cancellation.
        row(working, 2).findViewById(R.id.text_success_status).performClick();
        settle();
        assertNotNull(withText(dialog(), "取消订单会存在退款计算，多用于用户需要取消的情况，是否继续取消该订单？"));
        tap(dialog(), "继续");
        // After the cancel is confirmed, the order leaves the in-progress tab: 6 rows become 5.
        assertEquals(5, working.getAdapter().getItemCount());
        working.scrollToPosition(0);
        settle();
        synchronized (backend.state()) {
            // Order 102 ends in state 3, and user 2's wallet stands at 110.0.
            assertEquals(3, backend.state().order(102).state);
            assertEquals(110.0, backend.state().user(2).wallet, 0.001);
        }

        // With SN102 gone, row 0 is SN103, the order checked in the store at the end.
        row(working, 0).findViewById(R.id.text_order_close).performClick();
        settle();
        assertTrue(((TextView) dialog().findViewById(R.id.tv_technician_name_02)).getText().toString().startsWith("王师傅"));
        tap(dialog(), "确定");
        // Confirming with no technician picked is refused with this toast, so the close dialog is
        // opened again below.
        assertEquals("请选择服务人员", toast());

        row(working, 0).findViewById(R.id.text_order_close).performClick();
        settle();
        View close = dialog();
        // the first slot is picked twice: the second pick replaces the first
        for (String name : new String[] {"王师傅\n(手机号:13800000001)", "赵师傅\n(手机号:13800000003)"}) {
            close.findViewById(R.id.ll_technician_name_01).performClick();
            settle();
            View people = shadowOf(app).getLatestPopupWindow().getContentView();
            // The popup is measured and laid out by hand at 600 by 1000, so its list creates rows
            // for withText to find.
            people.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
            people.layout(0, 0, 600, 1000);
            View person = withText(people, name);
            while (!(person.getParent() instanceof RecyclerView)) person = (View) person.getParent();
            // The climb above stops at the row view directly under the RecyclerView, and that view
            // receives the click.
            person.performClick();
        }
        tap(close, "确定");
        // The close removes SN103 from the tab, taking 5 rows down to 4.
        assertEquals(4, working.getAdapter().getItemCount());
        synchronized (backend.state()) {
            Store.Order o = backend.state().order(103);
            assertEquals(2, o.state);
            // A receive with master_uid 3 (赵师傅, 13800000003) and receive_type 1 shows that the
            // second pick replaced 王师傅.
            assertNotNull(Store.find(o.receives, rc -> rc.master_uid == 3 && rc.receive_type == 1));
        }
    }
}
