/*
 * Drives the home screen of MainActivity against the test backend. Each test signs in a
 * technician, seeds preferences or backend state, and starts MainActivity. It then checks the shop
 * header, the order-taking switch, the message rows and the dispatch badge. The switch test relies
 * on a toggle reaching both the backend and the locally cached user, and on the switch staying put
 * when the backend is down. Backend state is read here only inside a lock on backend.state().
 */
package com.belsatec.master.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;
import com.belsatec.master.AppConfigs;
import com.belsatec.master.AppTestCase;
import com.belsatec.master.R;
import com.belsatec.master.model.MasterInfoModel;
import com.belsatec.master.utils.SpUtils;
import org.junit.Test;

/** The home tab (OrderFragments on MainActivity), start / pause taking orders, and a code-250 answer. */
public class HomeTabTest extends AppTestCase {

    /**
     * Reads the shown text of a view by id; the view must exist and be a TextView, or the cast
     * throws.
     */
    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsShopTakingStateMessagesAndDispatchBadge() throws Exception {
        signIn("13800000001");
        // Both preference values are in place before MainActivity starts, so the badge shows the
        // stored 2 on the first screen.
        SpUtils sp = SpUtils.getmSpUtils(app);
        sp.put("u_sendOrder", "2");
        sp.put("u_code_1", "1");
        MainActivity main = start(MainActivity.class);

        assertEquals("示例养车(西湖店)", text(main, R.id.text_shop_name));
        assertEquals("开始接单", text(main, R.id.text_open_tip));
        assertTrue(((CheckBox) main.findViewById(R.id.check_open)).isChecked());
        assertTrue(shown(main.findViewById(R.id.text_send_orders)));
        assertEquals("2", text(main, R.id.text_send_orders));
        RecyclerView messages = main.findViewById(R.id.recycler_view);
        assertEquals(2, messages.getAdapter().getItemCount());
        assertNotNull(withText(messages, "订单消息"));
        assertNotNull(withText(messages, "系统消息"));
        // This account gets no startup dialog, unlike 13800000004 in the next test, which is asked
        // for real-name verification.
        assertNull(dialog());

        click(main, R.id.rl_send_order);
        assertStarted(SendOrderActivity.class);
    }

    @Test
    public void unverifiedTechnicianIsAskedForRealName() throws Exception {
        signIn("13800000004");
        MainActivity main = start(MainActivity.class);
        assertEquals("示例养车(滨江店)", text(main, R.id.text_shop_name));
        assertEquals("暂停接单", text(main, R.id.text_open_tip));
        assertEquals("您尚未进行实名认证，请点击“立即认证”键前往实名认证", text(dialog(), R.id.text_t));
        tap(dialog(), "立即认证");
        assertStarted(RealNameActivity.class);
    }

    @Test
    public void pausingAndRestartingTakingOrders() throws Exception {
        signIn("13800000001");
        MainActivity main = start(MainActivity.class);
        CheckBox open = main.findViewById(R.id.check_open);

        // One tap pauses: the switch unchecks and the tip text changes. The paused value 0 is
        // written both to the backend's master record and to the userInfo object cached in
        // preferences.
        click(main, R.id.check_open);
        assertEquals("已暂停接单", toast());
        assertEquals("暂停接单", text(main, R.id.text_open_tip));
        assertFalse(open.isChecked());
        synchronized (backend.state()) {
            assertEquals(0, backend.state().masterByMobile("13800000001").listen_status);
        }
        assertEquals(0, ((MasterInfoModel.MasterBean) SpUtils.getmSpUtils(app).getObjectByInput("userInfo")).getListen_status());

        // With the backend stopped, the second tap fails with a network toast, and the switch and
        // tip keep the paused state instead of flipping back to taking orders.
        backend.stop();
        click(main, R.id.check_open);
        assertEquals("请检查网络配置!", toast());
        assertFalse(open.isChecked());
        assertEquals("暂停接单", text(main, R.id.text_open_tip));
    }

    @Test
    public void unknownTokenSendsTheUserToLogin() throws Exception {
        signIn("13800000001");
        // An unknown header token leads to the expired-login toast and LoginActivity, and clears
        // both the cached userInfo and the stored u_token.
        AppConfigs.HEADER = "expired-token";
        start(MainActivity.class);
        assertEquals("登录已失效，请重新登录", toast());
        assertStarted(LoginActivity.class);
        assertNull(SpUtils.getmSpUtils(app).getObjectByInput("userInfo"));
        assertEquals("", SpUtils.getmSpUtils(app).getValuesByKey("u_token"));
    }
}
