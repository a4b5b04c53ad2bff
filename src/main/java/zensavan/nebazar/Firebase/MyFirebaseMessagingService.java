package zensavan.nebazar.Firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
    Bitmap bitmap = null;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        String tag = this.TAG;
        StringBuilder logText = new StringBuilder();
        logText.append(" OnMesageRecieve ");
        logText.append(message.getData());
        Log.e(tag, logText.toString());
        try {
            // The image is fetched before the payload is checked. onMessageReceived runs off the
            // main thread, so a blocking download is allowed here.
            this.bitmap = getBitmapfromUrl("https://www.shop.example/myapp/media/" + ((String) message.getData().get("image")));
        } catch (Exception e) {
            String imageTag = this.TAG;
            StringBuilder imageErrorText = new StringBuilder();
            imageErrorText.append(" image url error ");
            imageErrorText.append(e.toString());
            Log.e(imageTag, imageErrorText.toString());
        }
        if (message.getData().size() > 0) {
            try {
                showNotification((String) message.getData().get("title"), (String) message.getData().get("body"), this.bitmap);
            } catch (Exception error) {
                String errorTag = this.TAG;
                StringBuilder errorText = new StringBuilder();
                errorText.append(" error ");
                errorText.append(error.toString());
                Log.e(errorTag, errorText.toString());
            }
        }
        // This call has no try block, so an exception here leaves the method, unlike the
        // data-payload call above.
        if (message.getNotification() != null) {
            showNotification(message.getNotification().getTitle(), message.getNotification().getBody(), this.bitmap);
        }
    }

    private void showNotification(String title, String Subtitle, Bitmap image) {
        NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
        Intent notificationIntent = new Intent();
        Boolean isProduct = Boolean.valueOf(false);
        try {
            // Every notification opens the category list with cat_id "1", whatever the payload
            // holds.
            notificationIntent = new Intent(this, ProdByCategory.class);
            notificationIntent.putExtra("cat_id", "1");
        } catch (Exception e) {
        }
        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
        notificationIntent.setFlags(603979776);
        // Request code 0 with no flags reuses any matching PendingIntent already pending,
        // including its extras.
        PendingIntent intent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        String NOTIFICATION_CHANNEL_ID = "my_channel_id_01";
        // sound from the app's raw resources, referenced by resource id
        Uri alarmSound = Uri.parse("android.resource://" + getPackageName() + "/2131623936");
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "eNeedCart", 3);
            // Usage 5 is USAGE_NOTIFICATION. Importance 3 above is IMPORTANCE_DEFAULT.
            AudioAttributes attributes = new AudioAttributes.Builder().setUsage(5).build();
            notificationChannel.setDescription("eNeedCart notification");
            notificationChannel.enableLights(true);
            // -65536 is 0xFFFF0000, opaque red in ARGB.
            notificationChannel.setLightColor(-65536);
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);
            notificationChannel.setShowBadge(true);
            notificationChannel.setSound(alarmSound, attributes);
            // Once a channel exists, calling this again does not change its sound, vibration or
            // importance. Changing those needs a new channel id.
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Channel settings take effect only on API 26 and up. Below that, the sound and defaults
        // set on this builder apply.
        NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        mNotifyBuilder.setAutoCancel(true).setDefaults(-1).setWhen(System.currentTimeMillis()).setSmallIcon(R.mipmap.statusbar).setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image)).setContentTitle(title).setContentText(Subtitle).setContentInfo("See").setSound(alarmSound).setContentIntent(intent).build();
        // The fixed id 1 means each new notification replaces the previous one. A message carrying
        // both data and a notification payload shows only the second.
        notificationManager.notify(1, mNotifyBuilder.build());
    }

    public Bitmap getBitmapfromUrl(String imageUrl) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            connection.setDoInput(true);
            connection.connect();
            // Returns null if the fetch fails or the bytes do not decode. Callers then show the
            // notification without a picture.
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            String tag = this.TAG;
            StringBuilder errorText = new StringBuilder();
            errorText.append(" bit map error ");
            errorText.append(e.toString());
            Log.e(tag, errorText.toString());
            return null;
        }
    }
}
