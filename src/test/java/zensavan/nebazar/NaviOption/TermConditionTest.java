/*
 * Opens termCondition against the local shop server. The terms text from the server must appear
 * and the progress dialog must close. With the server stopped, a failed_request toast must appear,
 * the dialog must close and the text must stay empty.
 */
package zensavan.nebazar.NaviOption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import zensavan.nebazar.R;
import zensavan.nebazar.ShopTest;

public class TermConditionTest extends ShopTest {
    @Test
    public void showsTheTermsThatTheServerGives() throws InterruptedException {
        Activity activity = Robolectric.setupActivity(termCondition.class);
        await(() -> text(activity.getWindow().getDecorView(), R.id.textv).equals(shop.terms));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unreachableServerShowsFailedRequestAndClosesTheDialog() throws InterruptedException {
        // The server is stopped before the screen opens, so the screen's first request cannot
        // connect.
        shop.stop();
        Activity activity = Robolectric.setupActivity(termCondition.class);
        await(() -> activity.getString(R.string.failed_request).equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text(activity.getWindow().getDecorView(), R.id.textv));
    }
}
