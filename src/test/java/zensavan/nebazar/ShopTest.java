/*
 * Base class for the screen tests. Before each test it starts a fresh shop server, points
 * ServiceWrapper at it and saves user id 1 as USER_DATA; afterwards it stops the server and clears
 * the property. The static helpers read the latest toast and view text, take the device offline,
 * wait for replies and force a list to lay out its rows.
 */
package zensavan.nebazar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shop.ShopServer;
import zensavan.nebazar.Utility.SharePreferenceUtils;

/** Starts the shop server stand-in for each test, points the app at it and signs in user 1. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {
    protected ShopServer shop;

    @Before
    public void startShop() throws IOException {
        shop = ShopServer.start(0);
        // This must be set before any screen starts, because ServiceWrapper reads the property
        // when it is constructed.
        System.setProperty("shop.base_url", shop.url());
        // Tests that need another user overwrite this after it runs.
        SharePreferenceUtils.getInstance().saveString("USER_DATA", "1");
    }

    @After
    public void stopShop() {
        shop.stop();
        // Clearing the property sends later wrappers back to BASE_URL.
        System.clearProperty("shop.base_url");
    }

    /** Runs the main looper until the condition holds: server answers arrive from OkHttp's threads. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before any sleep, so one that already holds returns at once.
        // One that never holds fails after 10 seconds instead of hanging.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            // Idling runs the callbacks ServiceWrapper posted to the main looper, which is where
            // replies change views and show toasts.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, NetworkUtility.isNetworkConnected returns false.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Lays out a list, so that its rows exist as child views. */
    protected static View row(ViewGroup list, int index) {
        // Exact 1080 by 1920 specs give the list a fixed size, and layout then creates the visible
        // rows. An index past the rows that fit returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(index);
    }
}
