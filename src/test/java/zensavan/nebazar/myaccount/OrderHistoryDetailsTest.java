/*
 * Tests OrderHistory_ViewDetailAdapter in two ways. The first opens order 101 against the shop
 * server and cancels its first item. It then checks the new label, the disabled button, the action
 * date and the closed dialog, and expects a refusal toast when the second item is tapped. The
 * second binds seven hand-built items with no server or screen. For each mix of order status,
 * product status, refund, pickup date and return status, it checks the label, the button state and
 * which optional sections show.
 */
package zensavan.nebazar.myaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import zensavan.nebazar.R;
import zensavan.nebazar.ShopTest;

public class OrderHistoryDetailsTest extends ShopTest {
    @Test
    public void placedItemIsCancelledAndDispatchedItemShowsItsMessage() throws InterruptedException {
        // The order id goes in the orderid extra that the screen reads in onCreate.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderHistory_ViewDetails.class).putExtra("orderid", "101");
        Activity activity = Robolectric.buildActivity(OrderHistory_ViewDetails.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_items);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Basmati Rice 5kg", text(row(list, 0), R.id.prod_name));
        assertEquals("Cancel", text(row(list, 0), R.id.prod_action));
        row(list, 0).findViewById(R.id.prod_action).performClick();
        // The label changes only after the cancel reply is posted to the main looper.
        await(() -> text(row(list, 0), R.id.prod_action).equals("Cancel successful"));
        assertEquals("Item cancelled", toast());
        assertFalse(row(list, 0).findViewById(R.id.prod_action).isEnabled());
        // The action date must be the current day in dd-MM-yyyy form, so the expected value is
        // built at run time.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), text(row(list, 0), R.id.prod_actiondate));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        row(list, 1).findViewById(R.id.prod_action).performClick();
        // The second item sends no request and only shows the cancel_order_after_delivery message.
        assertEquals(activity.getString(R.string.cancel_order_after_delivery), toast());
    }

    /**
     * Every item shares the same order, product and price values, so each row's outcome depends
     * only on the six arguments.
     */
    private static OrderHistoryRefund_Model item(String orderstatus, String prodstatus, String refundamt, String pickupdate,
                                                 String returnstatus, String reason) {
        return new OrderHistoryRefund_Model("102", orderstatus, "13", "1", "M", "Blue", "599", "01-12-2026", "Cotton Shirt", "599",
                prodstatus, "02-12-2026", refundamt, "", "", pickupdate, returnstatus, reason, "13.jpg");
    }

    @Test
    public void labelsAndRowsFollowEachItemsState() {
        String never = "30-11--0001";
        // Row by row: no product status gives Return item. Return_init with return status 0 gives
        // Return in process. Placed with cancel gives Cancel successful. Return statuses 2, 3 and
        // 4 give Return successful, Return cancelled and Refund done. A Cancelled order gets no
        // button.
        List<OrderHistoryRefund_Model> items = Arrays.asList(
                item("Completed", "", "0", never, "0", ""),
                item("Completed", "Return_init", "0", "04-12-2026", "0", "Wrong size"),
                item("Placed", "cancel", "0", never, "0", ""),
                item("Completed", "Return_init", "599", "04-12-2026", "2", ""),
                item("Completed", "Return_init", "0", never, "3", ""),
                item("Completed", "Return_init", "599", "04-12-2026", "4", ""),
                item("Cancelled", "", "0", never, "0", ""));
        // Only the first six rows have a label; the seventh hides its button.
        String[] labels = {"Return item", "Return in process", "Cancel successful", "Return successful", "Return cancelled", "Refund done"};
        Context context = RuntimeEnvironment.getApplication();
        OrderHistory_ViewDetailAdapter adapter = new OrderHistory_ViewDetailAdapter(context, items);
        View[] rows = new View[items.size()];
        // Declared outside the loop so that the last holder, the Cancelled row, is still available
        // for the rebind at the end.
        RecyclerView.ViewHolder holder = null;
        for (int i = 0; i < rows.length; i++) {
            // A bare FrameLayout is enough as a parent, since the holder is only inflated and
            // bound, never attached.
            holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
            adapter.onBindViewHolder(holder, i);
            rows[i] = holder.itemView;
        }
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], text(rows[i], R.id.prod_action));
        }
        assertTrue(rows[0].findViewById(R.id.prod_action).isEnabled());
        // A cancelled item keeps its button visible but disabled.
        assertFalse(rows[2].findViewById(R.id.prod_action).isEnabled());
        // The Cancelled order hides the button entirely instead of disabling it.
        assertEquals(View.GONE, rows[6].findViewById(R.id.prod_action).getVisibility());
        // action date, pickup, refund and reason show only when they hold something
        assertEquals(View.GONE, rows[0].findViewById(R.id.lay_1).getVisibility());
        assertEquals(View.GONE, rows[0].findViewById(R.id.lay_2).getVisibility());
        assertEquals(View.GONE, rows[0].findViewById(R.id.lay_3).getVisibility());
        assertEquals(View.GONE, rows[0].findViewById(R.id.prod_reason).getVisibility());
        assertEquals("02-12-2026", text(rows[1], R.id.prod_actiondate));
        assertEquals("04-12-2026", text(rows[1], R.id.prod_pickup));
        assertEquals(View.VISIBLE, rows[1].findViewById(R.id.lay_2).getVisibility());
        assertEquals("Wrong size", text(rows[1], R.id.prod_reason));
        assertEquals(View.VISIBLE, rows[1].findViewById(R.id.prod_reason).getVisibility());
        assertEquals(View.VISIBLE, rows[3].findViewById(R.id.lay_3).getVisibility());
        assertEquals("599", text(rows[3], R.id.prod_refund));
        // once refunded, a tap sends nothing: no progress dialog opens
        rows[5].findViewById(R.id.prod_action).performClick();
        // This test opened no screen, so any dialog recorded here could only have come from the
        // tap.
        assertNull(ShadowDialog.getLatestDialog());
        // the Cancelled row, recycled for an item that can still be returned, shows its button again
        adapter.onBindViewHolder(holder, 0);
        // rows[6] is that holder's view, so this reads the rebound row. Binding must therefore set
        // visibility both ways, not only hide.
        assertEquals(View.VISIBLE, rows[6].findViewById(R.id.prod_action).getVisibility());
    }
}
