/*
 * Tests the key cabinet screens and the key hand-back dialog against the test backend.
 * KeyCodeActivity is started in pick mode or store mode for one order, and its confirm button
 * changes the order's access_state. In the hand-back test, the in-progress order list is located
 * by adapter type and scrolled row by row to reach an order. A code typed into the dialog either
 * completes the order or is cleared. Backend records are read only under the backend.state() lock.
 */
package com.belsatec.master.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import com.belsatec.master.AppTestCase;
import com.belsatec.master.R;
import com.belsatec.master.adapter.OrdersSuccessAdapter;
import com.belsatec.master.launch.Screens;
import com.belsatec.stub.Store;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Store or pick a key at a key cabinet, hand the key back with the owner's code. */
public class KeyCabinetTest extends AppTestCase {

    /**
     * Looks an order up by id in the backend's order list; callers hold the backend.state() lock
     * around it, because that list is the backend's live state.
     */
    private Store.Order order(int id) {
        return Store.find(backend.state().orders, o -> o.id == id);
    }

    /**
     * Starts KeyCodeActivity for one order: save true opens store-key mode, where the button reads
     * 确认存钥, and false opens pick-key mode. The order id goes in as a string extra.
     */
    private KeyCodeActivity keyCode(boolean save, String orderId) throws InterruptedException {
        return start(KeyCodeActivity.class, new Intent(app, KeyCodeActivity.class)
                .putExtra(KeyCodeActivity.ISSAVE, save).putExtra("orderId", orderId));
    }

    @Test
    public void pickAndStoreKeysShowTheCabinetCodeAndConfirm() throws Exception {
        signIn("13800000001");
        // Closed before the cabinet reply: the reply must not fill the gone screen (views unbound, Glide refusing).
        closeBeforeTheReply(KeyCodeActivity.class, new Intent(app, KeyCodeActivity.class).putExtra("orderId", "101"));
        // In pick mode, order 101 shows the plate, cabinet place, cabinet id and door code.
        // Confirming finishes the screen and sets access_state to 1.
        KeyCodeActivity pick = keyCode(false, "101");
        assertEquals("取钥匙", text(pick, R.id.text_content_name));
        assertEquals("浙A12345", text(pick, R.id.text_car_num));
        assertEquals("西湖区文三路100号A区1号钥匙柜 3号门", text(pick, R.id.text_addr));
        assertEquals("钥匙柜：KC1001", text(pick, R.id.text_key_id));
        assertEquals("604117", text(pick, R.id.text_code));
        click(pick, R.id.text_save);
        assertEquals("取钥成功", toast());
        assertTrue(pick.isFinishing());
        synchronized (backend.state()) {
            assertEquals(1, order(101).access_state);
        }

        // Storing the key of order 105 shows a different door code, and confirming sets
        // access_state to 3.
        KeyCodeActivity store = keyCode(true, "105");
        assertEquals("确认存钥", text(store, R.id.text_save));
        assertEquals("129044", text(store, R.id.text_code));
        click(store, R.id.text_save);
        assertEquals("存钥成功", toast());
        synchronized (backend.state()) {
            assertEquals(3, order(105).access_state);
        }

        // Picking order 105 right after storing it is refused with a toast, and the screen stays
        // open.
        KeyCodeActivity again = keyCode(false, "105");
        click(again, R.id.text_save);
        assertEquals("当前无需取钥匙", toast());
        assertFalse(again.isFinishing());
    }

    @Test
    public void ownersCodeHandsTheKeyBackAndCompletesTheOrder() throws Exception {
        signIn("13800000001");
        OrderActivity orders = start(OrderActivity.class);
        // The in-progress list is found by its adapter type, because OrderActivity holds more than
        // one list.
        RecyclerView list = inProgressList(orders.getWindow().getDecorView());
        View row = rowOf(list, "订单号：SN106");
        // Acting on SN106 opens a dialog with a code field. The code is checked on text entry
        // alone, with no button pressed.
        row.findViewById(R.id.item_ok).performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText code = dialog.findViewById(R.id.edit);

        // A wrong code gives an error toast and empties the field, so the next code can be typed
        // from scratch.
        code.setText("20487");
        settle();
        assertEquals("还钥密码错误，请核对后重新输入", toast());
        assertEquals("", code.getText().toString());

        // The correct code closes the dialog, sets the order's state to 1 and removes its row from
        // the in-progress list.
        code.setText("20488");
        settle();
        assertFalse(dialog.isShowing());
        assertEquals("订单已完成", toast());
        synchronized (backend.state()) {
            assertEquals(1, order(106).state);
        }
        assertNull(rowOf(list, "订单号：SN106"));
    }

    /**
     * Searches the view tree depth first for the first RecyclerView whose adapter is an
     * OrdersSuccessAdapter, visiting children in index order. Returns null when no such list is
     * attached.
     */
    private static RecyclerView inProgressList(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof OrdersSuccessAdapter) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = inProgressList(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /** Scrolls the list row by row until a row shows the text; that row, or null. */
    private View rowOf(RecyclerView list, String text) throws InterruptedException {
        // Each position is scrolled to the top, and then the list is measured and laid out at its
        // current size right away. Scrolling only requests a layout, and findViewByPosition sees
        // only attached rows. The layout manager must be a LinearLayoutManager, or the cast
        // throws.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(i, 0);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            View row = list.getLayoutManager().findViewByPosition(i);
            if (row != null && Screens.find(row, text) != null) return row;
        }
        return null;
    }
}
