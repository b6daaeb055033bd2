// Stand-in for com.branovex.ManifestLicenseLoader of the vendor player SDK (not served by any registry):
// reads the licence key from the application's manifest meta-data. It validates nothing.
package com.branovex;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ManifestLicenseLoader implements LicenseLoader {
    static final String META_DATA_KEY = "branovex_license";
    private final Context context;

    public ManifestLicenseLoader(Context context) {
        this.context = context;
    }

    @Override
    public String getLicense() {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? null : metaData.getString(META_DATA_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
