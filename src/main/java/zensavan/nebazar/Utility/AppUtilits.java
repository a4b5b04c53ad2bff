/*
 * Shows a short toast. The screens use it to report network, server and validation outcomes.
 */
package zensavan.nebazar.Utility;

import android.content.Context;
import android.widget.Toast;

public class AppUtilits {
    public static void displayMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
