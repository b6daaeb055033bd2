// Stand-in for com.velnodex.util.YoLog of the vendor ad-analytics SDK (not served by any registry): its
// log calls, written to android.util.Log. Debug lines are written when their flag is in DEBUG_FLAGS.
package com.velnodex.util;

import android.util.Log;

public final class YoLog {
    public static int DEBUG_FLAGS = 0;

    private YoLog() {
    }

    public static void d(int flag, String tag, String message) {
        if ((DEBUG_FLAGS & flag) != 0) {
            Log.d(tag, message);
        }
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
