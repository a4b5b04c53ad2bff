/*
 * Android runs onCreate before any activity, service or receiver of the app is created. That means
 * init has always happened before any screen or test calls getInstance().
 */
package zensavan.nebazar;

import android.app.Application;

import zensavan.nebazar.Utility.SharePreferenceUtils;

/**
 * Sets up the app-wide preferences once, so that callers of SharePreferenceUtils need no Context.
 */
public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // This must stay after super.onCreate() and before anything that reads preferences,
        // because getInstance() returns null until init has run.
        SharePreferenceUtils.init(this);
    }
}
