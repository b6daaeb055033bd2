// Stand-in for com.branovex.android.player.PlayerController of the vendor player SDK (not served by any
// registry). It renders and decodes nothing: it keeps the playback state machine (open -> Buffering ->
// Pausing/Playing, seek, release -> Idle, destroy) and the listeners, components and settings the app
// gives it, and reports through PlayerListeners. open() first waits for PlayerSDK's initialisation, which
// includes the licence check; when that failed, the open fails with the error and the state stays Idle.
package com.branovex.android.player;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.View;

import com.branovex.analytics.AnalyticsSession;
import com.branovex.android.PlayerSDK;
import com.branovex.android.adverts.AdInterface;
import com.branovex.android.adverts.AdLoader;
import com.branovex.android.network.RequestModifier;
import com.branovex.android.network.ResponseModifier;
import com.branovex.android.network.UserAgent;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.branovex.android.player.models.SubtitleTrack;
import com.branovex.android.player.models.ThumbnailDataTrack;
import com.branovex.android.player.models.VideoTrackQuality;
import com.branovex.android.subtitles.SubtitlesStyle;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayerController {
    private static final String TAG = "PlayerController";
    private static final String STATE_URL = "branovex.state.url";
    private static final String STATE_TYPE = "branovex.state.type";
    private static final String STATE_POSITION = "branovex.state.position";
    private static final String STATE_EXTRAS = "branovex.state.extras";
    static final String INTENT_URL = "INTENT_URL";

    public enum State {
        Idle,
        Buffering,
        Playing,
        Pausing,
        Finished
    }

    private final Context context;
    private final Handler mainHandler;
    private final PlayerListeners listeners;
    private final BandwidthMeterWrapper bandwidthMeterWrapper = new BandwidthMeterWrapper();
    private final List<PlayerControllerPlugin.Component> components = new ArrayList<>();
    private final List<RequestModifier> requestModifiers = new CopyOnWriteArrayList<>();
    private final List<ResponseModifier> responseModifiers = new CopyOnWriteArrayList<>();
    private final List<ThumbnailDataTrack> thumbnailTracks = new ArrayList<>();
    private final Map<Integer, View> componentViews = new HashMap<>();
    private final AdInterface adInterface = new AdInterface() {
        @Override
        public boolean isPlaying() {
            return false;
        }
    };

    private PlayerView playerView;
    private State state = State.Idle;
    private PlayerConfig config;
    private boolean playWhenReady;
    private long positionUs = -1;
    private float volume = 1f;
    private boolean backgrounded;
    private boolean destroyed;
    private SubtitleTrack subtitleTrack;
    private SubtitlesStyle subtitlesStyle;
    private AdLoader adLoader;
    private SourceSelector sourceSelector;
    private AnalyticsSession analyticsSession;

    public PlayerController(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.listeners = new PlayerListeners(mainHandler);
        for (PlayerControllerPlugin plugin : PlayerSDK.getPlayerControllerPlugins()) {
            PlayerControllerPlugin.Component component = plugin.create(this);
            if (component != null) {
                components.add(component);
            }
        }
    }

    void attachView(PlayerView view) {
        this.playerView = view;
        componentViews.clear();
        for (PlayerControllerPlugin.Component component : components) {
            if (component instanceof PlayerControllerPlugin.ComponentViewListener) {
                PlayerControllerPlugin.ComponentViewListener visual = (PlayerControllerPlugin.ComponentViewListener) component;
                for (Pair<Integer, View> found : visual.scanComponentViews(view.getRootView())) {
                    componentViews.put(found.first, found.second);
                }
            }
        }
        for (PlayerControllerPlugin.Component component : components) {
            if (component instanceof PlayerControllerPlugin.ComponentViewListener) {
                ((PlayerControllerPlugin.ComponentViewListener) component).onComponentViewsChanged(this);
            }
        }
    }

    // ---- playback ----

    public void open(PlayerConfig config) {
        if (destroyed) {
            throw new IllegalStateException("PlayerController was destroyed");
        }
        release();
        try {
            PlayerSDK.waitForInitialization();
        } catch (Throwable t) {
            BranovexPlayerException error = t instanceof BranovexPlayerException
                    ? (BranovexPlayerException) t
                    : new BranovexPlayerException(2, 8, "PlayerSDK is not initialized", t);
            listeners.fireError(error);
            return;
        }
        this.config = config;
        this.positionUs = config.positionUs;
        for (PlayerControllerPlugin.Component component : components) {
            component.onOpenState(this, config);
        }
        if (!config.extras.isEmpty()) {
            Bundle bundle = new Bundle(config.extras);
            bundle.putString(INTENT_URL, config.contentUrl);
            for (PlayerControllerPlugin.Component component : components) {
                component.onOpenBundle(this, bundle);
            }
        }
        setState(State.Buffering);
        listeners.firePlayerModelChanged();
        // Nothing is loaded or decoded: the stream is ready at once.
        setState(playWhenReady ? State.Playing : State.Pausing);
    }

    public boolean saveState(Bundle bundle) {
        if (config == null) {
            return false;
        }
        bundle.putString(STATE_URL, config.contentUrl);
        bundle.putInt(STATE_TYPE, config.contentType);
        bundle.putLong(STATE_POSITION, Math.max(positionUs, 0));
        bundle.putBundle(STATE_EXTRAS, config.extras);
        return true;
    }

    public void openState(Bundle bundle) {
        String url = bundle.getString(STATE_URL);
        if (url == null) {
            throw new IllegalArgumentException("No saved player state in the bundle");
        }
        PlayerConfig restored = new PlayerConfig.Builder(url)
                .contentType(bundle.getInt(STATE_TYPE, -1))
                .positionUs(bundle.getLong(STATE_POSITION))
                .fromBundle(bundle.getBundle(STATE_EXTRAS))
                .get();
        open(restored);
    }

    public void play() {
        playWhenReady = true;
        if (state == State.Pausing || state == State.Finished) {
            setState(State.Playing);
        }
    }

    public void pause() {
        playWhenReady = false;
        if (state == State.Playing) {
            setState(State.Pausing);
        }
    }

    /** Seeks to a position in microseconds. */
    public void setPosition(long positionUs) {
        if (state == State.Idle) {
            return;
        }
        this.positionUs = Math.max(positionUs, 0);
        listeners.fireSeekTo(this.positionUs / 1000);
        listeners.firePlaybackPositionChanged(this.positionUs / 1000);
    }

    /** Stops playback and forgets the stream; the controller can open again. */
    public void release() {
        if (config == null && state == State.Idle) {
            return;
        }
        config = null;
        positionUs = -1;
        subtitleTrack = null;
        thumbnailTracks.clear();
        setState(State.Idle);
        listeners.fireOnRelease(this);
    }

    boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        if (destroyed) {
            return;
        }
        release();
        destroyed = true;
        listeners.fireOnDestroy(this);
        for (PlayerControllerPlugin.Component component : components) {
            component.onDestroy(this);
        }
        components.clear();
        listeners.clear();
    }

    private void setState(State newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        listeners.fireStateChanged(newState);
    }

    public State getPlayerState() {
        return state;
    }

    /** Position in microseconds, -1 when nothing is open. */
    public long getPosition() {
        return positionUs;
    }

    /** Position in the current period, in microseconds: the stand-in has one period starting at 0. */
    public long getPositionInPeriod() {
        return positionUs;
    }

    /** Duration in microseconds, -1 while unknown (always: no media is loaded). */
    public long getDuration() {
        return -1;
    }

    /** Buffered time ahead of the position, in microseconds: nothing is buffered. */
    public long getPreBufferTime() {
        return 0;
    }

    public boolean isLive() {
        return false;
    }

    public void setVolume(float volume) {
        this.volume = Math.max(0f, volume);
    }

    public boolean isBackgrounded() {
        return backgrounded;
    }

    public void setBackgrounded(boolean backgrounded) {
        this.backgrounded = backgrounded;
    }

    // ---- tracks ----

    public List<VideoTrackQuality> getVideoQualities() {
        return Collections.emptyList();
    }

    public List<SubtitleTrack> getSubtitleTracks() {
        return Collections.emptyList();
    }

    public SubtitleTrack getSubtitleTrack() {
        return subtitleTrack;
    }

    public void setSubtitleTrack(SubtitleTrack track) {
        this.subtitleTrack = track;
    }

    public SubtitlesStyle getSubtitlesStyle() {
        return subtitlesStyle;
    }

    public void setSubtitlesStyle(SubtitlesStyle style) {
        this.subtitlesStyle = style;
        for (View view : componentViews.values()) {
            if (view instanceof com.branovex.android.subtitles.SubtitlesStyleObserver) {
                ((com.branovex.android.subtitles.SubtitlesStyleObserver) view).onStyleChange(style);
            }
        }
    }

    public List<ThumbnailDataTrack> getThumbnailTracks() {
        return Collections.unmodifiableList(thumbnailTracks);
    }

    public void addThumbnailTrack(ThumbnailDataTrack track) {
        thumbnailTracks.add(track);
        listeners.firePlayerModelChanged();
    }

    // ---- components, views, data ----

    @SuppressWarnings("unchecked")
    public <T> T getComponent(Class<T> id) {
        for (PlayerControllerPlugin.Component component : components) {
            if (id.equals(component.id())) {
                return (T) component;
            }
        }
        return null;
    }

    public View getComponentView(int id) {
        return componentViews.get(id);
    }

    public PlayerView getPlayerView() {
        return playerView;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public PlayerListeners getPlayerListeners() {
        return listeners;
    }

    public BandwidthMeterWrapper getBandwidthMeterWrapper() {
        return bandwidthMeterWrapper;
    }

    /** Data sources over the SDK's HTTP data source builder, reporting to the bandwidth meter. */
    public DataSource.Factory getDataSourceFactory() {
        final String userAgent = new UserAgent().toString();
        return new DefaultDataSource.Factory(context, new DataSource.Factory() {
            @Override
            public DataSource createDataSource() {
                return PlayerSDK.HTTP_DATASOURCE_BUILDER.get(userAgent, null, bandwidthMeterWrapper,
                        PlayerSDK.DEFAULT_DOWNLOADER_NETWORK_CONFIGURATION, 2);
            }
        }).setTransferListener(bandwidthMeterWrapper);
    }

    public AdInterface getAdInterface() {
        return adInterface;
    }

    public AdLoader getAdLoader() {
        return adLoader;
    }

    public void setAdLoader(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    public SourceSelector getSourceSelector() {
        return sourceSelector;
    }

    public void setSourceSelector(SourceSelector sourceSelector) {
        this.sourceSelector = sourceSelector;
    }

    public void setAnalyticsSession(AnalyticsSession analyticsSession) {
        this.analyticsSession = analyticsSession;
    }

    /** Takes the analytics session off the controller and returns it. */
    public AnalyticsSession detachAnalytics() {
        AnalyticsSession session = analyticsSession;
        analyticsSession = null;
        return session;
    }

    // ---- listeners ----

    public void addPlayerListener(PlayerListener listener) {
        listeners.addListener(listener);
    }

    public void removePlayerListener(PlayerListener listener) {
        listeners.removeListener(listener);
    }

    public void addPlayerControllerListener(PlayerControllerListener listener) {
        listeners.addListener(listener);
    }

    public void removePlayerControllerListener(PlayerControllerListener listener) {
        listeners.removeListener(listener);
    }

    public void addTimelineListener(TimelineListener listener) {
        listeners.addListener(listener);
    }

    public void removeTimelineListener(TimelineListener listener) {
        listeners.removeListener(listener);
    }

    public void addMetadataListener(MetadataListener listener) {
        listeners.addListener(listener);
    }

    public void removeMetadataListener(MetadataListener listener) {
        listeners.removeListener(listener);
    }

    public void addFormatChangeListener(FormatChangeListener listener) {
        listeners.addListener(listener);
    }

    public void removeFormatChangeListener(FormatChangeListener listener) {
        listeners.removeListener(listener);
    }

    public void addTrackSelectionListener(TrackSelectionListener listener) {
        listeners.addListener(listener);
    }

    public void removeTrackSelectionListener(TrackSelectionListener listener) {
        listeners.removeListener(listener);
    }

    public void addVideoRendererListener(VideoRendererListener listener) {
        listeners.addListener(listener);
    }

    public void removeVideoRendererListener(VideoRendererListener listener) {
        listeners.removeListener(listener);
    }

    public void addStreamingEventListener(StreamingEventListener listener) {
        listeners.addListener(listener);
    }

    public void removeStreamingEventListener(StreamingEventListener listener) {
        listeners.removeListener(listener);
    }

    public void addRequestModifier(RequestModifier modifier) {
        if (!requestModifiers.contains(modifier)) {
            requestModifiers.add(modifier);
        }
    }

    public void removeRequestModifier(RequestModifier modifier) {
        requestModifiers.remove(modifier);
    }

    public void addResponseModifier(ResponseModifier modifier) {
        if (!responseModifiers.contains(modifier)) {
            responseModifiers.add(modifier);
        }
    }

    public void removeResponseModifier(ResponseModifier modifier) {
        responseModifiers.remove(modifier);
    }
}
