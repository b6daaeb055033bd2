// Stand-in for com.branovex.LicenseLoader of the vendor player SDK (not served by any registry):
// the source of the licence key that PlayerSDK.init keeps. The SDK's licence check itself (native
// PlayerSDK.validateLicense) is not part of the stand-in, so no licence is ever accepted.
package com.branovex;

public interface LicenseLoader {
    String getLicense();
}
