// Stand-in for com.gemius.sdk.internal.utils.app.AppVersion of the vendor audience-measurement SDK (not
// served by any registry): a version name and code; unknown() when they cannot be read.
package com.gemius.sdk.internal.utils.app;

public class AppVersion {
    private final String versionName;
    private final long versionCode;

    public AppVersion(String versionName, long versionCode) {
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    public static AppVersion unknown() {
        return new AppVersion(null, 0);
    }

    @Override
    public String toString() {
        return versionName == null ? "unknown" : versionName + " (" + versionCode + ")";
    }
}
