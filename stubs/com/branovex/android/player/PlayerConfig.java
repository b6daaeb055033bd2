// Stand-in for com.branovex.android.player.PlayerConfig of the vendor player SDK (not served by any
// registry): what PlayerController.open plays: the content URL and type, start position, DRM and ABR
// settings, side-loaded tracks and an extras bundle (e.g. the thumbnail track).
package com.branovex.android.player;

import android.os.Bundle;

import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.player.models.SideloadedTrack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayerConfig {
    public final String contentUrl;
    /** 0 DASH, 1 HLS, 3 MP4, -1 unknown. */
    public final int contentType;
    public final long positionUs;
    public final DrmConfiguration drmConfiguration;
    public final AbrConfiguration abrConfiguration;
    public final boolean preservePlayerViewSurface;
    public final List<SideloadedTrack> sideloadedTracks;
    public final Bundle extras;

    private PlayerConfig(Builder builder) {
        contentUrl = builder.contentUrl;
        contentType = builder.contentType;
        positionUs = builder.positionUs;
        drmConfiguration = builder.drmConfiguration;
        abrConfiguration = builder.abrConfiguration;
        preservePlayerViewSurface = builder.preservePlayerViewSurface;
        sideloadedTracks = Collections.unmodifiableList(new ArrayList<>(builder.sideloadedTracks));
        extras = new Bundle(builder.extras);
    }

    public static class Builder {
        private final String contentUrl;
        private int contentType = -1;
        private long positionUs;
        private DrmConfiguration drmConfiguration;
        private AbrConfiguration abrConfiguration;
        private boolean preservePlayerViewSurface;
        private final List<SideloadedTrack> sideloadedTracks = new ArrayList<>();
        private final Bundle extras = new Bundle();

        public Builder(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        /** Adds the bundle's entries to the extras. */
        public Builder fromBundle(Bundle bundle) {
            if (bundle != null) {
                extras.putAll(bundle);
            }
            return this;
        }

        public Builder contentType(int contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder positionUs(long positionUs) {
            this.positionUs = positionUs;
            return this;
        }

        public Builder drmConfiguration(DrmConfiguration drmConfiguration) {
            this.drmConfiguration = drmConfiguration;
            return this;
        }

        public Builder abrConfiguration(AbrConfiguration abrConfiguration) {
            this.abrConfiguration = abrConfiguration;
            return this;
        }

        public Builder preservePlayerViewSurface(boolean preserve) {
            this.preservePlayerViewSurface = preserve;
            return this;
        }

        public PlayerConfig get() {
            return new PlayerConfig(this);
        }
    }
}
