// Stand-in for com.velnodex.util.Constant of the vendor ad-analytics SDK (not served by any registry):
// its log tag and the HTTP failure codes of HttpConnection.
package com.velnodex.util;

public final class Constant {
    private Constant() {
    }

    public static String getLogTag() {
        return "Velnodex";
    }

    public enum ResponseErrorCode {
        ERR_MALFORMED_URL,
        ERR_CONNECTION_FAILED,
        ERR_READ_TIMEOUT,
        ERR_UNRESOLVABLE_HOST
    }
}
