/*
 * Grabs a dispatched order flagged as an alert. It checks that the u_sendOrder flag is cleared on
 * opening, that the first card shows title, service and owner note, and that grabbing first asks
 * with the due time. Cancelling leaves the backend untouched; continuing assigns the order and
 * opens my orders.
 */
package com.belsatec.master.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.belsatec.master.AppTestCase;
import com.belsatec.master.R;
import com.belsatec.master.utils.SpUtils;
import com.belsatec.stub.Store;
import org.junit.Test;

/** Grab a dispatched order. */
public class SendOrderActivityTest extends AppTestCase {

    @Test
    public void grabbingAnAlertOrderAsksFirstThenOpensMyOrders() throws Exception {
        signIn("13800000001");
        String due;
        synchronized (backend.state()) {
            // Setting alert to 1 on order 107 makes grabbing ask for confirmation. Its
            // success_time is kept for the expected dialog text.
            Store.Order o = backend.state().order(107);
            o.alert = 1;
            due = o.success_time;
        }
        SpUtils.getmSpUtils(app).put("u_sendOrder", "1");
        SendOrderActivity send = start(SendOrderActivity.class);
        // Opening the screen resets the stored u_sendOrder flag to an empty string.
        assertEquals("", SpUtils.getmSpUtils(app).getValuesByKey("u_sendOrder"));

        RecyclerView list = send.findViewById(R.id.recycler_view);
        View first = list.getChildAt(0);
        assertEquals("技师服务单", ((android.widget.TextView) first.findViewById(R.id.text_title)).getText().toString());
        assertNotNull(withText(first, "服务项目：小保养"));
        assertNotNull(withText(first, "车主备注：顺便检查一下空调"));

        first.findViewById(R.id.master_ok).performClick();
        settle();
        // The question shows the due time kept above, then a line break and the question.
        assertNotNull(withText(dialog(), "预计" + due + "\n完成,是否继续接单?"));
        tap(dialog(), "取消");
        // Cancelling starts no screen, and the backend send_status of 107 stays at 2.
        assertNull(nextStarted());
        synchronized (backend.state()) {
            assertEquals(2, backend.state().order(107).send_status);
        }

        first.findViewById(R.id.master_ok).performClick();
        settle();
        tap(dialog(), "继续");
        assertStarted(OrderActivity.class);
        assertTrue(send.isFinishing());
        synchronized (backend.state()) {
            Store.Order o = backend.state().order(107);
            // Continuing sets send_status to 0 and adds a receive record for master 1 with
            // receive_type 2.
            assertEquals(0, o.send_status);
            assertEquals(1, o.receives.get(0).master_uid);
            assertEquals(2, o.receives.get(0).receive_type);
        }
    }
}
