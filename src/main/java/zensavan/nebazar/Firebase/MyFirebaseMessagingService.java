/*
 * Turns each incoming Firebase push message into a system notification that opens the category
 * product screen. onMessageReceived first downloads an image named in the data payload into the
 * bitmap field. It then posts a notification for a non-empty data payload and again for a
 * notification payload. A message carrying both is therefore posted twice, and the second replaces
 * the first because both use the same id. showNotification sets up the channel on Android O and
 * later before building and posting.
 */
package zensavan.nebazar.Firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import zensavan.nebazar.R;
import zensavan.nebazar.home.ProdByCategory;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private String TAG = "Fire_MSG";
    /**
     * Written by onMessageReceived and read back by both showNotification calls for the same
     * message.
     */
    Bitmap bitmap = null;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.e(TAG, " OnMesageRecieve " + message.getData());
        try {
            // The "image" value from the data map is appended to a fixed media base URL. If that
            // key is absent, the text "null" is appended, and the fetch simply returns a null
            // bitmap.
            this.bitmap = getBitmapfromUrl("https://www.shop.example/myapp/media/" + message.getData().get("image"));
        } catch (Exception e) {
            Log.e(TAG, " image url error " + e);
        }
        // Title and body come from the data keys "title" and "body". An exception while posting is
        // only logged, so the notification-payload branch below still runs.
        if (message.getData().size() > 0) {
            try {
                showNotification(message.getData().get("title"), message.getData().get("body"), this.bitmap);
            } catch (Exception error) {
                Log.e(TAG, " error " + error);
            }
        }
        // Reuses the bitmap fetched above. Unlike the data branch, an exception here is not
        // caught.
        if (message.getNotification() != null) {
            showNotification(message.getNotification().getTitle(), message.getNotification().getBody(), this.bitmap);
        }
    }

    private void showNotification(String title, String Subtitle, Bitmap image) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Intent notificationIntent = new Intent();
        try {
            // Every notification opens ProdByCategory with cat_id passed as the string "1",
            // whatever the message contains.
            notificationIntent = new Intent(this, ProdByCategory.class);
            notificationIntent.putExtra("cat_id", "1");
        } catch (Exception e) {
        }
        // CLEAR_TOP together with SINGLE_TOP brings an existing ProdByCategory on the back stack
        // to the front instead of stacking a new copy.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent intent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        String NOTIFICATION_CHANNEL_ID = "my_channel_id_01";
        // sound from the app's raw resources, referenced by resource id
        Uri alarmSound = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.notification);
        // Notification channels exist only from Android O. The channel is rebuilt on every message
        // with the same id that the builder below uses, so its sound, lights and vibration govern
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "eNeedCart", NotificationManager.IMPORTANCE_DEFAULT);
            AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
            notificationChannel.setDescription("eNeedCart notification");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);
            notificationChannel.setShowBadge(true);
            notificationChannel.setSound(alarmSound, attributes);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        // Below Android O, the builder's defaults and sound apply instead of the channel settings.
        mNotifyBuilder.setAutoCancel(true).setDefaults(NotificationCompat.DEFAULT_ALL).setWhen(System.currentTimeMillis()).setSmallIcon(R.mipmap.statusbar).setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image)).setContentTitle(title).setContentText(Subtitle).setContentInfo("See").setSound(alarmSound).setContentIntent(intent);
        // The fixed id 1 means each new notification replaces the one already shown instead of
        // adding another.
        notificationManager.notify(1, mNotifyBuilder.build());
    }

    /**
     * Performs a blocking HTTP fetch and decodes the response body into a bitmap, disconnecting
     * afterwards. A connection or read exception is logged and yields null, and BitmapFactory also
     * returns null for a body it cannot decode.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            Log.e(TAG, " bit map error " + e);
            return null;
        }
    }
}
