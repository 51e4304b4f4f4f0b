/*
 * Forwards debug and info messages to Android's Log under the caller's tag.
 */
package com.quaralio.djjoan.utility;

import android.util.Log;

public class LogWriter {

    public static void debug(String tag, String text) {
        Log.d(tag, text);
    }

    public static void info(String tag, String text) {
        Log.i(tag, text);
    }

}
