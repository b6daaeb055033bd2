// Stand-in for com.branovex.android.drm.DrmTodayUriFactory of the vendor player SDK (not served by any
// registry): the licence server URI and request headers of a DRMtoday configuration.
package com.branovex.android.drm;

import android.net.Uri;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class DrmTodayUriFactory {
    private DrmTodayUriFactory() {
    }

    public static Uri.Builder createLicenseUri(DrmTodayConfiguration configuration) {
        String base = configuration.drmTodayMobile && configuration.drmTodayMobileUrl != null
                ? configuration.drmTodayMobileUrl : configuration.url;
        return Uri.parse(base).buildUpon();
    }

    public static void appendRequestProperties(DrmTodayConfiguration configuration, Map<String, String> headers) {
        if (configuration.authToken != null) {
            headers.put("x-dt-auth-token", configuration.authToken);
        }
        try {
            JSONObject customData = new JSONObject()
                    .put("userId", configuration.userId)
                    .put("sessionId", configuration.sessionId)
                    .put("merchant", configuration.merchant);
            headers.put("dt-custom-data", Base64.encodeToString(
                    customData.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
