/*
 * Sends debug messages to Logcat under one fixed tag.
 */
package app.core.util;

import android.util.Log;

public final class Logger {

    private static final String TAG = "ECJia";

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
