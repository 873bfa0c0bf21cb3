/*
 * Checks the order statistics screen for a range picked through date dialogs. It covers the count,
 * amount and commission for the default range, a wider range, an end date before the start, and a
 * range with no orders.
 */
package com.belsatec.master.ui.activitys;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import com.belsatec.master.AppTestCase;
import com.belsatec.master.R;
import java.time.LocalDate;
import org.junit.Test;

/** Order statistics between two dates. */
public class MyCountActivityTest extends AppTestCase {

    @Test
    public void statisticsFollowTheChosenDates() throws Exception {
        signIn("13800000001");
        MyCountActivity count = start(MyCountActivity.class);
        // Date labels are ISO date text with dashes turned into dots; the default start is today.
        LocalDate today = LocalDate.now();
        String label = today.toString().replace("-", ".");
        assertEquals(label, text(count, R.id.tv_start_date));
        assertEquals("3", text(count, R.id.tv_order_count));
        assertEquals("448.00", text(count, R.id.tv_order_price));
        assertEquals("0.00", text(count, R.id.tv_total_commission));

        // Moving the start back two days raises the count from 3 to 7 and lists 7 rows. The amount
        // goes from 448.00 to 668.00, and commission from 0.00 to 36.00.
        LocalDate from = today.minusDays(2);
        click(count, R.id.tv_start_date);
        pickDate(from.getYear(), from.getMonthValue(), from.getDayOfMonth());
        assertEquals(from.toString().replace("-", "."), text(count, R.id.tv_start_date));
        assertEquals("7", text(count, R.id.tv_order_count));
        assertEquals("668.00", text(count, R.id.tv_order_price));
        assertEquals("36.00", text(count, R.id.tv_total_commission));
        assertEquals(7, ((RecyclerView) count.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // An end date before the start is refused with a toast, and the end label keeps today.
        click(count, R.id.tv_end_date);
        pickDate(2020, 1, 1);
        assertEquals("开始时间不能超过结束时间", toast());
        assertEquals(label, text(count, R.id.tv_end_date));

        click(count, R.id.tv_start_date); // a range without orders lists none
        pickDate(2019, 1, 1);
        click(count, R.id.tv_end_date);
        pickDate(2019, 1, 2);
        assertEquals(0, ((RecyclerView) count.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
