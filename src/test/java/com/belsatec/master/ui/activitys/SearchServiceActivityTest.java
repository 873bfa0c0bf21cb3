/*
 * Searches one car's service history. It checks the empty-plate message, a search over a two-day
 * range ending today that lists three records with their time and balance, and a plate with no
 * records that empties the list and toasts.
 */
package com.belsatec.master.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import com.belsatec.master.AppTestCase;
import com.belsatec.master.R;
import java.time.LocalDate;
import org.junit.Test;

/** Search a car's service history by plate and dates. */
public class SearchServiceActivityTest extends AppTestCase {

    @Test
    public void historyOfAPlateBetweenTwoDates() throws Exception {
        signIn("13800000001");
        SearchServiceActivity search = start(SearchServiceActivity.class);
        // Searching with no plate typed is refused before any request.
        click(search, R.id.iv_search);
        assertEquals("请输入车牌号", toast());

        // The range starts two days before today, so the test depends on the current date rather
        // than fixed dates.
        LocalDate today = LocalDate.now(), from = today.minusDays(2);
        type(search, R.id.et_car_no, "浙A12345");
        click(search, R.id.tv_start_date);
        pickDate(from.getYear(), from.getMonthValue(), from.getDayOfMonth());
        click(search, R.id.tv_end_date);
        pickDate(today.getYear(), today.getMonthValue(), today.getDayOfMonth());
        click(search, R.id.iv_search);
        RecyclerView list = search.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        // LocalDate prints as year-month-day, so the expected time label is today's ISO date
        // followed by 08:30:00.
        assertNotNull(withText(list, "时间:" + today + " 08:30:00"));
        assertNotNull(withText(list, "余额:500.00"));

        type(search, R.id.et_car_no, "沪Z99999");
        click(search, R.id.iv_search);
        assertEquals("暂无记录", toast());
        // The empty result also clears the three rows from the earlier search.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
