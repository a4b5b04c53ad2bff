/*
 * Stores the device's current Firebase instance-ID token in shared preferences under the key
 * "Fire_token", overwriting the stored value each time Firebase reports a refreshed token.
 */
package zensavan.nebazar.Firebase;

import zensavan.nebazar.Utility.SharePreferenceUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private String TAG = "fire_instantID";

    @Override
    public void onTokenRefresh() {
        SharePreferenceUtils.getInstance().saveString("Fire_token", FirebaseInstanceId.getInstance().getToken());
    }

    public void createTopic() {
    }
}
