/*
 * Keeps one registry for each kind of player event callback and fans each event out to every
 * listener registered for that kind. Each registry is a copy-on-write list, so worker threads can
 * fire events while other code adds or removes listeners, and each dispatch loop walks the
 * snapshot that existed when it began. Delivery threading differs by method. Some fire methods
 * always post to the main Handler, some run inline when already on the Handler's thread and post
 * otherwise, and some call listeners directly on the calling thread. Error delivery also logs the
 * exception and may send it to Crashlog. The connectivity pair shares a flag so that a loss and
 * the following regain are each reported once.
 */
package com.branovex.android.player;

import android.os.Handler;
import android.view.Surface;

import com.branovex.analytics.Crashlog;
import com.branovex.android.PlayerSDK;
import com.branovex.android.adverts.Ad;
import com.branovex.android.adverts.AdInterface;
import com.branovex.android.drm.DrmEventListener;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.branovex.android.player.exceptions.DownloadException;
import com.branovex.android.player.models.VideoTrackQuality;
import com.branovex.utils.Log;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Most add, remove and fire methods are package-private. The public ones are the ad listener pair,
 * the two error fires, the two DRM key fires and the two connectivity reports.
 */
public class PlayerListeners {
    /**
     * Log tag for the warnings and errors that the fire methods write.
     */
    private static final String TAG = "PlayerListeners";
    /**
     * The thread of this Handler's looper is what the fire methods compare with
     * Thread.currentThread() when choosing between inline delivery and posting. Posted Runnables
     * run later, in that looper's queue order.
     */
    private final Handler mainHandler;
    /**
     * Each list below holds one listener kind. The add methods keep entries unique by equals, and
     * iteration follows registration order because add appends.
     */
    private final List<PlayerListener> playerListeners;
    private final List<StreamingEventListener> streamingEventListeners;
    private final List<TimelineListener> timelineListeners;
    private final List<DrmEventListener> drmEventListeners;
    private final List<MetadataListener> metadataListeners;
    private final List<PlayerControllerListener> playerControllerListeners;
    private final List<AdInterface.Listener> adsListeners;
    private final List<TrackSelectionListener> trackSelectionListeners;
    private final List<FormatChangeListener> formatChangeListeners;
    private final List<TransferListener> transferListeners;
    private final List<VideoRendererListener> videoRendererListeners;
    private final List<AudioRendererListener> audioRendererListeners;
    /**
     * Set by a delivered loss report and cleared by a delivered regain report. It is read and
     * written only in the branches that run on the Handler's thread, which is why it needs no
     * synchronization.
     */
    private boolean connectivityLostReported;

    /**
     * Because the constructor is package-private, only code in this package builds an instance,
     * passing in the Handler whose thread counts as the main thread.
     */
    PlayerListeners(Handler mainHandler) {
        this.mainHandler = mainHandler;

        // A CopyOnWriteArrayList copies its array on every add or remove, and its iterators never
        // throw ConcurrentModificationException. A listener may therefore unregister itself inside
        // a callback. The running loop still visits its old snapshot, so a listener removed
        // mid-dispatch can still receive that one event.
        playerListeners = new CopyOnWriteArrayList<>();
        streamingEventListeners = new CopyOnWriteArrayList<>();
        timelineListeners = new CopyOnWriteArrayList<>();
        drmEventListeners = new CopyOnWriteArrayList<>();
        metadataListeners = new CopyOnWriteArrayList<>();
        playerControllerListeners = new CopyOnWriteArrayList<>();
        adsListeners = new CopyOnWriteArrayList<>();
        trackSelectionListeners = new CopyOnWriteArrayList<>();
        formatChangeListeners = new CopyOnWriteArrayList<>();
        transferListeners = new CopyOnWriteArrayList<>();
        videoRendererListeners = new CopyOnWriteArrayList<>();
        audioRendererListeners = new CopyOnWriteArrayList<>();
    }

    /**
     * Registers a DRM listener for the license key events. A null listener throws
     * NullPointerException with the given message. A listener already present by equals is not
     * added again, so each listener gets one callback per event.
     */
    void addListener(DrmEventListener listener) {
        Objects.requireNonNull(listener, "NULL listener not permitted");
        if(!drmEventListeners.contains(listener)) {
            drmEventListeners.add(listener);
        }
    }

    /**
     * Adds a new {@link TrackSelectionListener} listener which will be
     * notified about video quality selection changes.
     *
     * @param listener the listener to be added
     */
    void addListener(TrackSelectionListener listener) {
        Objects.requireNonNull(listener, "NULL listener not permitted");
        if(!trackSelectionListeners.contains(listener)) {
            trackSelectionListeners.add(listener);
        }
    }

    /**
     * Adds a new {@link FormatChangeListener} listener which will be
     * notified about asynchronous and synchronous format changes of Audio/Video formats.
     *
     * @param listener the listener to be added
     */
    void addListener(FormatChangeListener listener) {
        Objects.requireNonNull(listener, "NULL listener not permitted");
        if(!formatChangeListeners.contains(listener)) {
            formatChangeListeners.add(listener);
        }
    }
    /**
     * Adds a new {@link PlayerListener} listener which will be
     * notified about state changes of the player.
     *
     * @param listener the listener to be added
     */
    void addListener(PlayerListener listener) {
        Objects.requireNonNull(listener, "NULL listener not permitted");
        if(!playerListeners.contains(listener)) {
            playerListeners.add(listener);
        }
    }

    /**
     * Registers a listener for the video renderer events: dropped frames, decoder initialization,
     * enable and disable, first rendered frame, and input format. The null and duplicate rules are
     * the same as for every add method here.
     */
    void addListener(VideoRendererListener listener) {
        Objects.requireNonNull(listener, "NULL listener not permitted");
        if(!videoRendererListeners.contains(listener)) {
            videoRendererListeners.add(listener);
        }
    }

    /**
     * Registers a listener for the audio renderer events: decoder initialization, enable and
     * disable, input format, session id and sink underrun. The null and duplicate rules are the
     * same as for the other add methods.
     */
    void addListener(AudioRendererListener listener) {
        Objects.requireNonNull(listener, "NULL listener not permitted");
        if(!audioRendererListeners.contains(listener)) {
            audioRendererListeners.add(listener);
        }
    }


    /**
     * Removes a given listener. If it was not registered before this method has no effect.
     *
     * @param listener the listener to remove
     */
    void removeListener(AudioRendererListener listener) {
        Objects.requireNonNull(listener, "NULL listener not permitted");
        audioRendererListeners.remove(listener);
    }

    /**
     * Removes a given listener. If it was not registered before this method has no effect.
     *
     * @param listener the listener to remove
     */
    void removeListener(VideoRendererListener listener) {
        Objects.requireNonNull(listener, "NULL listener not permitted");
        videoRendererListeners.remove(listener);
    }

    /**
     * Unregisters a DRM listener. A null listener throws, and a listener that was never added
     * leaves the list unchanged.
     */
    void removeListener(DrmEventListener listener) {
        Objects.requireNonNull(listener, "NULL listener not permitted");
        drmEventListeners.remove(listener);
    }

    /**
     * Removes a given listener. If it was not registered before this method has no effect.
     *
     * @param listener the listener to remove
     */
    void removeListener(PlayerListener listener) {
        Objects.requireNonNull(listener, "NULL listener not permitted");
        playerListeners.remove(listener);
    }

    /**
     * Unregisters a track selection listener. A null listener throws, and an unknown listener is a
     * no-op.
     */
    void removeListener(TrackSelectionListener listener) {
        Objects.requireNonNull(listener, "NULL listener not permitted");
        trackSelectionListeners.remove(listener);
    }

    /**
     * Removes a given listener. If it was not registered before this method has no effect.
     *
     * @param listener the listener to remove
     */
    void removeListener(FormatChangeListener listener) {
        Objects.requireNonNull(listener, "NULL listener not permitted");
        formatChangeListeners.remove(listener);
    }

    /**
     * Adds a new {@link StreamingEventListener} listener which will be
     * notified about manifest and media chunk reads.
     *
     * @param listener the {@link StreamingEventListener} listener
     */
    void addListener(StreamingEventListener listener) {
        Objects.requireNonNull(listener, "NULL listener not permitted");
        if(!streamingEventListeners.contains(listener)) {
            streamingEventListeners.add(listener);
        }
    }

    /**
     * Registers a listener for timeline and period changes. A null listener throws, and a
     * duplicate by equals is ignored.
     */
    void addListener(TimelineListener listener) {
        Objects.requireNonNull(listener, "NULL listener not permitted");
        if(!timelineListeners.contains(listener)) {
            timelineListeners.add(listener);
        }
    }



    /**
     * Removes a given listener. If it was not registered before this method has no effect.
     *
     * @param listener the listener to remove
     */
    void removeListener(PlayerControllerListener listener) {
        Objects.requireNonNull(listener, "NULL listener not permitted");
        playerControllerListeners.remove(listener);
    }

    /**
     * Adds a new {@link PlayerControllerListener} listener which will be
     * notified when the player controller is destroyed or released.
     *
     * @param listener the listener to be added
     */
    void addListener(PlayerControllerListener listener) {
        Objects.requireNonNull(listener, "NULL listener not permitted");
        if(!playerControllerListeners.contains(listener)) {
            playerControllerListeners.add(listener);
        }
    }

    /**
     * Unregisters a transfer listener. A null listener throws, and an unknown listener is a no-op.
     */
    void removeListener(TransferListener listener) {
        Objects.requireNonNull(listener, "NULL listener not permitted");
        transferListeners.remove(listener);
    }

    /**
     * Registers a transfer listener. Transfer events are never moved to the Handler's thread, so
     * this listener is called on whatever thread reports the transfer.
     */
    void addListener(TransferListener listener){
        Objects.requireNonNull(listener, "NULL listener not permitted");

        if(!transferListeners.contains(listener))
            transferListeners.add(listener);
    }

    /**
     * Removes a given listener. If it was not registered before this method has no effect.
     *
     * @param listener the listener to remove
     */
    public void removeListener(AdInterface.Listener listener) {
        Objects.requireNonNull(listener, "NULL listener not permitted");
        adsListeners.remove(listener);
    }

    /**
     * Adds a new {@link AdInterface.Listener} listener which will be
     * notified about ad playback events.
     *
     * @param listener the listener to be added
     */
    public void addListener(AdInterface.Listener listener) {
        Objects.requireNonNull(listener, "NULL listener not permitted");
        if(!adsListeners.contains(listener)) {
            adsListeners.add(listener);
        }
    }

    /**
     * Removes a given listener. If it was not registered before this method has no effect.
     *
     * @param listener the listener to remove
     */
    void removeListener(MetadataListener listener) {
        Objects.requireNonNull(listener, "NULL listener not permitted");
        metadataListeners.remove(listener);
    }

    /**
     * Adds a new {@link MetadataListener} listener which will be
     * notified about metadata entries.
     *
     * @param listener the listener to be added
     */
    void addListener(MetadataListener listener) {
        Objects.requireNonNull(listener, "NULL listener not permitted");
        if(!metadataListeners.contains(listener)) {
            metadataListeners.add(listener);
        }
    }

    /**
     * Removes a given listener. If it was not registered before this method has no effect.
     *
     * @param listener the listener to remove
     */
    void removeListener(StreamingEventListener listener) {
        Objects.requireNonNull(listener, "NULL listener not permitted");
        streamingEventListeners.remove(listener);
    }

    /**
     * Unregisters a timeline listener. A null listener throws, and an unknown listener is a no-op.
     */
    void removeListener(TimelineListener listener) {
        Objects.requireNonNull(listener, "NULL listener not permitted");
        timelineListeners.remove(listener);
    }



    /**
     * Delivers a fatal error synchronously on the calling thread. Unlike fireError, it neither
     * logs the exception nor sends it to Crashlog. With no player listeners it returns before the
     * null check, so a null exception then produces no warning either.
     */
    public void fireFatalErrorOccurred(BranovexPlayerException e) {
        if(playerListeners.isEmpty()) {
            return;
        }
        if (e != null) {
            for (PlayerListener listener : playerListeners) {
                listener.onFatalErrorOccurred(e);
            }
        } else {
            Log.w(TAG, "Unable to delegate NULL error");
        }
    }

    /**
     * Logging and crash reporting happen before the listener check, so an error is still recorded
     * when nobody listens. A null exception skips both steps.
     */
    public void fireError(BranovexPlayerException e) {
        if(e != null) {
            e.log();
            // A negative CRASHLOG_AUTO_REPORT turns automatic reporting off. Otherwise it acts as
            // a severity ceiling: with a threshold of 2, exceptions of severity 0, 1 or 2 are
            // reported and severity 3 is not.
            if(PlayerSDK.CRASHLOG_AUTO_REPORT >= 0) {
                if(PlayerSDK.CRASHLOG_AUTO_REPORT >= e.getSeverity()) {
                    Crashlog.report(e);
                }
            }
        }
        if(playerListeners.isEmpty()) {
            return;
        }
        // Listeners are called inline on the caller's thread, with no post. A null exception
        // reaches this point only to produce a warning.
        if(e != null) {
            for (PlayerListener listener : playerListeners) {
                listener.onError(e);
            }
        } else {
            Log.w(TAG, "Unable to delegate NULL error");
        }

    }

    /**
     * When the caller is on the Handler's thread, listeners see the new state before this method
     * returns, in call order. From any other thread the state is posted and delivered later on the
     * Handler's thread.
     */
    void fireStateChanged(final PlayerController.State state) {
        if(playerListeners.isEmpty()) {
            return;
        }

        // Should always be called on the main thread
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (PlayerListener listener : playerListeners) {
                        listener.onStateChanged(state);
                    }
                }
            });
        } else {
            for (PlayerListener listener : playerListeners) {
                listener.onStateChanged(state);
            }
        }
    }

    /**
     * Seek notifications are delivered on the caller's thread without any posting, as are video
     * size and seek range changes below.
     */
    void fireSeekTo(long timeMs) {
        if(playerListeners.isEmpty()) {
            return;
        }
        for (PlayerListener listener : playerListeners) {
            listener.onSeekTo(timeMs);
        }
    }

    void fireVideoSizeChanged(final int width, final int height, final float pixelWidthHeightRatio) {
        // The resolution is stored for crash reports before the listener check, so it is kept even
        // with no listeners. For example, a width of 1920 and a height of 1080 give the value
        // 1920x1080.
        Crashlog.set("CL-Playback-Video", width + "x" + height);

        if(playerListeners.isEmpty()) {
            return;
        }
        for (PlayerListener listener : playerListeners) {
            listener.onVideoSizeChanged(width, height, pixelWidthHeightRatio);
        }
    }
    /**
     * Notifies all listeners that the seekable media range has changed.
     *
     * @param startMs the start of the range
     * @param endMs the end of the range
     */
    void fireSeekRangeChanged(final long startMs, final long endMs) {
        if(playerListeners.isEmpty()) {
            return;
        }
        for (PlayerListener listener : playerListeners) {
            listener.onSeekRangeChanged(startMs, endMs);
        }
    }

    void firePlaybackPositionChanged(final long playbackPositionMs) {
        // The position goes to Crashlog on every call. It is then always posted, even from the
        // Handler's own thread, so listeners receive it on a later turn of the loop and never
        // inside the caller's stack.
        Crashlog.set("CL-Playback-PositionMS", playbackPositionMs);

        if(playerListeners.isEmpty()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerListener listener : playerListeners) {
                    listener.onPlaybackPositionChanged(playbackPositionMs);
                }
            }
        });
    }

    /**
     * Always posted, like the duration, speed, model, key status, fully buffered, format and DRM
     * key events. None of these run inline, even when fired from the main thread.
     */
    void fireDisplayChanged(final DisplayInfo displayInfo, final boolean canPlay) {
        if(playerListeners.isEmpty()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerListener listener : playerListeners) {
                    listener.onDisplayChanged(displayInfo, canPlay);
                }
            }
        });
    }

    /**
     * The value is forwarded unchanged; no unit conversion happens here.
     */
    void fireDurationChanged(final long durationUs) {
        if(playerListeners.isEmpty()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerListener listener : playerListeners) {
                    listener.onDurationChanged(durationUs);
                }
            }
        });
    }

    /**
     * The speed is forwarded as given, with no range check, and delivered on a later turn of the
     * Handler's loop.
     */
    void fireSpeedChanged(final float speed) {
        if(playerListeners.isEmpty()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerListener listener : playerListeners) {
                    listener.onSpeedChanged(speed);
                }
            }
        });
    }

    /**
     * Carries no arguments, so listeners learn only that a change happened, not what changed.
     */
    void firePlayerModelChanged() {
        if(playerListeners.isEmpty()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerListener listener : playerListeners) {
                    listener.onPlayerModelChanged();
                }
            }
        });
    }

    /**
     * Carries no arguments, like the model change event, and is always posted.
     */
    void fireTrackKeyStatusChanged() {
        if(playerListeners.isEmpty()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerListener listener : playerListeners) {
                    listener.onTrackKeyStatusChanged();
                }
            }
        });
    }

    /**
     * format must not be null, because its bitrate is read for Crashlog before any other check,
     * even when no listeners exist. The VideoTrackQuality is forwarded as received and is not
     * looked up here.
     */
    void fireVideoFormatChanged(final Format format, final int trackSelectionReason, final long mediaTimeMs, final VideoTrackQuality videoTrackQuality) {
        Crashlog.set("CL-Playback-Video-Bitrate", format.bitrate);

        if (formatChangeListeners.isEmpty()) {
            return;
        }
        // Posting happens even on the main thread, so a format change fired there reaches
        // listeners only after the caller returns.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (FormatChangeListener listener : formatChangeListeners) {
                    listener.onVideoFormatChange(format, trackSelectionReason, mediaTimeMs, videoTrackQuality);
                }
            }
        });
    }

    /**
     * Works like the video variant but carries no quality object. format must again be non-null
     * for the bitrate read, which happens before the listener check.
     */
    void fireAudioFormatChanged(final Format format, final int trackSelectionReason, final long mediaTimeMs) {
        Crashlog.set("CL-Playback-Audio-Bitrate", format.bitrate);
        if (formatChangeListeners.isEmpty()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (FormatChangeListener listener : formatChangeListeners) {
                    listener.onAudioFormatChange(format, trackSelectionReason, mediaTimeMs);
                }
            }
        });
    }

    /**
     * Reports a finished chunk or manifest load. The listener call takes dataType before trackType
     * and places bytesLoaded after elapsedRealtimeMs, unlike this method's parameter order, so any
     * change to either signature must keep this mapping.
     */
    void fireDownloadCompleted(final DataSpec dataSpec, final int trackType, final int dataType, final long bytesLoaded, final int trackSelectionReason, final Format format, final long mediaStartTimeMs, final long mediaEndTimeMs, final long elapsedRealtimeMs, final long loadDurationMs, final int currentAttempt, final int maxAttempts) {
        if(streamingEventListeners.isEmpty()) {
            return;
        }
        // The Runnable is built once and then either posted or run inline, so both paths deliver
        // identical arguments.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                for (StreamingEventListener listener : streamingEventListeners) {
                    listener.onLoadCompleted(dataSpec, dataType, trackType, trackSelectionReason, format, mediaStartTimeMs, mediaEndTimeMs, elapsedRealtimeMs, bytesLoaded, loadDurationMs, currentAttempt, maxAttempts);
                }
            }
        };
        // Deliver on the main thread
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(r);
        } else {
            r.run();
        }
    }

    /**
     * Load-start events carry no byte count and no timing values. As in the completion event,
     * dataType comes before trackType in the listener call.
     */
    void fireDownloadStarted(final DataSpec dataSpec, final int trackType, final int dataType, final int trackSelectionReason, final Format format, final long mediaStartTimeMs, final long mediaEndTimeMs, final int currentAttempt, final int maxAttempts) {
        if(streamingEventListeners.isEmpty()) {
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                for (StreamingEventListener listener : streamingEventListeners) {
                    listener.onLoadStarted(dataSpec, dataType, trackType, trackSelectionReason, format, mediaStartTimeMs, mediaEndTimeMs, currentAttempt, maxAttempts);
                }
            }
        };
        // Deliver on the main thread
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(r);
        } else {
            r.run();
        }
    }

    /**
     * Uses the same argument mapping as fireDownloadCompleted, for a load that stopped before
     * finishing.
     */
    void fireDownloadCanceled(final DataSpec dataSpec, final int trackType, final int dataType, final long bytesLoaded, final int trackSelectionReason, final Format format, final long mediaStartTimeMs, final long mediaEndTimeMs, final long elapsedRealtimeMs, final long loadDurationMs, final int currentAttempt, final int maxAttempts) {
        if(streamingEventListeners.isEmpty()) {
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                for (StreamingEventListener listener : streamingEventListeners) {
                    listener.onLoadCanceled(dataSpec, dataType, trackType, trackSelectionReason, format, mediaStartTimeMs, mediaEndTimeMs, elapsedRealtimeMs, bytesLoaded, loadDurationMs, currentAttempt, maxAttempts);
                }
            }
        };
        // Deliver on the main thread
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(r);
        } else {
            r.run();
        }

    }

    /**
     * The DownloadException is passed last and is only forwarded. Unlike fireError, this method
     * neither logs it nor sends it to Crashlog.
     */
    void fireDownloadError(final DataSpec dataSpec, final int trackType, final int dataType, final long bytesLoaded, final int trackSelectionReason, final Format format, final long mediaStartTimeMs, final long mediaEndTimeMs, final long elapsedRealtimeMs, final long loadDurationMs, final int currentAttempt, final int maxAttempts, final DownloadException error) {
        if(streamingEventListeners.isEmpty()) {
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                for (StreamingEventListener listener : streamingEventListeners) {
                    listener.onLoadError(dataSpec, dataType, trackType, trackSelectionReason, format, mediaStartTimeMs, mediaEndTimeMs, elapsedRealtimeMs, bytesLoaded, loadDurationMs, currentAttempt, maxAttempts, error);
                }
            }
        };
        // Deliver on the main thread
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(r);
        } else {
            r.run();
        }
    }

    /**
     * Forwards the track type and the discarded media range unchanged. Delivery is inline on the
     * Handler's thread and posted from any other thread.
     */
    void fireUpstreamDiscarded(final int trackType, final long mediaStartTimeMs, final long mediaEndTimeMs) {
        if(streamingEventListeners.isEmpty()) {
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                for (StreamingEventListener listener : streamingEventListeners) {
                    listener.onUpstreamDiscarded(trackType, mediaStartTimeMs, mediaEndTimeMs);
                }
            }
        };
        // Deliver on the main thread
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(r);
        } else {
            r.run();
        }
    }

    /**
     * manifest is typed Object and forwarded without inspection, so any value, including null,
     * reaches the listeners.
     */
    void fireTimelineChanged(final Timeline timeline, final Object manifest) {
        if(timelineListeners.isEmpty()) {
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                for (TimelineListener listener : timelineListeners) {
                    listener.onTimelineChanged(timeline, manifest);
                }
            }
        };
        // Deliver on the main thread
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(r);
        } else {
            r.run();
        }
    }

    /**
     * The period object is passed through as received, with the same inline-or-post rule as the
     * timeline event.
     */
    void firePeriodChanged(final Timeline.Period period) {
        if(timelineListeners.isEmpty()) {
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                for (TimelineListener listener : timelineListeners) {
                    listener.onPeriodChanged(period);
                }
            }
        };
        // Deliver on the main thread
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(r);
        } else {
            r.run();
        }
    }

    /**
     * Always posted, so DRM listeners run on the Handler's thread whichever thread finished
     * loading the keys.
     */
    public void fireLicenseKeysLoaded() {
        if (drmEventListeners.isEmpty()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DrmEventListener listener : drmEventListeners) {
                    listener.onLicenseKeysLoaded();
                }
            }
        });
    }


    /**
     * Same delivery as fireLicenseKeysLoaded. The event carries no arguments describing the new
     * keys.
     */
    public void fireLicenseKeysChanged() {
        if (drmEventListeners.isEmpty()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DrmEventListener listener : drmEventListeners) {
                    listener.onLicenseKeysChanged();
                }
            }
        });
    }

    /**
     * Every listener receives the caller's own list object, since no copy is made here.
     */
    void fireMetadata(final List<Metadata.Entry> metadata) {
        if (metadataListeners.isEmpty()) {
            return;
        }
        // Should always be called on the main thread
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (MetadataListener listener : metadataListeners) {
                        listener.onMetadata(metadata);
                    }
                }
            });
        } else {
            for (MetadataListener listener : metadataListeners) {
                listener.onMetadata(metadata);
            }
        }
    }

    /**
     * From another thread, the posted Runnable holds the controller reference until it runs, so
     * listeners may see the controller after the caller has gone on to tear it down.
     */
    void fireOnDestroy(final PlayerController playerController) {
        if (playerControllerListeners.isEmpty()) {
            return;
        }
        // Should always be called on the main thread
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (PlayerControllerListener listener : playerControllerListeners) {
                        listener.onDestroy(playerController);
                    }
                }
            });
        } else {
            for (PlayerControllerListener listener : playerControllerListeners) {
                listener.onDestroy(playerController);
            }
        }
    }

    /**
     * Same delivery rule as fireOnDestroy. Release and destroy are separate callbacks on the same
     * listener kind.
     */
    void fireOnRelease(final PlayerController playerController) {
        if (playerControllerListeners.isEmpty()) {
            return;
        }
        // Should always be called on the main thread
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (PlayerControllerListener listener : playerControllerListeners) {
                        listener.onRelease(playerController);
                    }
                }
            });
        } else {
            for (PlayerControllerListener listener : playerControllerListeners) {
                listener.onRelease(playerController);
            }
        }
    }

    /**
     * Drops the event in two cases: when no listener exists, and when the ad interface reports an
     * ad as playing. In both cases nothing is logged.
     */
    void fireVideoQualityChanged(final PlayerController playerController, final int selectedIndex, final int selectionReason, final String qualityRestrictions, final long bufferedDurationUs, final long avgBitrateToTriggerQualitySwitch) {
        if (trackSelectionListeners.isEmpty()) {
            return;
        }
        // In case an ad is playing, we ignore the selection change
        if(playerController.getAdInterface().isPlaying()) {
            return;
        }
        // The qualities are read and the index is resolved on the calling thread, before any post,
        // so listeners get the quality chosen at fire time. With three qualities, indexes 0 to 2
        // are valid, while -1 or 3 log an error and notify no one.
        List<VideoTrackQuality> qualities = playerController.getVideoQualities();
        if(selectedIndex < 0 || selectedIndex >= qualities.size()) {
            Log.e(TAG, "Unable to find the quality by index");
            return;
        }
        final VideoTrackQuality quality = qualities.get(selectedIndex);
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (TrackSelectionListener listener : trackSelectionListeners) {
                        listener.onVideoQualitySelectionChanged(quality, selectionReason, qualityRestrictions, bufferedDurationUs, avgBitrateToTriggerQualitySwitch);
                    }
                }
            });
        } else {
            for (TrackSelectionListener listener : trackSelectionListeners) {
                listener.onVideoQualitySelectionChanged(quality, selectionReason, qualityRestrictions, bufferedDurationUs, avgBitrateToTriggerQualitySwitch);
            }

        }
    }

    /**
     * No listener check and no thread switch: each transfer listener is called directly on the
     * reporting thread, in registration order.
     */
    void fireOnTransferStart(DataSource dataSource,
                               DataSpec dataSpec,
                               boolean isNetwork) {
        for (TransferListener listener : transferListeners) {
            listener.onTransferStart(dataSource, dataSpec, isNetwork);
        }
    }

    /**
     * Delivered synchronously on the reporting thread, like the start event.
     */
    void fireOnTransferEnd(DataSource dataSource,
                             DataSpec dataSpec,
                             boolean isNetwork) {
        for (TransferListener listener : transferListeners) {
            listener.onTransferEnd(dataSource, dataSpec, isNetwork);
        }
    }

    /**
     * Runs for every reported chunk of bytes, on the reporting thread. Any slow work in a listener
     * therefore delays the transfer that reported it.
     */
    void fireOnBytesTransferred(DataSource dataSource,
                             DataSpec dataSpec,
                             boolean isNetwork,int bytesTransferred) {
        for (TransferListener listener : transferListeners) {
            listener.onBytesTransferred(dataSource, dataSpec, isNetwork, bytesTransferred);
        }
    }

    /**
     * The Ad object is forwarded unchanged. Delivery is inline on the Handler's thread and posted
     * from any other thread.
     */
    void fireOnAdStarted(final Ad ad) {
        if (adsListeners.isEmpty()) {
            return;
        }
        // Should always be called on the main thread
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (AdInterface.Listener listener : adsListeners) {
                        listener.onAdStarted(ad);
                    }
                }
            });
        } else {
            for (AdInterface.Listener listener : adsListeners) {
                listener.onAdStarted(ad);
            }
        }
    }

    /**
     * Carries no arguments and follows the same inline-or-post rule as the ad start event.
     */
    void fireOnAdCompleted() {
        if (adsListeners.isEmpty()) {
            return;
        }
        // Should always be called on the main thread
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (AdInterface.Listener listener : adsListeners) {
                        listener.onAdCompleted();
                    }
                }
            });
        } else {
            for (AdInterface.Listener listener : adsListeners) {
                listener.onAdCompleted();
            }
        }
    }

    /**
     * Reaches ad listeners as onAdPlaybackPositionChanged. Unlike the main playback position
     * event, it is not recorded in Crashlog and runs inline on the main thread.
     */
    void fireOnAdSetPlaybackPosition(final long playbackPositionMs) {
        if (adsListeners.isEmpty()) {
            return;
        }
        // Should always be called on the main thread
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (AdInterface.Listener listener : adsListeners) {
                        listener.onAdPlaybackPositionChanged(playbackPositionMs);
                    }
                }
            });
        } else {
            for (AdInterface.Listener listener : adsListeners) {
                listener.onAdPlaybackPositionChanged(playbackPositionMs);
            }
        }
    }

    /**
     * Goes to player listeners and is always posted, even when fired on the Handler's thread.
     */
    void fireOnFullyBuffered() {
        if(playerListeners.isEmpty()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerListener listener : playerListeners) {
                    listener.onFullyBuffered();
                }
            }
        });
    }

    /**
     * count and elapsedMs are forwarded unchanged. Every video and audio renderer event below uses
     * the same rule: inline on the Handler's thread, posted from any other.
     */
    void fireDroppedFrames(final int count, final long elapsedMs) {
        if(videoRendererListeners.isEmpty()) {
            return;
        }
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (VideoRendererListener listener : videoRendererListeners) {
                        listener.onDroppedFrames(count, elapsedMs);
                    }
                }
            });
        } else {
            for (VideoRendererListener listener : videoRendererListeners) {
                listener.onDroppedFrames(count, elapsedMs);
            }
        }
    }

    /**
     * The decoder name and both timing values are forwarded as received.
     */
    void fireVideoDecoderInitialized(final String decoderName, final long initializedTimestampMs, final long initializationDurationMs) {
        if(videoRendererListeners.isEmpty()) {
            return;
        }
        // Should always be called on the main thread
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (VideoRendererListener listener : videoRendererListeners) {
                        listener.onVideoDecoderInitialized(decoderName, initializedTimestampMs, initializationDurationMs);
                    }
                }
            });
        } else {
            for (VideoRendererListener listener : videoRendererListeners) {
                listener.onVideoDecoderInitialized(decoderName, initializedTimestampMs, initializationDurationMs);
            }
        }
    }

    /**
     * The DecoderCounters object is passed by reference, so listeners see the same object the
     * renderer holds.
     */
    void fireVideoEnabled(final DecoderCounters counters) {
        if(videoRendererListeners.isEmpty()) {
            return;
        }

        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (VideoRendererListener listener : videoRendererListeners) {
                        listener.onVideoEnabled(counters);
                    }
                }
            });
        } else {
            for (VideoRendererListener listener : videoRendererListeners) {
                listener.onVideoEnabled(counters);
            }
        }
    }

    /**
     * Passes the same counters object kind as the enable event, using the same delivery rule.
     */
    void fireVideoDisabled(final DecoderCounters counters) {
        if(videoRendererListeners.isEmpty()) {
            return;
        }
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (VideoRendererListener listener : videoRendererListeners) {
                        listener.onVideoDisabled(counters);
                    }
                }
            });
        } else {
            for (VideoRendererListener listener : videoRendererListeners) {
                listener.onVideoDisabled(counters);
            }
        }
    }

    /**
     * The Surface is forwarded as received.
     */
    void fireRenderedFirstFrame(final Surface surface) {
        if(videoRendererListeners.isEmpty()) {
            return;
        }
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (VideoRendererListener listener : videoRendererListeners) {
                        listener.onRenderedFirstFrame(surface);
                    }
                }
            });
        } else {
            for (VideoRendererListener listener : videoRendererListeners) {
                listener.onRenderedFirstFrame(surface);
            }
        }
    }

    /**
     * Reports the video renderer's input format. This is separate from fireVideoFormatChanged,
     * which goes to FormatChangeListener instead.
     */
    void fireOnVideoInputFormatChanged(final Format format) {
        if(videoRendererListeners.isEmpty()) {
            return;
        }
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (VideoRendererListener listener : videoRendererListeners) {
                        listener.onVideoInputFormatChanged(format);
                    }
                }
            });
        } else {
            for (VideoRendererListener listener : videoRendererListeners) {
                listener.onVideoInputFormatChanged(format);
            }
        }
    }

    /**
     * The audio counterpart of fireVideoDecoderInitialized, with the same arguments and delivery.
     */
    void fireAudioDecoderInitialized(final String decoderName, final long initializedTimestampMs, final long initializationDurationMs) {
        if(audioRendererListeners.isEmpty()) {
            return;
        }
        // Should always be called on the main thread
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (AudioRendererListener listener : audioRendererListeners) {
                        listener.onAudioDecoderInitialized(decoderName, initializedTimestampMs, initializationDurationMs);
                    }
                }
            });
        } else {
            for (AudioRendererListener listener : audioRendererListeners) {
                listener.onAudioDecoderInitialized(decoderName, initializedTimestampMs, initializationDurationMs);
            }
        }
    }

    /**
     * Passes the counters object by reference to each audio listener.
     */
    void fireAudioDisabled(final DecoderCounters counters) {
        if(audioRendererListeners.isEmpty()) {
            return;
        }
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (AudioRendererListener listener : audioRendererListeners) {
                        listener.onAudioDisabled(counters);
                    }
                }
            });
        } else {
            for (AudioRendererListener listener : audioRendererListeners) {
                listener.onAudioDisabled(counters);
            }
        }
    }

    /**
     * Reports the audio renderer's input format. Unlike fireAudioFormatChanged, it makes no
     * Crashlog call and does not read the format, so a null value is forwarded as is.
     */
    void fireOnAudioInputFormatChanged(final Format format) {
        if(audioRendererListeners.isEmpty()) {
            return;
        }
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (AudioRendererListener listener : audioRendererListeners) {
                        listener.onAudioInputFormatChanged(format);
                    }
                }
            });
        } else {
            for (AudioRendererListener listener : audioRendererListeners) {
                listener.onAudioInputFormatChanged(format);
            }
        }
    }

    /**
     * The session id is forwarded unchanged, with no validation.
     */
    void fireAudioSessionId(final int audioSessionId) {
        if(audioRendererListeners.isEmpty()) {
            return;
        }
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (AudioRendererListener listener : audioRendererListeners) {
                        listener.onAudioSessionId(audioSessionId);
                    }
                }
            });
        } else {
            for (AudioRendererListener listener : audioRendererListeners) {
                listener.onAudioSessionId(audioSessionId);
            }
        }
    }

    /**
     * The counters object is passed by reference, as in the video enable event.
     */
    void fireAudioEnabled(final DecoderCounters counters) {
        if(audioRendererListeners.isEmpty()) {
            return;
        }
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (AudioRendererListener listener : audioRendererListeners) {
                        listener.onAudioEnabled(counters);
                    }
                }
            });
        } else {
            for (AudioRendererListener listener : audioRendererListeners) {
                listener.onAudioEnabled(counters);
            }
        }
    }

    /**
     * All three values are forwarded unchanged to each audio listener.
     */
    void fireAudioSinkUnderrun(final int bufferSize, final long bufferSizeMs, final long elapsedSinceLastFeedMs) {
        if(audioRendererListeners.isEmpty()) {
            return;
        }
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (AudioRendererListener listener : audioRendererListeners) {
                        listener.onAudioSinkUnderrun(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
                    }
                }
            });
        } else {
            for (AudioRendererListener listener : audioRendererListeners) {
                listener.onAudioSinkUnderrun(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
            }
        }
    }

    /**
     * With no player listeners the call returns early and the flag stays unchanged, so a loss
     * reported while nobody listens is not remembered.
     */
    public void reportConnectivityLost() {
        if(playerListeners.isEmpty()) {
            return;
        }
        // Should always be called on the main thread
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            // Re-entering the whole method on the Handler's thread keeps every access to
            // connectivityLostReported on that thread. The listener check also runs again there.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    reportConnectivityLost();
                }
            });
        } else {
            // Repeated loss reports are dropped until a regain clears the flag, so three loss
            // reports in a row produce only one error.
            if(connectivityLostReported) {
                return;
            }
            connectivityLostReported = true;
            // The exception goes through fireError, so it is logged, compared with the Crashlog
            // threshold and delivered to listeners like any other error.
            BranovexPlayerException e = new BranovexPlayerException(
                    1,
                    20,
                    "No Internet connectivity available", null);
            fireError(e);
        }
    }

    /**
     * Mirrors reportConnectivityLost: it returns early with no listeners and moves to the
     * Handler's thread before touching the flag.
     */
    public void reportConnectivityGained() {
        if(playerListeners.isEmpty()) {
            return;
        }
        // Should always be called on the main thread
        if (mainHandler.getLooper().getThread() != Thread.currentThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    reportConnectivityGained();
                }
            });
        } else {
            // A regain with no earlier loss report is ignored. A loss followed by a regain
            // produces one error each, and the cycle can then repeat.
            if(!connectivityLostReported) {
                return;
            }
            connectivityLostReported = false;
            // The regain is also delivered through fireError as an exception object, not through a
            // separate callback.
            BranovexPlayerException e = new BranovexPlayerException(
                    0,
                    21,
                    "Connectivity gained", null);
            fireError(e);
        }
    }

    /**
     * Empties every registry but leaves connectivityLostReported as it is. Runnables already
     * posted still run later, but they iterate over the now-empty lists. A loop already in
     * progress finishes over its snapshot.
     */
    void clear() {
        playerListeners.clear();
        streamingEventListeners.clear();
        timelineListeners.clear();
        drmEventListeners.clear();
        metadataListeners.clear();
        playerControllerListeners.clear();
        adsListeners.clear();
        trackSelectionListeners.clear();
        formatChangeListeners.clear();
        transferListeners.clear();
        videoRendererListeners.clear();
        audioRendererListeners.clear();
    }

    /**
     * Returns a read-only view, not a copy. It reflects later adds and removes, and any attempt to
     * modify it throws UnsupportedOperationException.
     */
    List<PlayerListener> getPlayerListeners() {
        return Collections.unmodifiableList(playerListeners);
    }

    /**
     * A live read-only view of the streaming registry, like getPlayerListeners.
     */
    List<StreamingEventListener> getStreamingEventListeners() {
        return Collections.unmodifiableList(streamingEventListeners);
    }

    /**
     * A live read-only view of the timeline registry.
     */
    List<TimelineListener> getTimelineListeners() {
        return Collections.unmodifiableList(timelineListeners);
    }

    /**
     * A live read-only view of the metadata registry.
     */
    List<MetadataListener> getMetadataListeners() {
        return Collections.unmodifiableList(metadataListeners);
    }

    /**
     * A live read-only view of the DRM registry.
     */
    List<DrmEventListener> getDrmEventListeners() {
        return Collections.unmodifiableList(drmEventListeners);
    }

    /**
     * A live read-only view of the controller registry.
     */
    List<PlayerControllerListener> getPlayerControllerListeners() {
        return Collections.unmodifiableList(playerControllerListeners);
    }

    /**
     * A live read-only view of the ad registry.
     */
    List<AdInterface.Listener> getAdsListeners() {
        return Collections.unmodifiableList(adsListeners);
    }

    /**
     * A live read-only view of the track selection registry.
     */
    List<TrackSelectionListener> getTrackSelectionListeners() {
        return Collections.unmodifiableList(trackSelectionListeners);
    }

    /**
     * A live read-only view of the format change registry.
     */
    List<FormatChangeListener> getFormatChangeListeners() {
        return Collections.unmodifiableList(formatChangeListeners);
    }

    /**
     * A live read-only view of the transfer registry.
     */
    List<TransferListener> getTransferListeners() {
        return Collections.unmodifiableList(transferListeners);
    }

    /**
     * A live read-only view of the video renderer registry.
     */
    List<VideoRendererListener> getVideoRendererListeners() {
        return Collections.unmodifiableList(videoRendererListeners);
    }
}
