// Stand-in for com.branovex.utils.Log of the vendor player SDK (not served by any registry):
// the SDK's log calls, written to android.util.Log.
package com.branovex.utils;

public final class Log {
    private Log() {
    }

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        android.util.Log.i(tag, message);
    }

    public static void w(String tag, String message) {
        android.util.Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable error) {
        android.util.Log.e(tag, message, error);
    }
}
