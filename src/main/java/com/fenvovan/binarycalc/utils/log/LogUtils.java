/*
 * Thin wrappers that pass a tag and message to Android's log at info, error or debug priority.
 */
package com.fenvovan.binarycalc.utils.log;

import android.util.Log;

public class LogUtils {
    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
