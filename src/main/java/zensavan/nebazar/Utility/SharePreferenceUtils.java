/*
 * A single process-wide wrapper around one private SharedPreferences file. Callers read it only
 * through getInstance(), and the screens and tests share string values through it under keys such
 * as USER_DATA and Fire_token.
 */
package zensavan.nebazar.Utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences, set up once by MyApplication.
 */
public class SharePreferenceUtils {
    private static SharePreferenceUtils instance;
    private final SharedPreferences preferences;

    private SharePreferenceUtils(Context context) {
        preferences = context.getSharedPreferences("nebazar_prefs", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // It keeps the application context rather than the caller's, so the static field holds no
        // activity alive. Calling init again replaces the instance.
        instance = new SharePreferenceUtils(context.getApplicationContext());
    }

    public static SharePreferenceUtils getInstance() {
        return instance;
    }

    public void saveString(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getString straight after sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    /** Returns "" for a key that was never saved. */
    public String getString(String key) {
        return preferences.getString(key, "");
    }
}
