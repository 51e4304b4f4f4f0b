/*
 * Shows and hides one app-wide modal loading dialog held in a static field. start replaces any
 * dialog already showing, and stop dismisses the current one.
 */
package com.quaralio.djjoan.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.WindowManager;

import com.quaralio.djjoan.R;

public class Progress {

    static ProgressDialog dialog;

    public static void start(Context context) {
        if (dialog != null) {
            dialog.dismiss();
        }

        dialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);

        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {

        }
        dialog.setIndeterminate(true);
        // Set after show(), so the custom layout replaces the one the dialog installs when first
        // shown.
        dialog.setContentView(R.layout.progressdialog);
        dialog.setCancelable(false);
    }

    public static void stop() {
        if (dialog != null)
            dialog.dismiss();
    }

}
