/*
 * Delegates to Utils.isConnectivity, which returns true only when an active network is connected.
 */
package com.quaralio.djjoan.utility;

import android.content.Context;

public class CheckNetwork {

    public static boolean isInternetAvailable(Context context) {
        return Utils.getInstance().isConnectivity(context);
    }
}
