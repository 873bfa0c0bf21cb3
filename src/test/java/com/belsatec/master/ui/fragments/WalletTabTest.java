/*
 * Checks the wallet tab of MainActivity for master 1. In the first test, the tab shows the balance
 * and unsettled amount, caches both in SpUtils, and passes them on to the withdraw and log
 * screens. In the second test, the store's tokens are cleared first, so the tab falls back to the
 * cached total, masks the unsettled amount, clears the stored user and token, and starts
 * LoginActivity.
 */
package com.belsatec.master.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import com.belsatec.master.AppTestCase;
import com.belsatec.master.R;
import com.belsatec.master.ui.activitys.LoginActivity;
import com.belsatec.master.ui.activitys.MainActivity;
import com.belsatec.master.ui.activitys.WalletDedailsActivity;
import com.belsatec.master.ui.activitys.WithDrawActivity;
import com.belsatec.master.utils.SpUtils;
import org.junit.Test;

/** The wallet tab's balance, and the area's lapsed-login (code 250) answer. */
public class WalletTabTest extends AppTestCase {

    @Test
    public void walletTabShowsTheBalanceKeepsItAndPassesItOn() throws Exception {
        signIn("13800000001");
        MainActivity main = start(MainActivity.class);
        tap(main, "钱包");
        assertEquals("130.50", text(main, R.id.user_money));
        assertEquals("30.00", text(main, R.id.text_unfinsh_money));
        assertEquals("130.50", SpUtils.getmSpUtils(app).getValuesByKey("total_data"));
        // The month figure is cached as shown, so the test compares it with the view's text rather
        // than a fixed number.
        assertEquals(text(main, R.id.month_money), SpUtils.getmSpUtils(app).getValuesByKey("salary_data"));

        click(main, R.id.text_with_draw);
        Intent withdraw = nextStarted();
        assertEquals(WithDrawActivity.class.getName(), withdraw.getComponent().getClassName());
        // The balance is passed on as a double extra, 130.5.
        assertEquals(130.5, withdraw.getDoubleExtra("money", 0), 1e-9);
        click(main, R.id.text_unfinsh_money);
        Intent log = nextStarted();
        assertEquals(WalletDedailsActivity.class.getName(), log.getComponent().getClassName());
        // The extra's fallback is true, so reading false shows the click set wallet to false.
        assertEquals(false, log.getBooleanExtra("wallet", true));
    }

    @Test
    public void lapsedLoginShowsTheCachedAmountsThenGoesToLogin() throws Exception {
        signIn("13800000001");
        // A cached total of 66.60 differs from the live 130.50, so the tab is seen to show the
        // cache.
        SpUtils.getmSpUtils(app).put("total_data", "66.60");
        synchronized (backend.state()) {
            backend.state().tokens.clear();
        }
        MainActivity main = start(MainActivity.class);
        tap(main, "钱包");
        assertEquals("66.60", text(main, R.id.user_money));
        // With no valid token, the unsettled amount is masked rather than taken from the cache.
        assertEquals("**.**", text(main, R.id.text_unfinsh_money));
        assertEquals("登录已失效，请重新登录", toast());
        assertNull(SpUtils.getmSpUtils(app).getObjectByInput("userInfo"));
        assertEquals("", SpUtils.getmSpUtils(app).getValuesByKey("u_token"));
        Intent next = nextStarted();
        // Other intents may come first, so they are skipped until LoginActivity; if none is found,
        // the assertion compares against null.
        while (next != null && (next.getComponent() == null
                || !next.getComponent().getClassName().equals(LoginActivity.class.getName()))) next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }
}
