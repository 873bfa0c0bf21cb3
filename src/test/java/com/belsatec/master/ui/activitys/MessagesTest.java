/*
 * Exercises push handling and the message screens. Pushes are simulated as JPush broadcasts
 * carrying a JSON extra. The tests check what pushes leave on the home screen (message row counts,
 * dispatch badge, sound players created, vibration) and where opening a notification leads. Other
 * tests cover the cap on order messages kept in preferences, the system notice list and its
 * paging, and the ratings screen with search and a local reply. Every test runs on a 360x640dp
 * xhdpi screen, set by the class's Robolectric qualifiers.
 */
package com.belsatec.master.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;
import com.belsatec.master.AppTestCase;
import com.belsatec.master.R;
import com.belsatec.master.launch.AppIdle;
import com.belsatec.master.launch.Screens;
import com.belsatec.master.model.JPOrderMessage;
import com.belsatec.master.utils.SpUtils;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Push notices, order messages, system notices, customer reviews. */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MessagesTest extends AppTestCase {

    /** Sends a push the way the JPush service does: a broadcast with its action and extras. */
    private void push(String action, String extra) throws InterruptedException {
        // The action is the JPush intent prefix plus the given suffix, such as
        // NOTIFICATION_RECEIVED. A null extra sends no payload, as the opened-notification pushes
        // below do. The method settles before returning, so the caller asserts on the handled
        // broadcast.
        Intent intent = new Intent("cn.jpush.android.intent." + action);
        if (extra != null) intent.putExtra("cn.jpush.android.EXTRA", extra);
        app.sendBroadcast(intent);
        settle();
    }

    private View find(Activity a, String text) {
        return Screens.find(a.getWindow().getDecorView(), text);
    }

    /**
     * Returns the count badge of the row showing title: its text when shown, and "" when hidden.
     * The title must be on screen, because find returns null otherwise and the findViewById call
     * on it throws.
     */
    private String rowTotal(Activity a, String title) {
        View row = find(a, title);
        TextView total = row.findViewById(R.id.item_msg_total);
        return shown(total) ? total.getText().toString() : "";
    }

    @Test
    public void pushesAlertAsSetCountOnHomeAndOpenTheirScreens() throws Exception {
        signIn("13800000001");
        SettingsActivity settings = start(SettingsActivity.class);
        // Turning the sound option on makes each received push create a media player, which the
        // create listener below records.
        click(settings, R.id.check_box_yy);
        // the sound is a new player each time (it cannot start here: closing the sound file needs java.io opened)
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        MainActivity main = start(MainActivity.class);
        // No order-message row exists before the first push.
        assertNull(find(main, "订单消息"));

        // Three pushes arrive: a full order, a code-1 push whose data is plain text, and a code 4
        // with no data. Each creates a player. The two code-1 pushes both count toward the order
        // row's 2, and the badge reads 1.
        push("NOTIFICATION_RECEIVED", "{\"code\":1,\"data\":{\"carNum\":\"浙A12345\",\"content\":\"新订单SN201\","
                + "\"keyInfo\":\"A区1号钥匙柜\",\"project_name\":\"标准洗车\",\"time\":\"2026-01-05 09:00:00\"}}");
        push("NOTIFICATION_RECEIVED", "{\"code\":\"1\",\"data\":\"不是订单\"}");
        push("NOTIFICATION_RECEIVED", "{\"code\":4}");
        AppIdle.advance(0.1);
        assertEquals("2", rowTotal(main, "订单消息"));
        assertEquals("1", text(main, R.id.text_send_orders));
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        // No vibration yet, because u_push_zd is not set until later in the test.
        assertEquals(0, shadowOf(vibrator).getMilliseconds());
        assertEquals(3, players.size());

        find(main, "订单消息").performClick();
        // The order-message row opens MainFragmentMsgActivity with type 0. The text-only message
        // shows a placeholder, the full one shows its cabinet and plate, and viewing them resets
        // u_code_1 to 0.
        Intent next = nextStarted();
        assertEquals(0, next.getIntExtra("type", -1));
        MainFragmentMsgActivity orders = start(MainFragmentMsgActivity.class, next);
        assertEquals("订单内容无法展示", ((TextView) find(orders, "订单内容无法展示")).getText().toString());
        assertNotNull(find(orders, "钥匙柜：A区1号钥匙柜"));
        assertNotNull(find(orders, "车牌号: 浙A12345"));
        assertEquals("0", SpUtils.getmSpUtils(app).getValuesByKey("u_code_1"));

        // Opening a notification after an order push brings MainActivity back up.
        push("NOTIFICATION_OPENED", null);
        assertStarted(MainActivity.class);
        // With u_push_zd set to 1, the code-2 push vibrates for 1000 ms and still creates a fourth
        // player. Opening it starts ACTION_VIEW on the push's url.
        SpUtils.getmSpUtils(app).put("u_push_zd", "1");
        push("NOTIFICATION_RECEIVED", "{\"code\":2,\"url\":\"https://notice.example/5\"}");
        assertEquals(1000, shadowOf(vibrator).getMilliseconds());
        assertEquals(4, players.size());
        push("NOTIFICATION_OPENED", null);
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://notice.example/5", view.getDataString());
    }

    @Test
    public void orderMessagesKeepTheNewestThirty() throws Exception {
        signIn("13800000001");
        List<JPOrderMessage> stored = new ArrayList<>();
        // Thirty-one messages are stored and a thirty-second is pushed. The oldest, SN1, is
        // dropped, so 31 entries remain, from SN2 to SN32, with the new one last.
        for (int i = 1; i <= 31; i++) {
            JPOrderMessage m = new JPOrderMessage();
            m.setContent("新订单SN" + i);
            stored.add(m);
        }
        SpUtils.getmSpUtils(app).putObjectByInput("jp_order_message", stored);
        push("NOTIFICATION_RECEIVED", "{\"code\":1,\"data\":{\"content\":\"新订单SN32\"}}");
        @SuppressWarnings("unchecked")
        List<JPOrderMessage> kept = (List<JPOrderMessage>) SpUtils.getmSpUtils(app).getObjectByInput("jp_order_message");
        assertEquals(31, kept.size());
        assertEquals("新订单SN2", kept.get(0).getContent());
        assertEquals("新订单SN31", kept.get(29).getContent());
        assertEquals("新订单SN32", kept.get(30).getContent());
    }

    @Test
    public void systemNoticeListOpensItsText() throws Exception {
        signIn("13800000001");
        // Type 1 opens the system notice list, titled 系统消息.
        MainFragmentMsgActivity msgs = start(MainFragmentMsgActivity.class,
                new Intent(app, MainFragmentMsgActivity.class).putExtra("type", 1));
        assertEquals("系统消息", text(msgs, R.id.text_content_name));
        // Opening a notice shows its text in the scroll view in place of the list, and back shows
        // the refresh list again.
        openNotice(msgs, "五一假期排班通知");
        assertTrue(shown(msgs.findViewById(R.id.scroll_view)));
        assertEquals("五一假期期间门店营业时间为8:00-20:00，请各位师傅合理安排接单。", text(msgs, R.id.text_detail));
        msgs.onBackPressed();
        assertTrue(shown(msgs.findViewById(R.id.refresh_layout)));

        // The first notice in the backend list loses its content. Opening the second listed title
        // then shows a parse-error toast instead of any text.
        synchronized (backend.state()) {
            backend.state().notices.get(0).content = null;
        }
        openNotice(msgs, "平台服务规范更新");
        assertEquals("解析异常", toast());

        pull(msgs.findViewById(R.id.refresh_layout), true); // page 2 is empty and replaces the list
        AppIdle.advance(0.1);
        // After the empty page, the empty tip is shown and the earlier notice is gone.
        assertTrue(shown(msgs.findViewById(R.id.text_tip)));
        assertNull(find(msgs, "五一假期排班通知"));
    }

    @Test
    public void reviewsShowScoresCountSearchAndLocalReply() throws Exception {
        signIn("13800000001");
        CarUserPActivity reviews = start(CarUserPActivity.class);
        // This technician has three ratings, one of them shown as 4 points.
        assertEquals("评价数：3", text(reviews, R.id.text_total));
        assertNotNull(find(reviews, "4分"));

        // Searching 按时 hides a comment that does not contain it.
        click(reviews, R.id.base_sub);
        type(reviews, R.id.et_content_name, "按时");
        settle();
        assertNull(find(reviews, "师傅很专业，洗得很干净"));
        // The reply editor refuses empty text with an at-least-one-character toast. With text, the
        // reply appears under the comment, and the count stays at 3.
        find(reviews, "回复").performClick();
        settle();
        View editor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.find(editor, "确定").performClick();
        assertEquals("至少输入1个字", toast());
        ((TextView) Screens.find(editor, "edit")).setText("谢谢您的好评");
        Screens.find(editor, "确定").performClick();
        settle();
        assertNotNull(find(reviews, "我的回复：谢谢您的好评"));
        assertEquals("评价数：3", text(reviews, R.id.text_total));

        // Type 2 lists the same technician's ratings, so the empty tip stays hidden.
        MainFragmentMsgActivity prises = start(MainFragmentMsgActivity.class,
                new Intent(app, MainFragmentMsgActivity.class).putExtra("type", 2));
        assertNotNull(find(prises, "态度很好，下次还找王师傅"));
        assertFalse(shown(prises.findViewById(R.id.text_tip)));

        // Signing in as the second technician shows count 0 and the empty tip.
        signIn("13800000004");
        reviews = start(CarUserPActivity.class);
        assertEquals("评价数：0", text(reviews, R.id.text_total));
        assertTrue(shown(reviews.findViewById(R.id.text_tip)));
    }

    /**
     * Clicks the text_ok view that shares a parent with the title, then settles.
     */
    private void openNotice(Activity a, String title) throws InterruptedException {
        ((View) find(a, title).getParent()).findViewById(R.id.text_ok).performClick();
        settle();
    }
}
