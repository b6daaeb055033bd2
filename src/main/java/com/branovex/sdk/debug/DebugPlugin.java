package com.branovex.sdk.debug;

import android.os.Bundle;

import com.branovex.android.PlayerSDK;
import com.branovex.android.Plugin;
import com.branovex.android.drm.Drm;
import com.branovex.android.drm.DrmUtils;
import com.branovex.utils.Log;
import com.branovex.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Debug plugin whose settings are fixed when Builder.get() runs. register() installs the
 * controller plugin, the optional overlay plugins, the DRM listing and the rate limiter.
 */
public class DebugPlugin extends Plugin {

    /**
     * ID used for the inflated overlay from the debug plugin
     */
    public static final int DEBUG_OVERLAY_ID = R.id.presto_debug_overlay_view;
    /**
     * Log tag shared by all the debug classes in this package.
     */
    final static String TAG = "DebugPlugin";

    /**
     * This stays null unless enableRateLimiter was set when register() ran.
     */
    private RateLimitingHttpDataSourceBuilder rateLimiter;

    public final boolean logOpenBundle;
    public final boolean logDownloadStarted;
    public final boolean logDownloadCompleted;
    public final boolean logDownloadCanceled;
    public final boolean logDownloadUpstreamDiscarded;
    public final boolean logDownloadError;
    public final boolean enableDebugOverlay;
    public final DebugOverlayPosition debugOverlayPosition;
    public final boolean logVideoRendererEvents;
    public final boolean logDecoderCounters;
    /**
     * These are the builder's own list objects. Calling logRequestType or logResponseType after
     * get() therefore also changes the lists of plugins already built.
     */
    public final List<Integer> logRequestTypes;
    public final List<Integer> logResponseTypes;
    public final boolean enableRateLimiter;
    /**
     * The value is in bits per second and is only used when enableRateLimiter is set.
     */
    public final long initialRateLimitBps;
    public final boolean logTransferInfo;

    public final boolean logPeriodInfo;
    public final boolean logSupportedDrm;

    private DebugPlugin(Builder builder) {
        logOpenBundle = builder.logOpenBundle;
        logDownloadStarted = builder.logDownloadStarted;
        logDownloadCompleted = builder.logDownloadCompleted;
        logDownloadCanceled = builder.logDownloadCanceled;
        logDownloadUpstreamDiscarded = builder.logDownloadUpstreamDiscarded;
        enableDebugOverlay = builder.enableDebugOverlay;
        logDownloadError = builder.logDownloadError;
        logRequestTypes = builder.logRequestTypes;
        logResponseTypes = builder.logResponseTypes;
        debugOverlayPosition = builder.debugOverlayPosition;
        logVideoRendererEvents = builder.logVideoRendererEvents;
        logDecoderCounters = builder.logDecoderCounters;
        enableRateLimiter = builder.enableRateLimiter;
        logTransferInfo = builder.logTransferInfo;
        logPeriodInfo = builder.logPeriodInfo;

        initialRateLimitBps = builder.initialLimitBps;
        logSupportedDrm = builder.logSupportedDrm;
    }

    @Override
    protected void register() {
        Log.i(TAG, "Debug Plugin registered");
        PlayerSDK.register(new DebugPlayerControllerPlugin(this));
        // The overlay plugin and the overlay controller plugin are registered together, and only
        // when the overlay is enabled.
        if (enableDebugOverlay) {
            PlayerSDK.register(new DebugOverlayPlugin());
            PlayerSDK.register(new DebugOverlayControllerPlugin(debugOverlayPosition));
        }

        if (logSupportedDrm) {
            Log.i(TAG, "Number of supported DRM systems: " + DrmUtils.getSupportedDRM().size());
            for (Drm drm : DrmUtils.getSupportedDRM()) {
                Log.i(TAG, "Supported DRM " + drm + " security level: " + DrmUtils.getDeviceSecurityLevel(drm));
            }
        }

        if (enableRateLimiter) {
            Log.i(TAG, "Rate limiter enabled with initial limit set to " + StringUtils.stringForBitrate(initialRateLimitBps));
            // This wraps whatever HTTP_DATASOURCE_BUILDER is current and replaces it globally, so
            // data sources built afterwards go through the limiter. Each further register() call
            // wraps another layer.
            rateLimiter = new RateLimitingHttpDataSourceBuilder(PlayerSDK.HTTP_DATASOURCE_BUILDER, initialRateLimitBps);
            PlayerSDK.HTTP_DATASOURCE_BUILDER = rateLimiter;
        }
    }


    /**
     * Returns null when the rate limiter is disabled or before register() has run.
     */
    public RateLimiter getRateLimiter() {
        return rateLimiter;
    }

    public enum DebugOverlayPosition {
        Fullscreen,
        LeftTop,
        RightTop,
        LeftBottom,
        RightBottom
    }

    /**
     * All flags default to false, the position defaults to Fullscreen, and both type lists start
     * empty.
     */
    public static class Builder {

        boolean logOpenBundle;
        boolean logDownloadStarted;
        boolean logDownloadCompleted;
        boolean logDownloadCanceled;
        boolean logDownloadUpstreamDiscarded;
        boolean logVideoRendererEvents;
        boolean logDecoderCounters;
        boolean enableDebugOverlay;
        boolean logDownloadError;
        boolean enableRateLimiter;
        long initialLimitBps;
        boolean logTransferInfo;
        boolean logPeriodInfo;
        boolean logSupportedDrm;
        DebugOverlayPosition debugOverlayPosition = DebugOverlayPosition.Fullscreen;

        final List<Integer> logRequestTypes = new ArrayList<>();
        final List<Integer> logResponseTypes = new ArrayList<>();


        /**
         * Sets every flag, including the overlay and the rate limiter. The rate limiter then uses
         * initialLimitBps as it stands, which is 0 unless enableRateLimiter was called. The type
         * lists are only ever added to, so logAll(false) still enables the request and response
         * types below.
         */
        public Builder logAll(boolean set) {
            logOpenBundle = set;
            logDownloadStarted = set;
            logDownloadCompleted = set;
            logDownloadCanceled = set;
            logDownloadUpstreamDiscarded = set;
            enableDebugOverlay = set;
            logDownloadError = set;
            this.logVideoRendererEvents = set;
            this.logDecoderCounters = set;
            this.enableRateLimiter = set;
            this.logTransferInfo = set;
            this.logPeriodInfo = set;
            this.logSupportedDrm = set;

            // DRM provisioning and DRM license responses
            logResponseType(3);
            logResponseType(4);

            // DRM provisioning, DRM license, manifest, segment and other requests
            logRequestType(3);
            logRequestType(4);
            logRequestType(0);
            logRequestType(1);
            logRequestType(2);
            return this;
        }

        /**
         * Sets if the plugin should log the content of the bundle passed to open() of {@link com.branovex.android.player.PlayerController}.
         *
         * @param log - true if open bundles should be logged, false otherwise.
         * @return this builder
         */
        public Builder logOpenBundle(boolean log) {
            this.logOpenBundle = log;
            return this;
        }

        /**
         * Sets if the plugin should log whenever a download requests gets started.
         *
         * @param log - true if download started should be logged, false otherwise.
         * @return this builder
         */
        public Builder logDownloadStarted(boolean log) {
            this.logDownloadStarted = log;
            return this;
        }

        /**
         * Sets if the plugin should log completed downloads requests (also video data requests).
         *
         * @param log - true if download completed should be logged, false otherwise.
         * @return this builder
         */
        public Builder logDownloadCompleted(boolean log) {
            this.logDownloadCompleted = log;
            return this;
        }

        /**
         * Sets if the plugin should log canceled downloads requests (also video data requests).
         *
         * @param log - true if download canceled should be logged, false otherwise.
         * @return this builder
         */
        public Builder logDownloadCanceled(boolean log) {
            this.logDownloadCanceled = log;
            return this;
        }

        /**
         * Sets if the plugin should log upstream discards.
         *
         * @param log - true if download upstream discards should be logged, false otherwise.
         * @return this builder
         */
        public Builder logDownloadUpstreamDiscarded(boolean log) {
            this.logDownloadUpstreamDiscarded = log;
            return this;
        }

        /**
         * Rather internal calls for the video renderer
         *
         * @param log - true if the video renderer events should be logged, false otherwise
         * @return this builder
         */
        public Builder logVideoRendererEvents(boolean log) {
            this.logVideoRendererEvents = log;
            return this;
        }

        /**
         * By setting this to true, the codec decoder counters get logged.
         *
         * @param log - true the decoder counters should be logged, false otherwise
         * @return this builder
         */
        public Builder logDecoderCounters(boolean log) {
            this.logDecoderCounters = log;
            return this;
        }

        /**
         * Sets if the debug overlay view should be created on top of the player view. Usually
         * this is used in combination with {@link #debugOverlayPosition(DebugOverlayPosition)}.
         *
         * @param enable - true create the debug overlay view, false otherwise.
         * @return this builder
         */
        public Builder debugOverlay(boolean enable) {
            this.enableDebugOverlay = enable;
            return this;
        }

        /**
         * Sets where the debug overlay should be positioned.
         *
         * @param position - the location where the debug overlay should be positioned
         * @return this builder
         */
        public Builder debugOverlayPosition(DebugOverlayPosition position) {
            debugOverlayPosition = position;
            return this;
        }

        /**
         * Sets if the plugin should log any download errors.
         *
         * @param log - true the download errors should be logged, false otherwise.
         * @return this builder
         */
        public Builder logDownloadError(boolean log) {
            this.logDownloadError = log;
            return this;
        }

        /**
         * Sets if the plugin should log supported DRM hosted by the device together with the
         * supported security levels.
         *
         * @param log - true the device DRM information should be logged, false otherwise.
         * @return this builder
         */
        public Builder logSupportedDrm(boolean log) {
            this.logSupportedDrm = log;
            return this;
        }


        /**
         * Sets the request which should should be logged. See {@link com.branovex.android.network.RequestModifier} for all possible types.<br>
         * <p>
         * Per default no request types are logged.
         *
         * @param type - the request which should be logged
         * @return this builder
         */
        public Builder logRequestType(int type) {
            // The contains check keeps the list free of duplicates while keeping the order of
            // first addition.
            if (!this.logRequestTypes.contains(type)) {
                this.logRequestTypes.add(type);
            }
            return this;
        }


        /**
         * Sets the response which should should be logged. See {@link com.branovex.android.network.ResponseModifier} for all possible types.<br>
         * <p>
         * Per default no response types are logged.
         *
         * @param type - the response which should be logged
         * @return this builder
         */
        public Builder logResponseType(int type) {
            // Same duplicate rule as logRequestType.
            if (!this.logResponseTypes.contains(type)) {
                this.logResponseTypes.add(type);
            }
            return this;
        }

        /**
         * Sets whether a rate limiter should be installed to limit the maximum download speed.
         *
         * @param enable     - true if a rate limiter should be installed, false otherwise
         * @param initialBps - sets the initial limit in bit per second.
         * @return this builder
         */
        public Builder enableRateLimiter(boolean enable, long initialBps) {
            this.enableRateLimiter = enable;
            // The limit is stored even when enable is false.
            this.initialLimitBps = initialBps;
            return this;
        }

        /**
         * Sets whether the download speed should be logged.
         *
         * @param logTransferInfo - true if all transfer info's should be logged to the logger
         *                        false otherwise.
         * @return this builder
         */
        public Builder logTransferInfo(boolean logTransferInfo) {
            this.logTransferInfo = logTransferInfo;
            return this;
        }

        /**
         * Sets whether the period changes should be logged.
         *
         * @param logPeriodInfo - true if all period info's should be logged to the logger
         *                      false otherwise.
         * @return this builder
         */
        public Builder logPeriodInfo(boolean logPeriodInfo) {
            this.logPeriodInfo = logPeriodInfo;
            return this;
        }

        /**
         * Each call creates a new plugin, but all of them share this builder's type lists.
         */
        public DebugPlugin get() {
            return new DebugPlugin(this);
        }
    }


    /**
     * Recurses into nested bundles. Nested keys carry no parent prefix, so nesting shows only
     * through the preceding "-> Bundle" line. The bundle must not be null.
     */
    static void logBundleData(String logEventId, Bundle bundle) {
        Set<String> keys = bundle.keySet();
        for (String key : keys) {
            Object o = bundle.get(key);
            if (o instanceof Bundle) {
                Log.d(TAG, logEventId + ": " + key + " -> Bundle");
                logBundleData(logEventId, (Bundle) o);
            } else {
                Log.d(TAG, logEventId + ": " + key + " -> " + o);
            }
        }
    }
}
