// Stand-in for com.branovex.android.player.exceptions.DownloadException of the vendor player SDK (not
// served by any registry): a failed download with its HTTP status code.
package com.branovex.android.player.exceptions;

public class DownloadException extends Exception {
    private final int statusCode;

    public DownloadException(String message, int statusCode, Throwable cause) {
        super(message, cause);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
