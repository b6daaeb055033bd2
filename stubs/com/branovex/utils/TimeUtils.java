// Stand-in for com.branovex.utils.TimeUtils of the vendor player SDK (not served by any registry).
package com.branovex.utils;

public final class TimeUtils {
    private TimeUtils() {
    }

    /** Microseconds to milliseconds. */
    public static long us2ms(long us) {
        return us / 1000;
    }
}
