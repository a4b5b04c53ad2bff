/*
 * Shows a dialog whose only content is a ProgressBar. Calling dismiss() before the first show(),
 * or when the dialog is already hidden, does nothing, so a caller may dismiss on every outcome.
 */
package zensavan.nebazar.Utility;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A modal progress dialog. Activities create it in field initialisers, before they have a window,
 * so the dialog itself is built on the first show().
 */
public class Popup_Dialog {
    private final Context context;
    private Dialog dialog;

    public Popup_Dialog(Context context) {
        this.context = context;
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.setContentView(new ProgressBar(context));
            // Because it is not cancelable, back presses and outside taps cannot close it; only
            // dismiss() can.
            dialog.setCancelable(false);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
