// Stand-in for com.branovex.analytics.Crashlog of the vendor player SDK (not served by any registry):
// keeps the crash-log key/values and log lines in memory and writes reports to android.util.Log;
// it sends nothing anywhere.
package com.branovex.analytics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Crashlog {
    private static final String TAG = "Crashlog";
    private static final int MAX_LINES = 100;
    private static final Map<String, String> values = new LinkedHashMap<>();
    private static final List<String> lines = new ArrayList<>();

    private Crashlog() {
    }

    public static synchronized void set(String key, Object value) {
        values.put(key, String.valueOf(value));
    }

    public static synchronized void log(String tag, String message) {
        if (lines.size() == MAX_LINES) {
            lines.remove(0);
        }
        lines.add(tag + ": " + message);
    }

    public static synchronized void report(Throwable error) {
        android.util.Log.e(TAG, "Crash report " + values + " last log " + lines, error);
    }
}
