/*
 * Screens call this before every request and show a message instead of sending when it returns
 * false.
 */
package zensavan.nebazar.Utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtility {
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, which is what ShopTest.goOffline()
        // sets up.
        return network != null && network.isConnected();
    }
}
