/*
 * Exercises master 1's money screens against the stub store: the balance and commission log by
 * month, a withdrawal entry, the withdraw form, the card list, and adding a scanned card. The log
 * is opened with a "wallet" flag and driven through onTimeSelect, as the month picker would. Cards
 * picked or scanned flow back through startForResult and returnResult, and every outcome is
 * checked both on screen and in the store.
 */
package com.belsatec.master.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.belsatec.master.AppTestCase;
import com.belsatec.master.R;
import com.belsatec.master.launch.Screens;
import com.belsatec.stub.Store;
import io.card.payment.CardIOActivity;
import io.card.payment.DataEntryActivity;
import java.util.Calendar;
import java.util.Date;
import org.junit.Test;

/**
 * The balance/commission log, one bill entry, withdraw, pick a card, unbind, add a card.
 */
public class WalletAndBankCardsTest extends AppTestCase {

    /**
     * The month is taken 1-based and Calendar's is 0-based, so March arrives as 3 and is set as 2;
     * the time is fixed at noon.
     */
    private static Date date(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, day, 12, 0, 0);
        return c.getTime();
    }

    /** The shown row of the list whose text_name reads name. */
    private static View row(RecyclerView rows, String name) {
        // Only attached children are searched, so a row that is scrolled away yields null.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View r = rows.getChildAt(i);
            if (name.equals(((TextView) r.findViewById(R.id.text_name)).getText().toString())) return r;
        }
        return null;
    }

    private WalletDedailsActivity log(boolean wallet, Date month) throws InterruptedException {
        WalletDedailsActivity log = start(WalletDedailsActivity.class,
                new Intent(app, WalletDedailsActivity.class).putExtra("wallet", wallet));
        log.onTimeSelect(month, null); // what the month picker's 确认 hands back
        settle();
        return log;
    }

    @Test
    public void balanceLogPagesThroughAMonthAndTellsAnEmptyOne() throws Exception {
        signIn("13800000001");
        synchronized (backend.state()) {
            // Day 1 is a withdrawal of 1, and days 2 to 12 are income of 2 to 12, which sums to
            // 77.
            for (int day = 1; day <= 12; day++) {
                Store.AmountLog l = new Store.AmountLog();
                l.id = backend.state().id();
                l.master_uid = 1;
                l.type = day == 1 ? 1 : 2;
                l.desc = day == 1 ? "提现" : "佣金入账";
                l.modified_amount = day;
                l.created_at = String.format("2020-03-%02d 10:00:00", day);
                backend.state().amount_logs.add(l);
            }
        }
        WalletDedailsActivity log = log(true, date(2020, 3, 20));
        RecyclerView rows = log.findViewById(R.id.recycler_view);
        assertEquals("2020年03月", text(log, R.id.text_mouth));
        assertEquals("提现:¥1.0     收入:¥77.0", text(log, R.id.text_total));
        // The first page holds 10 of the 12 entries, newest first, so the 12th is at the top.
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("2020-03-12 10:00:00", ((TextView) rows.getChildAt(0).findViewById(R.id.text_time)).getText().toString());

        rows.scrollToPosition(9);
        settle();
        Screens.drag(log.findViewById(R.id.swipeRefreshLayout), 0, -600); // pull up at the end: the next page
        settle();
        assertEquals(12, rows.getAdapter().getItemCount());
        rows.scrollToPosition(11);
        settle();
        Screens.drag(log.findViewById(R.id.swipeRefreshLayout), 0, -600); // an empty page 3 keeps the month's totals
        settle();
        assertEquals("提现:¥1.0     收入:¥77.0", text(log, R.id.text_total));

        // April has no entries, so the tip shows, the list empties, and the totals switch to a
        // two-decimal zero form.
        log.onTimeSelect(date(2020, 4, 1), null);
        settle();
        assertTrue(shown(log.findViewById(R.id.text_tip)));
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals("提现:¥0.00     收入:¥0.00", text(log, R.id.text_total));

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // With wallet false the screen becomes the unsettled commission log, and the totals line
        // is hidden.
        WalletDedailsActivity unsettled = log(false, yesterday.getTime());
        assertEquals("未结算佣金明细", text(unsettled, R.id.text_content_name));
        assertFalse(shown(unsettled.findViewById(R.id.text_total)));
        RecyclerView commissions = unsettled.findViewById(R.id.recycler_view);
        assertEquals(2, commissions.getAdapter().getItemCount());
        assertEquals("+24.00", ((TextView) commissions.getChildAt(0).findViewById(R.id.text_price)).getText().toString());
    }

    @Test
    public void withdrawalEntryShowsTheBankItWentTo() throws Exception {
        signIn("13800000001");
        Calendar withdrawn = Calendar.getInstance();
        withdrawn.add(Calendar.DAY_OF_MONTH, -4);
        // The seeded withdrawal four days back is 100.00 to an ICBC card ending 0123.
        WalletDedailsActivity log = log(true, withdrawn.getTime());
        row(log.findViewById(R.id.recycler_view), "提现").performClick();
        Intent entry = nextStarted();
        assertEquals(WalletBagDetailsActivity.class.getName(), entry.getComponent().getClassName());

        WalletBagDetailsActivity bill = start(WalletBagDetailsActivity.class, entry);
        assertEquals("100.00", text(bill, R.id.text_money));
        assertEquals("提现到", text(bill, R.id.text_flag2));
        assertEquals("中国工商银行(0123)", text(bill, R.id.text_2));
    }

    @Test
    public void withdrawsAllTheBalanceButNotMore() throws Exception {
        signIn("13800000001");
        WithDrawActivity w = start(WithDrawActivity.class, new Intent(app, WithDrawActivity.class).putExtra("money", 130.5));
        assertEquals("中国工商银行(6222021234567890123)", text(w, R.id.tv_withdraw_card_shop_name));
        // 200 is above the 130.5 passed in "money", so it is refused.
        type(w, R.id.et_card_withdraw_money, "200");
        click(w, R.id.btn_card_withdraw_next);
        assertEquals("提现金额不能大于账户余额", toast());
        // A lone "." counts as no amount, and neither refusal starts a screen.
        type(w, R.id.et_card_withdraw_money, ".");
        click(w, R.id.btn_card_withdraw_next);
        assertEquals("请输入提现金额!", toast());
        assertNull(nextStarted());

        click(w, R.id.tv_withdraw_all);
        // Withdraw-all copies the balance as passed, 130.5, with no padding to two decimals.
        assertEquals("130.5", text(w, R.id.et_card_withdraw_money));
        click(w, R.id.btn_card_withdraw_next);
        Intent success = nextStarted();
        assertEquals(WithDrawSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("申请提现金额：130.5元", text(start(WithDrawSuccessActivity.class, success), R.id.text_money));
        synchronized (backend.state()) {
            assertEquals(0.0, backend.state().master(1).balance, 1e-9);
            // Two withdrawals for master 1: one already in the store plus this one.
            assertEquals(2, Store.all(backend.state().withdraws, x -> x.master_uid == 1).size());
        }
    }

    @Test
    public void picksTheCardToWithdrawTo() throws Exception {
        signIn("13800000001");
        synchronized (backend.state()) {
            // A second card is added so the picker has two rows; 9102 is its id, used in the final
            // check.
            Store.BankCard c = new Store.BankCard();
            c.id = 9102;
            c.master_uid = 1;
            c.bank_cardnumber = "6228480012345678";
            c.bank_name = "中国农业银行";
            c.card_type_name = "储蓄卡";
            backend.state().bank_cards.add(c);
        }
        WithDrawActivity w = start(WithDrawActivity.class, new Intent(app, WithDrawActivity.class).putExtra("money", 130.5));
        click(w, R.id.rl_card_withdraw_select);
        BankListActivity banks = startForResult(w, BankListActivity.class);
        ListView list = banks.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getCount());
        // The list masks the number, leaving only its last four digits: 6228480012345678 shows as
        // 5678.
        assertEquals("**** **** **** 5678", ((TextView) list.getChildAt(1).findViewById(R.id.text_bank_num)).getText().toString());
        assertNotNull(((ImageView) list.getChildAt(1).findViewById(R.id.image_bank_logo)).getDrawable());
        list.getChildAt(1).findViewById(R.id.ll_bank).performClick();
        // Clicking a card finishes the picker, and returnResult then hands its result to the form.
        assertTrue(banks.isFinishing());

        returnResult(w, banks);
        // The form shows the full number of the picked card.
        assertEquals("中国农业银行(6228480012345678)", text(w, R.id.tv_withdraw_card_shop_name));
        type(w, R.id.et_card_withdraw_money, "30");
        click(w, R.id.btn_card_withdraw_next);
        synchronized (backend.state()) {
            assertEquals(1, Store.all(backend.state().withdraws, x -> x.bank_card_id == 9102 && x.amount == 30).size());
        }
    }

    @Test
    public void swipedRowUnbindsTheCard() throws Exception {
        signIn("13800000001");
        BankListActivity banks = start(BankListActivity.class);
        ListView list = banks.findViewById(R.id.recycler_view);
        View delete = list.getChildAt(0).findViewById(R.id.text_delete);
        // The delete button is hidden until the row is dragged 300 px to the left.
        assertFalse(shown(delete));
        Screens.drag(list.getChildAt(0).findViewById(R.id.ll_bank), -300, 0);
        assertTrue(shown(delete));

        delete.performClick();
        settle();
        assertEquals("解绑成功", toast());
        // After the unbind, the list and the store both hold no card for master 1.
        assertEquals(0, list.getAdapter().getCount());
        synchronized (backend.state()) {
            assertTrue(Store.all(backend.state().bank_cards, c -> c.master_uid == 1).isEmpty());
        }
    }

    private void scan(AddBankActivity add, String number) throws InterruptedException {
        tap(add, "扫描卡号");
        CardIOActivity scan = startForResult(add, CardIOActivity.class);
        // No camera here: card.io falls back to its entry, which (debug_autoAcceptResult) takes a valid number at once.
        DataEntryActivity entry = startForResult(scan, DataEntryActivity.class);
        View label = withText(entry.getWindow().getDecorView(), "卡号");
        ((TextView) ((ViewGroup) label.getParent()).getChildAt(1)).setText(number);
        assertTrue(entry.isFinishing());
        returnResult(scan, entry);
        returnResult(add, scan);
    }

    @Test
    public void addsAScannedCard() throws Exception {
        signIn("13800000001");
        AddBankActivity add = start(AddBankActivity.class);
        type(add, R.id.et_name, "王师傅");
        type(add, R.id.et_num, "622848001234567");
        click(add, R.id.text_next);
        // A typed 15-digit number is refused for being under 16 digits.
        assertEquals("卡号不小于16位", toast());

        // Camera permission is granted before the scan button is tapped.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        scan(add, "378282246310005"); // 15 digits that card.io takes: its spaces don't count
        // A 15-digit number is grouped 4-6-5, and it is still refused.
        assertEquals("3782 822463 10005", text(add, R.id.et_num));
        click(add, R.id.text_next);
        assertEquals("卡号不小于16位", toast());

        scan(add, "6222020012345671");
        // A 16-digit number is grouped in fours, and binding it closes the screen.
        assertEquals("6222 0200 1234 5671", text(add, R.id.et_num));
        click(add, R.id.text_next);
        assertEquals("绑定成功", toast());
        assertTrue(add.isFinishing());
        synchronized (backend.state()) {
            Store.BankCard c = Store.find(backend.state().bank_cards, x -> x.bank_cardnumber.equals("6222020012345671"));
            // The bank name comes from the number, not from anything typed; the owner is the name
            // typed earlier.
            assertEquals("中国工商银行", c.bank_name);
            assertEquals("王师傅", c.owner);
        }
    }
}
