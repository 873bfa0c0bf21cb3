/*
 * Covers the shop manager's invite code on the mine tab and the settlement screens reached from
 * it, all as the user 13800000002. Each test opens InviteListActivity, directly or from
 * MainActivity, then follows one link: totals in detail, withdrawal records, the orders of one
 * day, or a withdrawal application. Each link is followed by taking the next started intent and
 * starting that activity by hand. Amounts are checked against the stub data, and the application
 * is checked in the stub store's shop_withdraws.
 */
package com.belsatec.master.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.belsatec.master.AppTestCase;
import com.belsatec.master.R;
import com.belsatec.master.launch.Screens;
import com.belsatec.stub.Store;
import org.junit.Test;

/** The invite code, and the shop manager's settlement: summary, detail, withdrawals, one day, apply. */
public class ShopSettlementTest extends AppTestCase {

    /**
     * A row is scrolled to and settled before it is read, since its holder is null until it is
     * laid out.
     */
    private String cell(RecyclerView rows, int row, int id) throws InterruptedException {
        rows.scrollToPosition(row);
        settle();
        return ((TextView) rows.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    private InviteListActivity summary() throws InterruptedException {
        signIn("13800000002");
        return start(InviteListActivity.class);
    }

    @Test
    public void mineTabShowsTheInviteCodeAndOpensTheSettlementSummary() throws Exception {
        signIn("13800000002");
        MainActivity main = start(MainActivity.class);
        Screens.find(main.getWindow().getDecorView(), "我的").performClick();
        settle();
        assertEquals("邀请码:10002", text(main, R.id.tv_invite_code));
        click(main, R.id.text_with_draw);
        // Clicking here may start other intents first, so they are taken and skipped until one
        // names InviteListActivity; if none is left, open is null.
        Intent open = nextStarted();
        while (open != null && (open.getComponent() == null
                || !open.getComponent().getClassName().equals(InviteListActivity.class.getName()))) open = nextStarted();

        InviteListActivity list = start(InviteListActivity.class, open);
        assertEquals("548.00", text(list, R.id.tv_invite_top0));
        assertEquals("423.20", text(list, R.id.tv_invite_top1));
        assertEquals("20.00", text(list, R.id.tv_invite_top2));
        assertEquals("50.00", text(list, R.id.tv_invite_top3));
        // 493.20 is the sum of the three cells above: 423.20 + 20.00 + 50.00.
        assertEquals("493.20", text(list, R.id.tv_invite_bot4));
        RecyclerView rows = list.findViewById(R.id.recycler_view1);
        assertEquals(3, rows.getAdapter().getItemCount());
        // The first day row's amount, 115.20, matches SN109's amount on that day's order screen.
        assertEquals("115.20", cell(rows, 0, R.id.tv_invite_top4));
        // With all three rows loaded, the footer reads as finished.
        assertEquals("加载完成", text(list, R.id.tv_invite_more));
    }

    @Test
    public void settlementDetailListsTheDays() throws Exception {
        click(summary(), R.id.tv_invite_top0);
        InviteList1Activity detail = start(InviteList1Activity.class, nextStarted());
        assertEquals("548.00", text(detail, R.id.tv_invite_bot2));
        RecyclerView rows = detail.findViewById(R.id.recycler_view1);
        assertEquals(3, rows.getAdapter().getItemCount());
        // The detail total (548.00) repeats the summary's first cell; the third day there is
        // 324.00.
        assertEquals("324.00", cell(rows, 2, R.id.tv_invite_top4));
    }

    @Test
    public void withdrawalRecordsShowTheirState() throws Exception {
        click(summary(), R.id.tv_invite_top3);
        InviteList2Activity records = start(InviteList2Activity.class, nextStarted());
        // The records total 70.00, which equals the summary's 20.00 + 50.00.
        assertEquals("70.00", text(records, R.id.tv_invite_bot1));
        RecyclerView rows = records.findViewById(R.id.recycler_view1);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("申请中", cell(rows, 0, R.id.tv_invite_top5));
        assertEquals("已打款", cell(rows, 1, R.id.tv_invite_top5));
    }

    @Test
    public void aDayRowListsThatDaysOrders() throws Exception {
        InviteListActivity list = summary();
        RecyclerView days = list.findViewById(R.id.recycler_view1);
        String day = cell(days, 0, R.id.tv_invite_top0);
        // Child 0 is row 0 only because cell() has just scrolled the list to the top.
        days.getChildAt(0).performClick();
        Intent open = nextStarted();
        assertEquals(day, open.getStringExtra("date"));

        InviteList3Activity orders = start(InviteList3Activity.class, open);
        RecyclerView rows = orders.findViewById(R.id.recycler_view1);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("SN109", cell(rows, 0, R.id.tv_invite_top1));
        assertEquals("115.20", cell(rows, 0, R.id.tv_invite_top6));
    }

    @Test
    public void appliesForAShopWithdrawal() throws Exception {
        InviteListActivity list = summary();
        click(list, R.id.base_sub);
        InvitePaysActivity pay = start(InvitePaysActivity.class, nextStarted());
        // The limit in the hint equals the summary's 423.20.
        assertEquals("最多可提现423.20元", ((TextView) pay.findViewById(R.id.et_invite_nums)).getHint().toString());
        type(pay, R.id.et_invite_bank, "中国建设银行");
        type(pay, R.id.et_invite_subs, "杭州文三路支行");
        click(pay, R.id.tv_invite_pays);
        // With the card number empty, the toast repeats that field's hint and no screen is
        // started.
        assertEquals(((TextView) pay.findViewById(R.id.et_invite_mobi)).getHint().toString(), toast());
        assertNull(nextStarted());

        type(pay, R.id.et_invite_mobi, "6217001234567890");
        type(pay, R.id.et_invite_name, "李店长");
        type(pay, R.id.et_invite_nums, "100");
        click(pay, R.id.tv_invite_pays);
        assertEquals("提现申请已提交，请等待审核", toast());
        // A successful application opens the withdrawal records screen.
        assertEquals(InviteList2Activity.class.getName(), nextStarted().getComponent().getClassName());
        synchronized (backend.state()) {
            // The new record is found by its card number; the amount typed as "100" is stored as
            // 100.0.
            Store.ShopWithdraw w = Store.find(backend.state().shop_withdraws, x -> x.bank_num.equals("6217001234567890"));
            assertEquals(100.0, w.withdraw_amount, 1e-9);
            assertEquals("杭州文三路支行", w.sub_bank);
        }
    }
}
