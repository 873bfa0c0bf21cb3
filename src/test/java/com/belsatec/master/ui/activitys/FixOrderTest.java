/*
 * Covers three repair screens and one failed request. Item rows are filled directly in linear_root
 * and the totals are checked as price times quantity plus labour fee. For an order with saved
 * items, the fee may not drop below its saved value, and a fee of "." counts as none. Submitting
 * an order in service stores its items and payment amount. The add-on variant returns its names
 * and total to the new-order screen, and the repair history searches by plate with a 7-character
 * minimum. An unknown token in AppConfigs.HEADER leads to the session-expired toast, the login
 * screen and removal of the stored user info.
 */
package com.belsatec.master.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.belsatec.master.AppConfigs;
import com.belsatec.master.AppTestCase;
import com.belsatec.master.R;
import com.belsatec.master.utils.SpUtils;
import com.belsatec.stub.Store;
import java.util.ArrayList;
import org.junit.Test;

/** Extra repair items, add-on items of a new order, repair history; a code-250 answer. */
public class FixOrderTest extends AppTestCase {

    /** Fills item row i (name, price, quantity) of a FixOrderActivity(2) screen. */
    private void row(Activity a, int i, String name, String price, String num) {
        // Rows are the children of linear_root in order; ll_add_project appends the next one, so
        // row i exists only after enough clicks.
        View row = ((LinearLayout) a.findViewById(R.id.linear_root)).getChildAt(i);
        ((TextView) row.findViewById(R.id.edit_name)).setText(name);
        ((TextView) row.findViewById(R.id.edit_price)).setText(price);
        ((TextView) row.findViewById(R.id.edit_num)).setText(num);
    }

    @Test
    public void extraItemsAreTotalledAndSavedAndHistoryShown() throws Exception {
        signIn("13800000001");
        // order 104 already has items and a labour fee of 50: the fee may not go lower
        FixOrderActivity saved = start(FixOrderActivity.class,
                new Intent(app, FixOrderActivity.class).putExtra("order_id", "5004").putExtra("car_num", "沪A11111"));
        // Opening order 5004 fills the rows from its saved items and shows their total of 95.0.
        View first = ((LinearLayout) saved.findViewById(R.id.linear_root)).getChildAt(0);
        assertEquals("机油滤清器", ((TextView) first.findViewById(R.id.edit_name)).getText().toString());
        assertEquals("95.0", text(saved, R.id.text_money_pre));
        // A fee of 40 is below the saved 50, so it is refused and the field is reset to 50.00; "."
        // is then refused as no fee at all.
        type(saved, R.id.edit_free, "40");
        saved.onSubmit(null);
        assertEquals("工时费不能低于：50.00", toast());
        assertEquals("50.00", text(saved, R.id.edit_free));
        type(saved, R.id.edit_free, ".");
        saved.onSubmit(null);
        assertEquals("请输入工时费", toast());

        // order 103 (in service, no items yet): two rows and a fee
        FixOrderActivity fix = start(FixOrderActivity.class,
                new Intent(app, FixOrderActivity.class).putExtra("order_id", "5003").putExtra("car_num", "浙A67890"));
        row(fix, 0, "火花塞", "35", "4");
        click(fix, R.id.ll_add_project);
        row(fix, 1, "空气滤芯", "55", "1");
        type(fix, R.id.edit_free, "60");
        // The total is 35 * 4 + 55 * 1 + 60 = 140 + 55 + 60 = 255.0.
        assertEquals("255.0", text(fix, R.id.text_money_pre));

        // from the title button: the plate's past repairs; a short plate is refused
        click(fix, R.id.base_sub);
        // The title button only records an intent; starting it opens the history for this plate.
        FixHistoryActivity history = start(FixHistoryActivity.class, nextStarted());
        RecyclerView list = history.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        ArrayList<View> found = new ArrayList<>();
        // Both searches append to the same list, so a size of 2 means one match for each text.
        list.findViewsWithText(found, "SN112", View.FIND_VIEWS_WITH_TEXT);
        list.findViewsWithText(found, "刹车片(前)", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(2, found.size());
        // The six characters of this plate are fewer than 7 and are refused; the seven-character
        // plate has no past repairs, so the list empties.
        type(history, R.id.edit_car_num, "浙A678");
        history.onSimmit(null);
        assertEquals("车牌号至少7位", toast());
        type(history, R.id.edit_car_num, "浙C88888");
        history.onSimmit(null);
        settle();
        assertEquals(0, list.getAdapter().getItemCount());

        // A successful save finishes the screen with result code 100, and the stored payment
        // amount matches the 255 total shown.
        fix.onSubmit(null);
        settle();
        assertTrue(fix.isFinishing());
        assertEquals(100, shadowOf(fix).getResultCode());
        synchronized (backend.state()) {
            Store.Order o = backend.state().order(103);
            assertEquals(3, o.items.size());
            assertEquals("空气滤芯", o.items.get(1).title);
            assertEquals(255.0, backend.state().payment(o.sub_pay_id).amount, 0.001);
        }
    }

    @Test
    public void addOnItemsGoBackToTheNewOrder() throws Exception {
        signIn("13800000001");
        OpenOrder2Activity open = start(OpenOrder2Activity.class);
        click(open, R.id.ll_open_subs);
        FixOrderActivity2 subs = startForResult(open, FixOrderActivity2.class);
        // Only the first row's name is set, so validation stops at its missing unit price.
        type(subs, R.id.edit_name, "雨刮片");
        subs.onSubmit(null);
        assertEquals("请输入第1个项目单价", toast());
        row(subs, 0, "雨刮片", "68", "1");
        click(subs, R.id.ll_add_project);
        row(subs, 1, "玻璃水", "10", "2");
        type(subs, R.id.edit_free, "20");
        // The total is 68 * 1 + 10 * 2 + 20 = 108.0.
        assertEquals("108.0", text(subs, R.id.text_money_pre));
        subs.onSubmit(null);
        assertTrue(subs.isFinishing());
        returnResult(open, subs);
        // The new-order screen joins the item names with "+" and shows the total with two
        // decimals.
        assertEquals("雨刮片+玻璃水", text(open, R.id.tv_open_subs));
        assertEquals("¥108.00", text(open, R.id.tv_open_coin));
    }

    @Test
    public void unknownTokenSendsTheUserToLogin() throws Exception {
        signIn("13800000001");
        // An unrecognized header makes the request fail as the code-250 case: a toast, the login
        // screen, and no stored userInfo.
        AppConfigs.HEADER = "expired-token";
        start(FixHistoryActivity.class, new Intent(app, FixHistoryActivity.class).putExtra("car_num", "浙A67890"));
        assertEquals("登录已失效，请重新登录", toast());
        assertStarted(LoginActivity.class);
        assertNull(SpUtils.getmSpUtils(app).getObjectByInput("userInfo"));
    }
}
