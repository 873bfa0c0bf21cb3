/*
 * Imitates what the app does when an order's tracking starts or stops: track sets the static
 * Constants fields and the matching SharedPreferences keys, then broadcasts main_amap_track. The
 * test checks the toast, the banner on the main screen and the info text of the three home-tab map
 * screens. It also reads order 101's terminal and track ids from the backend store. mapInfo clicks
 * a tile, takes the intent the click started, starts that activity by its class and reads its
 * text_track_info, so each call opens a fresh map screen reflecting the current state.
 */
package com.belsatec.master.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import com.belsatec.master.AppTestCase;
import com.belsatec.master.R;
import com.belsatec.master.ui.activitys.MainActivity;
import com.belsatec.master.utils.SPUtils2;
import com.belsatec.stub.Store;
import org.junit.Test;

/** Route reporting while serving and the own location, the three map screens of the home tab. */
public class TrackAndMapsTest extends AppTestCase {

    /** What the app does when an order starts (or ends): set the track state and tell main. */
    private void track(String orderId, boolean runs) throws InterruptedException {
        // The in-memory fields and the stored keys get the same three values before the broadcast,
        // so whichever the receiver reads, it sees one state; settle() after the broadcast lets
        // the asserts below see what the broadcast caused.
        Constants.TERMINAL_NAME = orderId;
        Constants.TERMINAL_RUNS = runs;
        Constants.ADDTRACK_ADDS = runs;
        SPUtils2.saveString(app, "amap_name", orderId);
        SPUtils2.saveBoolean(app, "amap_runs", runs);
        SPUtils2.saveBoolean(app, "amap_adds", runs);
        app.sendBroadcast(new Intent("main_amap_track"));
        settle();
    }

    private String mapInfo(MainActivity main, int tile) throws InterruptedException {
        click(main, tile);
        // The tile click only records an intent; starting it here is what actually runs the map
        // screen.
        Intent next = nextStarted();
        Activity map = start(classOf(next), next);
        return text(map, R.id.text_track_info);
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> classOf(Intent intent) {
        try {
            // The target class is resolved by name from the intent's component, and a missing
            // class becomes an AssertionError so the test fails instead of throwing a checked
            // exception.
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void serviceReportsTheRouteAndTheMapsShowIt() throws Exception {
        signIn("13800000001");
        placeAt(30.2741, 120.1551);
        MainActivity main = start(MainActivity.class);
        assertEquals("暂无轨迹记录", mapInfo(main, R.id.tv_home_map1));

        // An empty order id becomes an empty terminal name, and the expected toast is the
        // parameter error for that case.
        track("", true);
        assertEquals("网络请求失败，参数错误：终端名称为空", toast());

        track("101", true);
        assertEquals("正在上报轨迹", toast());
        assertEquals("正在上报轨迹", text(main, R.id.tv_main_map0));
        String tid;
        String trid;
        // The store is read while holding its lock, the same object every test synchronizes on;
        // tid and trid2 are copied out and trid1 must still be empty at this point.
        synchronized (backend.state()) {
            Store.Order o = Store.find(backend.state().orders, x -> x.id == 101);
            tid = o.tid;
            trid = o.trid2;
            assertEquals("", o.trid1);
        }
        assertFalse(tid.isEmpty() || trid.isEmpty());
        // Each tile's text embeds the ids just read from the store, so these asserts tie the
        // screens to the backend state.
        assertEquals("轨迹服务：正在上报轨迹（订单 101）\n终端ID：" + tid, mapInfo(main, R.id.tv_home_map0));
        assertEquals("订单 101：终端ID " + tid + "，轨迹ID " + trid + "（正在上报）", mapInfo(main, R.id.tv_home_map1));
        assertEquals("当前位置：30.2741，120.1551\n正在上报订单 101 的轨迹", mapInfo(main, R.id.tv_home_map2));

        // Stopping the order hides the main banner, and the history map then marks order 101 as
        // finished.
        track("101", false);
        assertEquals("停止上报轨迹", toast());
        assertFalse(shown(main.findViewById(R.id.tv_main_map0)));
        assertTrue(mapInfo(main, R.id.tv_home_map1).endsWith("（已结束）"));
    }
}
