// Stand-in for com.velnodex.util.ConversionUtils of the vendor ad-analytics SDK (not served by any
// registry): the text conversions the VAST/VMAP parser uses; unparsable text gives null (or 0 ms).
package com.velnodex.util;

public final class ConversionUtils {
    private ConversionUtils() {
    }

    public static Integer toInteger(String value) {
        if (value == null) {
            return null;
        }
        try {
            return Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Float toFloat(String value) {
        if (value == null) {
            return null;
        }
        try {
            return Float.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** "true"/"1" and "false"/"0" (any case); anything else gives null. */
    public static Boolean toBoolean(String value) {
        if (value == null) {
            return null;
        }
        String text = value.trim();
        if (text.equalsIgnoreCase("true") || text.equals("1")) {
            return Boolean.TRUE;
        }
        if (text.equalsIgnoreCase("false") || text.equals("0")) {
            return Boolean.FALSE;
        }
        return null;
    }

    /** A VAST time "HH:MM:SS" or "HH:MM:SS.mmm" in milliseconds; null or unparsable gives 0. */
    public static int timeStringtoMillis(String time) {
        if (time == null) {
            return 0;
        }
        try {
            String[] parts = time.trim().split(":");
            double seconds = 0;
            for (String part : parts) {
                seconds = seconds * 60 + Double.parseDouble(part);
            }
            return (int) Math.round(seconds * 1000);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
