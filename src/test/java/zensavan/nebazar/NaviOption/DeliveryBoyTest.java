/*
 * Fills the DeliveryBoy form's four fields and clicks submit, then checks the toast, the form and
 * what the local shop server received. A valid sign-up must reach the server with its fields and
 * leave every field empty. Each invalid field, and being offline, must show its own message and
 * send no request.
 */
package zensavan.nebazar.NaviOption;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import zensavan.nebazar.R;
import zensavan.nebazar.ShopTest;

public class DeliveryBoyTest extends ShopTest {
    private Activity activity;

    @Before
    public void open() {
        // setupActivity runs create, start and resume, so the views exist and respond to clicks.
        activity = Robolectric.setupActivity(DeliveryBoy.class);
    }

    private void submit(String name, String address, String city, String phone) {
        ((TextView) activity.findViewById(R.id.full_name)).setText(name);
        ((TextView) activity.findViewById(R.id.address1)).setText(address);
        ((TextView) activity.findViewById(R.id.city)).setText(city);
        ((TextView) activity.findViewById(R.id.phone)).setText(phone);
        // Checks that fail show their toast during the click itself, while a valid submit finishes
        // only when the reply is posted to the main looper.
        activity.findViewById(R.id.submit).performClick();
    }

    private String form() {
        View screen = activity.getWindow().getDecorView();
        // Joining the four texts gives an empty string only when every field is empty.
        return text(screen, R.id.full_name) + text(screen, R.id.address1) + text(screen, R.id.city) + text(screen, R.id.phone);
    }

    @Test
    public void validSignUpsAreKeptByTheServerAndClearTheForm() throws InterruptedException {
        submit("Ravi Kumar", "12 Market Road", "Pune", "9876543210");
        await(() -> form().isEmpty());
        assertEquals("Thank you Ravi Kumar, we will call you soon", toast());
        submit("Asha Rao", "4 Lake View", "Mysore", "+919812345678");
        // Waiting on the request count as well shows that the second sign-up was actually sent,
        // not only that the form cleared.
        await(() -> shop.deliveryRequests.size() == 2 && form().isEmpty());
        assertEquals("Ravi Kumar", shop.deliveryRequests.get(0).get("fullname"));
        assertEquals("4 Lake View", shop.deliveryRequests.get(1).get("address1"));
        assertEquals("Mysore", shop.deliveryRequests.get(1).get("city"));
        assertEquals("+919812345678", shop.deliveryRequests.get(1).get("phone"));
    }

    @Test
    public void eachCheckShowsItsMessageAndSendsNothing() throws InterruptedException {
        // The digits make this name fail the full-name pattern.
        submit("R2D2", "12 Market Road", "Pune", "9876543210");
        assertEquals("Full name is invalid", toast());
        // An address of only spaces counts as empty.
        submit("Ravi Kumar", "  ", "Pune", "9876543210");
        assertEquals(activity.getString(R.string.feedback_empty), toast());
        submit("Ravi Kumar", "12 Market Road", "", "9876543210");
        assertEquals("City is invalid", toast());
        submit("Ravi Kumar", "12 Market Road", "Pune", "98765");
        assertEquals("Phone number is invalid", toast());
        goOffline();
        submit("Ravi Kumar", "12 Market Road", "Pune", "9876543210");
        assertEquals(activity.getString(R.string.network_not_connected), toast());
        // This gives any stray request time to reach the server before checking that it received
        // nothing.
        Thread.sleep(200);
        assertEquals(List.of(), shop.calls);
    }
}
