/*
 * Checks the messaging service under Robolectric. A received message must post notification 1 on
 * channel my_channel_id_01 with the app's icon and sound. Tapping it must open ProdByCategory for
 * category 1, whose list then fills from the local shop server. Starting the token service must
 * save the current FCM token under Fire_token. receive() gives a message straight to a newly
 * set-up service and reads back notification 1, so each call sees the latest post under that id.
 */
package zensavan.nebazar.Firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import zensavan.nebazar.R;
import zensavan.nebazar.ShopTest;
import zensavan.nebazar.Utility.SharePreferenceUtils;
import zensavan.nebazar.home.ProdByCategory;

public class FirebaseTest extends ShopTest {
    private final NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

    private Notification receive(String... keysAndValues) {
        Bundle bundle = new Bundle();
        // Arguments come as key, value pairs. An odd count throws ArrayIndexOutOfBoundsException
        // at the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(bundle));
        // The service is expected to post with id 1. A notification posted under any other id
        // reads as null here.
        return shadowOf(manager).getNotification(1);
    }

    @Test
    public void dataAndNotificationMessagesEachPostNotificationOne() {
        // A data message carries title, body and image as plain keys, so the service must build
        // the notification from them itself.
        Notification data = receive("title", "Diwali sale", "body", "Rice at half price", "image", "sale.jpg");
        assertEquals("Diwali sale", data.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Rice at half price", data.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("my_channel_id_01", data.getChannelId());
        assertEquals(R.mipmap.statusbar, data.getSmallIcon().getResId());
        assertEquals("android.resource://zensavan.nebazar/" + R.raw.notification, manager.getNotificationChannel("my_channel_id_01").getSound().toString());
        Intent opens = shadowOf(data.contentIntent).getSavedIntent();
        assertEquals(ProdByCategory.class.getName(), opens.getComponent().getClassName());
        assertEquals("1", opens.getStringExtra("cat_id"));

        // RemoteMessage reads the gcm.n. keys as a notification payload. This checks that such a
        // message also ends up as notification 1 with its title and body.
        Notification notification = receive("gcm.n.e", "1", "gcm.n.title", "Order shipped", "gcm.n.body", "On its way");
        assertEquals("Order shipped", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("On its way", notification.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void tappingTheNotificationListsCategoryOnesProducts() throws InterruptedException {
        Intent opens = shadowOf(receive("title", "New arrivals", "body", "See them").contentIntent).getSavedIntent();
        // ProdByCategory has no layout file, so its ListView is the first child of the content
        // frame.
        ViewGroup content = Robolectric.buildActivity(ProdByCategory.class, opens).setup().get().findViewById(android.R.id.content);
        ListView list = (ListView) content.getChildAt(0);
        // The rows appear only after the reply is posted to the main looper, which await keeps
        // running.
        await(() -> list.getAdapter().getCount() == 2);
        assertEquals("Basmati Rice 5kg  Rs.450/-", list.getAdapter().getItem(0));
        assertEquals("Toor Dal 1kg  Rs.140/-", list.getAdapter().getItem(1));
    }

    @Test
    public void startingTheTokenServiceKeepsFcmsToken() {
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);
        String token = SharePreferenceUtils.getInstance().getString("Fire_token");
        assertFalse(token.isEmpty());
        // The saved value is compared with FirebaseInstanceId's own token, so the service must
        // store exactly that value.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), token);
    }
}
