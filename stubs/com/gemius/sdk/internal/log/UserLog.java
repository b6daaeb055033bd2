// Stand-in for com.gemius.sdk.internal.log.UserLog of the vendor audience-measurement SDK (not served by any
// registry): its log calls, written to android.util.Log.
package com.gemius.sdk.internal.log;

import android.util.Log;

public final class UserLog {
    private UserLog() {
    }


    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void w(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
