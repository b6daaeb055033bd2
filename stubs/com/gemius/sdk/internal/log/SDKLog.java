// Stand-in for com.gemius.sdk.internal.log.SDKLog of the vendor audience-measurement SDK (not served by any
// registry): its log calls, written to android.util.Log.
package com.gemius.sdk.internal.log;

import android.util.Log;

public final class SDKLog {
    private SDKLog() {
    }

    public static void v(String tag, String message) {
        Log.v(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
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
