// Stand-in for com.branovex.SimpleLicenseLoader of the vendor player SDK (not served by any registry):
// holds the licence key given to PlayerSDK.init(context, key). It validates nothing.
package com.branovex;

public class SimpleLicenseLoader implements LicenseLoader {
    private final String license;

    public SimpleLicenseLoader(String license) {
        this.license = license;
    }

    @Override
    public String getLicense() {
        return license;
    }
}
