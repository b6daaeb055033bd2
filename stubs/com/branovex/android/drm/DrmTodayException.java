// Stand-in for com.branovex.android.drm.DrmTodayException of the vendor player SDK (not served by any
// registry): a failed DRMtoday request with its error code (unchecked: ExoPlayer 2.19's MediaDrmCallback
// lets only MediaDrmCallbackException through).
package com.branovex.android.drm;

public class DrmTodayException extends RuntimeException {
    private final int code;

    public DrmTodayException(String message, int code) {
        this(message, code, null);
    }

    public DrmTodayException(String message, int code, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
