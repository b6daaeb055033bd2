/*
 * Attaches debug logging to one PlayerController. The constructor builds a streaming listener, a
 * combined video renderer and player listener, a request/response modifier and a timeline
 * listener, and registers them according to the DebugPlugin flags. Download events become one log
 * line each, built from the data spec, track, media times and format; completed and canceled loads
 * also get size, time and speed. Decoder counters captured when the video decoder is enabled are
 * logged again on every playback position change until the decoder is disabled. onDestroy posts
 * the removal of all listeners and modifiers to the controller's main handler.
 */
package com.branovex.sdk.debug;

import android.os.Bundle;
import android.view.Surface;

import com.branovex.android.player.AbstractPlayerListener;
import com.branovex.android.player.AbstractStreamingEventListener;
import com.branovex.android.player.PlayerConfig;
import com.branovex.android.player.PlayerController;
import com.branovex.android.player.PlayerControllerPlugin;
import com.branovex.android.player.TimelineListener;
import com.branovex.android.player.VideoRendererListener;
import com.branovex.android.player.exceptions.DownloadException;
import com.branovex.utils.Log;
import com.branovex.utils.StringUtils;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.util.concurrent.TimeUnit;

class DebugPlayerControllerComponent implements PlayerControllerPlugin.Component {
    private final DebugPlugin debugPlugin;
    private final PlayerController playerController;
    private final DebugStreamingListener streamingListener;
    private final DebugVideoRendererListener videoRendererListener;
    private final DebugRequestResponseModifier requestResponseModifier;
    private final DebugTimelineListener timelineListener;

    DebugPlayerControllerComponent(PlayerController controller, DebugPlugin debugPlugin) {
        this.playerController = controller;
        this.debugPlugin = debugPlugin;
        // The streaming listener is registered whatever the flags are set to. Each of its
        // callbacks returns early when its own log flag is false.
        this.streamingListener = new DebugStreamingListener(debugPlugin, controller);
        this.videoRendererListener = new DebugVideoRendererListener();
        controller.addStreamingEventListener(this.streamingListener);

        // One object is registered as both request and response modifier. Which types it logs is
        // decided by the plugin's request and response type lists.
        this.requestResponseModifier = new DebugRequestResponseModifier(debugPlugin);
        controller.addRequestModifier(requestResponseModifier);
        controller.addResponseModifier(requestResponseModifier);

        // Created even when logPeriodInfo is false, and onDestroy passes it to
        // removeTimelineListener either way. It is only registered below when that flag is set.
        this.timelineListener = new DebugTimelineListener();


        // The same listener object can be registered twice: as a video renderer listener for
        // decoder events, and as a player listener so position changes log counters. The two flags
        // are checked independently.
        if (debugPlugin.logVideoRendererEvents) {
            controller.addVideoRendererListener(videoRendererListener);
        }
        if (debugPlugin.logDecoderCounters) {
            controller.addPlayerListener(videoRendererListener);
        }
        if (debugPlugin.logTransferInfo) {
            // Transfer logging is switched on inside the controller's bandwidth meter wrapper
            // rather than through a listener in this class.
            controller.getBandwidthMeterWrapper().logTransferInfo(true);
        }
        if(debugPlugin.logPeriodInfo) {
            controller.addTimelineListener(timelineListener);
        }

    }

    /**
     * The class object itself serves as this component's identifier.
     */
    @Override
    public Class id() {
        return DebugPlayerControllerComponent.class;
    }

    @Override
    public void onDestroy(final PlayerController playerController) {
        playerController.getPlayerView();
        // Removal is posted to the main handler, so it runs after onDestroy returns. Every
        // listener and modifier is removed, whether or not its flag caused it to be registered.
        this.playerController.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                playerController.removeStreamingEventListener(DebugPlayerControllerComponent.this.streamingListener);
                playerController.removeVideoRendererListener(DebugPlayerControllerComponent.this.videoRendererListener);
                playerController.removePlayerListener(DebugPlayerControllerComponent.this.videoRendererListener);
                playerController.removeRequestModifier(requestResponseModifier);
                playerController.removeResponseModifier(requestResponseModifier);
                playerController.removeTimelineListener(timelineListener);
                Log.i(DebugPlugin.TAG, "Player controller destroyed [Main-Player]");
            }
        });
    }

    @Override
    public void onOpenBundle(PlayerController controller, Bundle bundle) {
        Log.i(DebugPlugin.TAG, "Player controller open bundle");
        // The open call is always logged. The bundle contents, including nested bundles, are
        // dumped only when logOpenBundle is set.
        if (debugPlugin.logOpenBundle) {
            DebugPlugin.logBundleData("Open Bundle", bundle);
        }
    }

    @Override
    public void onOpenState(PlayerController controller, PlayerConfig configuration) {
        Log.i(DebugPlugin.TAG, "Player controller open playback state");
    }




    /**
     * Turns load callbacks into one debug line each. Every callback returns early unless its
     * matching DebugPlugin flag is true.
     */
    private static class DebugStreamingListener extends AbstractStreamingEventListener {

        private final DebugPlugin debugPlugin;
        private final PlayerController playerController;

        public DebugStreamingListener(DebugPlugin debugPlugin, PlayerController playerController) {
            this.debugPlugin = debugPlugin;
            this.playerController = playerController;
        }

        @Override
        public void onLoadCompleted(DataSpec dataSpec, int dataType, int trackType, int trackSelectionReason, Format trackFormat, long mediaStartTime, long mediaEndTime, long loadFinishElapse, long bytesLoaded, long duration, int loadEventsReceived, int bufferedTracks) {
            if (!debugPlugin.logDownloadCompleted) {
                return;
            }

            StringBuilder message = new StringBuilder();
            message.append("Download completed.");

            // Size, elapsed time and throughput are appended after the shared request data.
            appendBasicRequestData(dataSpec, dataType, trackType, trackFormat, mediaStartTime, mediaEndTime, message);

            Utils.append("Loaded", StringUtils.stringForComputerSize(bytesLoaded), message);
            Utils.append("Download-Time", Utils.millisecondTimeToString(duration), message);
            // Bytes are turned into bits per second; for example, 500000 bytes over 2000 ms gives
            // 8*500000/2.0 = 2000000. With a zero duration the double division gives infinity,
            // which the long cast turns into Long.MAX_VALUE, or NaN, cast to 0, when no bytes were
            // loaded.
            Utils.append("Speed", StringUtils.stringForBitrate((long) (8 * bytesLoaded / (duration / 1000d))), message);
            Log.d(DebugPlugin.TAG, message.toString());
        }

        @Override
        public void onLoadStarted(DataSpec dataSpec, int dataType, int trackType, int trackSelectionReason, Format trackFormat, long mediaStartTime, long mediaEndTime, int loadEventsReceived, int bufferedTracks) {
            if (!debugPlugin.logDownloadStarted) {
                return;
            }
            StringBuilder message = new StringBuilder();
            message.append("Download started.");
            appendBasicRequestData(dataSpec, dataType, trackType, trackFormat, mediaStartTime, mediaEndTime, message);
            Log.d(DebugPlugin.TAG, message.toString());
        }

        @Override
        public void onLoadCanceled(DataSpec dataSpec, int dataType, int trackType, int trackSelectionReason, Format trackFormat, long mediaStartTime, long mediaEndTime, long timeAtCancel, long bytesLoaded, long duration, int loadEventsReceived, int bufferedTracks) {
            if (!debugPlugin.logDownloadCanceled) {
                return;
            }

            StringBuilder message = new StringBuilder();
            message.append("Download canceled.");

            appendBasicRequestData(dataSpec, dataType, trackType, trackFormat, mediaStartTime, mediaEndTime, message);

            Utils.append("Loaded", StringUtils.stringForComputerSize(bytesLoaded), message);
            Utils.append("Download-Time", Utils.millisecondTimeToString(duration), message);
            // Uses the same bits-per-second formula as onLoadCompleted, applied to the bytes
            // loaded before cancellation.
            Utils.append("Speed", StringUtils.stringForBitrate((long) (8 * bytesLoaded / (duration / 1000d))), message);
            Log.d(DebugPlugin.TAG, message.toString());
        }

        @Override
        public void onLoadError(DataSpec dataSpec, int dataType, int trackType, int trackSelectionReason, Format trackFormat, long mediaStartTime, long mediaEndTime, long loadFinishElapse, long bytesLoaded, long duration, int retryCount, int maxRetries, DownloadException error) {
            if (!debugPlugin.logDownloadError) {
                return;
            }
            StringBuilder message = new StringBuilder();
            message.append("Download error.");

            appendBasicRequestData(dataSpec, dataType, trackType, trackFormat, mediaStartTime, mediaEndTime, message);

            // For example, retryCount 2 and maxRetries 3 print "2 of 3 [Retries: 2]".
            Utils.append("Attempt", retryCount + " of " + maxRetries + " [Retries: " + (maxRetries - 1) + "]", message);

            // The exception may be null; the HTTP code and message are added only when it is
            // present.
            if (error != null) {
                Utils.append("HTTP-Code", error.getStatusCode(), message);
                Utils.append("Error-Message", error.getMessage(), message);
            }
            Log.d(DebugPlugin.TAG, message.toString());
        }

        /**
         * Shared prefix for the started, completed, canceled and error lines. It writes track/data
         * type, URI, range, optional size, media time span and format, in that order.
         */
        private static void appendBasicRequestData(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, long mediaStartTime, long mediaEndTime, StringBuilder message) {
            message.append(" Track:").append(Utils.trackIdToString(trackType)).append("/").append(Utils.dataTypeToString(dataType));

            Utils.append("URI", dataSpec.uri, message);

            Utils.append("Range", Utils.rangeRequestToString(dataSpec), message);

            // A negative length (C.LENGTH_UNSET) or zero leaves out the Size entry entirely.
            if (dataSpec.length > 0) {
                Utils.append("Size", StringUtils.stringForComputerSize(dataSpec.length), message);
            }
            Utils.append("Media-Time", Utils.mediaTimesToString(mediaStartTime, mediaEndTime), message);

            Utils.append("Format", Utils.videoFormatToString(trackFormat), message);
        }

        @Override
        public void onUpstreamDiscarded(int trackType, long mediaStartTime, long mediaEndTime) {
            if (!debugPlugin.logDownloadUpstreamDiscarded) {
                return;
            }

            StringBuilder message = new StringBuilder();
            message.append("Buffer discarded.");
            message.append(" Track:").append(Utils.trackIdToString(trackType));
            Utils.append("Media-Time", Utils.mediaTimesToString(mediaStartTime, mediaEndTime), message);
            // The pre-buffer time is read as microseconds, which matches the MICROSECONDS unit
            // used to print it.
            long buffer = playerController.getPreBufferTime();
            Utils.append("Buffer-Now:", StringUtils.stringForTime(buffer, TimeUnit.MICROSECONDS), message);
            // Microseconds are divided by 1000 and the discarded media span is subtracted as
            // milliseconds. For example, 10000000 us gives 10000 ms, and a 4000 ms discard leaves
            // 6000 ms.
            Utils.append("Buffer-After-Discard:", StringUtils.stringForTime(buffer / 1000 - (mediaEndTime - mediaStartTime), TimeUnit.MILLISECONDS), message);
            Log.d(DebugPlugin.TAG, message.toString());
        }
    }

    /**
     * Acts both as a VideoRendererListener and, through AbstractPlayerListener, as a player
     * listener. The decoderCounters field links the two roles.
     */
    private static class DebugVideoRendererListener extends AbstractPlayerListener implements VideoRendererListener {

        /**
         * Set by onVideoEnabled and cleared by onVideoDisabled. While it is null, logCounters
         * writes nothing, so counters appear only after an enabled-decoder callback has been
         * received.
         */
        private DecoderCounters decoderCounters;

        @Override
        public void onVideoEnabled(DecoderCounters counters) {
            Log.d(DebugPlugin.TAG, "Video Decoder Enabled: " + Utils.decoderCountersToString(counters));
            this.decoderCounters = counters;
        }

        @Override
        public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
            Log.d(DebugPlugin.TAG, "Video Decoder Initialized in " + initializationDurationMs + "ms. Decoder: " + decoderName);
        }

        @Override
        public void onVideoInputFormatChanged(Format format) {
            Log.d(DebugPlugin.TAG, "Video Decoder Input Format Changed: " + Utils.videoFormatToString(format));
        }

        @Override
        public void onDroppedFrames(int count, long elapsed) {
            Log.d(DebugPlugin.TAG, "Video Decoder Dropped Frames: " + count + " in " + elapsed + "ms");
        }

        @Override
        public void onRenderedFirstFrame(Surface surface) {
            Log.d(DebugPlugin.TAG, "Video Decoder Rendered First Frame");
        }

        @Override
        public void onVideoDisabled(DecoderCounters counters) {
            Log.d(DebugPlugin.TAG, "Video Decoder Disabled: " + Utils.decoderCountersToString(counters));
            this.decoderCounters = null;
        }

        /**
         * Runs on every position update, so counters are logged repeatedly during playback while a
         * decoder is enabled.
         */
        @Override
        public void onPlaybackPositionChanged(long position) {
            logCounters();
        }

        void logCounters() {
            if (decoderCounters != null) {
                Log.d(DebugPlugin.TAG, "Video Decoder Counters: " + Utils.decoderCountersToString(decoderCounters));
            }
        }
    }


    /**
     * Only period changes produce output; timeline changes are ignored.
     */
    private static final class DebugTimelineListener implements TimelineListener {
        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest) {

        }

        @Override
        public void onPeriodChanged(Timeline.Period period) {
            // A null period is treated as the end of the periods to play. Otherwise the id (or
            // null) and the duration are logged, with C.TIME_UNSET printed as "undefined".
            if(period != null) {
                Log.d(DebugPlugin.TAG, "Period change to: id = "
                    + (period.id != null ? period.id.toString() : null)
                    + " duration = "
                    + (period.durationUs != C.TIME_UNSET ? period.durationUs : "undefined")
                    + " " + "us");
            } else {
                Log.d(DebugPlugin.TAG, "No more periods to play");
            }
        }
    }


}
