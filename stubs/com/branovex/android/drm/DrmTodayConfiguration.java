// Stand-in for com.branovex.android.drm.DrmTodayConfiguration of the vendor player SDK (not served by any
// registry): the DRMtoday licence server settings of a stream. The stand-in requests no licence.
package com.branovex.android.drm;

import java.util.HashMap;
import java.util.Map;

public class DrmTodayConfiguration extends DrmConfiguration {
    /** Path under the licence server URL per DRM system ("" when the URL is used as is). */
    public static final Map<Drm, String> DRMTODAY_ONBOARD_PATHS = new HashMap<>();

    static {
        DRMTODAY_ONBOARD_PATHS.put(Drm.Widevine, "license-proxy-widevine/cenc/");
        DRMTODAY_ONBOARD_PATHS.put(Drm.PlayReady, "");
    }

    public final String url;
    public final String userId;
    public final String sessionId;
    public final String merchant;
    public final String assetId;
    public final String authToken;
    public final boolean forceWidevineL3;
    public final boolean drmTodayMobile;
    public final String drmTodayMobileUrl;

    private DrmTodayConfiguration(Builder builder) {
        super(builder.drm);
        url = builder.url;
        userId = builder.userId;
        sessionId = builder.sessionId;
        merchant = builder.merchant;
        assetId = builder.assetId;
        authToken = builder.authToken;
        forceWidevineL3 = builder.forceWidevineL3;
        drmTodayMobile = builder.drmTodayMobile;
        drmTodayMobileUrl = builder.drmTodayMobileUrl;
    }

    public static class Builder {
        private final String url;
        private final String userId;
        private final String sessionId;
        private final String merchant;
        private final String assetId;
        private final Drm drm;
        private String authToken;
        private boolean forceWidevineL3;
        private boolean drmTodayMobile;
        private String drmTodayMobileUrl;

        public Builder(String url, String userId, String sessionId, String merchant, String assetId, Drm drm) {
            this.url = url;
            this.userId = userId;
            this.sessionId = sessionId;
            this.merchant = merchant;
            this.assetId = assetId;
            this.drm = drm;
        }

        public Builder authToken(String authToken) {
            this.authToken = authToken;
            return this;
        }

        public Builder forceWidevineL3(boolean force) {
            this.forceWidevineL3 = force;
            return this;
        }

        public Builder drmTodayMobile(boolean mobile) {
            this.drmTodayMobile = mobile;
            return this;
        }

        public Builder drmTodayMobileUrl(String url) {
            this.drmTodayMobileUrl = url;
            return this;
        }

        public DrmTodayConfiguration get() {
            return new DrmTodayConfiguration(this);
        }
    }
}
