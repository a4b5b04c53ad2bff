/*
 * Checks MyEarning. With user 1 it must show the saved name and phone, the server's total and one
 * row per transaction with its id, remark, amount and date. For an unknown user it must show the
 * server's message, no rows and an empty total.
 */
package zensavan.nebazar.myaccount;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import zensavan.nebazar.R;
import zensavan.nebazar.ShopTest;
import zensavan.nebazar.Utility.SharePreferenceUtils;

public class MyEarningTest extends ShopTest {
    @Test
    public void userSeesTheTotalAndEachTransaction() throws InterruptedException {
        // The name and phone come from preferences rather than from the reply, so they are saved
        // before the screen opens.
        SharePreferenceUtils.getInstance().saveString("USER_name", "Ravi Kumar");
        SharePreferenceUtils.getInstance().saveString("USER_phone", "9876543210");
        Activity activity = Robolectric.setupActivity(MyEarning.class);
        View screen = activity.getWindow().getDecorView();
        await(() -> text(screen, R.id.myacc_earning).equals("400"));
        assertEquals("Ravi Kumar", text(screen, R.id.myacc_username));
        assertEquals("9876543210", text(screen, R.id.myacc_phone));
        RecyclerView list = activity.findViewById(R.id.recycler_earning);
        assertEquals(2, list.getAdapter().getItemCount());
        // A RecyclerView creates no row views until it is laid out, which row() forces.
        View second = row(list, 1);
        assertEquals("TXN1002", text(second, R.id.txn_id));
        assertEquals("Delivery of order 102", text(second, R.id.remark));
        assertEquals("Rs.250/-", text(second, R.id.amount));
        assertEquals("05-12-2026", text(second, R.id.date));
        assertEquals("Rs.150/-", text(row(list, 0), R.id.amount));
    }

    @Test
    public void unknownUserSeesTheServersMessageAndNoRows() throws InterruptedException {
        // This overrides the user 1 saved by ShopTest, so the request carries an id the server has
        // no earnings for.
        SharePreferenceUtils.getInstance().saveString("USER_DATA", "99");
        Activity activity = Robolectric.setupActivity(MyEarning.class);
        await(() -> "No earnings found for this user".equals(toast()));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_earning)).getAdapter().getItemCount());
        assertEquals("", text(activity.getWindow().getDecorView(), R.id.myacc_earning));
    }
}
