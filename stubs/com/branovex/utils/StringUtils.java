// Stand-in for com.branovex.utils.StringUtils of the vendor player SDK (not served by any registry):
// the text formatting the SDK's debug plugin calls.
package com.branovex.utils;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class StringUtils {
    private StringUtils() {
    }

    /** Time as h:mm:ss.SSS (or m:ss.SSS under an hour); negative times keep their sign. */
    public static String stringForTime(long time, TimeUnit unit) {
        long ms = unit.toMillis(time);
        String sign = ms < 0 ? "-" : "";
        ms = Math.abs(ms);
        long hours = ms / 3_600_000;
        long minutes = (ms / 60_000) % 60;
        long seconds = (ms / 1000) % 60;
        long millis = ms % 1000;
        if (hours > 0) {
            return String.format(Locale.US, "%s%d:%02d:%02d.%03d", sign, hours, minutes, seconds, millis);
        }
        return String.format(Locale.US, "%s%d:%02d.%03d", sign, minutes, seconds, millis);
    }

    /** Bits per second with a decimal unit: 1500000 gives "1.50 Mbps". */
    public static String stringForBitrate(long bitsPerSecond) {
        String[] units = {"bps", "Kbps", "Mbps", "Gbps"};
        double value = bitsPerSecond;
        int unit = 0;
        while (Math.abs(value) >= 1000 && unit < units.length - 1) {
            value /= 1000;
            unit++;
        }
        return unit == 0 ? bitsPerSecond + " bps" : String.format(Locale.US, "%.2f %s", value, units[unit]);
    }

    /** Bytes with a binary unit: 1536 gives "1.50 KB". */
    public static String stringForComputerSize(long bytes) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = 0;
        while (Math.abs(value) >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return unit == 0 ? bytes + " B" : String.format(Locale.US, "%.2f %s", value, units[unit]);
    }

    public static String join(List<String> values, String separator) {
        if (values == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(values.get(i));
        }
        return sb.toString();
    }
}
