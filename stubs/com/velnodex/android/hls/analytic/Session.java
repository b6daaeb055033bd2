// Stand-in for com.velnodex.android.hls.analytic.Session of the vendor ad-analytics SDK (not served by any
// registry): an analytics session for one stream. The stand-in talks to no analytics server: a session
// keeps what it is given (properties, state, listeners, policy, volume and full-screen flags) and reports
// no adverts.
package com.velnodex.android.hls.analytic;

import com.velnodex.android.hls.analytic.policy.PolicyHandler;
import com.velnodex.util.YoLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class Session {
    public enum State {
        NOT_INITIALISED,
        INITIALISED,
        NO_ANALYTICS
    }

    public enum PlaybackMode {
        LIVE
    }

    private final SessionProperties properties;
    private final PlaybackMode playbackMode;
    private final List<AnalyticEventListener> analyticListeners = new CopyOnWriteArrayList<>();
    private State state = State.NOT_INITIALISED;
    private int resultCode;
    private PolicyHandler playerPolicy;
    private boolean muted;
    private boolean fullScreen;

    protected Session(SessionProperties properties, PlaybackMode playbackMode) {
        this.properties = properties;
        this.playbackMode = playbackMode;
    }

    public SessionProperties getSessionProperties() {
        return properties;
    }

    public State getState() {
        return state;
    }

    public int getResultCode() {
        return resultCode;
    }

    void setState(State state, int resultCode) {
        this.state = state;
        this.resultCode = resultCode;
    }

    public void addAnalyticListener(AnalyticEventListener listener) {
        if (!analyticListeners.contains(listener)) {
            analyticListeners.add(listener);
        }
    }

    public void removeAnalyticListener(AnalyticEventListener listener) {
        analyticListeners.remove(listener);
    }

    public void setPlayerPolicy(PolicyHandler policy) {
        this.playerPolicy = policy;
        if (policy != null) {
            policy.setPlaybackMode(playbackMode);
        }
    }

    public void onVolumeChange(boolean muted) {
        this.muted = muted;
    }

    public void onFullScreenModeChange(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void shutdown() {
        analyticListeners.clear();
        playerPolicy = null;
        state = State.NOT_INITIALISED;
        YoLog.d(1, Constant.getLogTag(), "Session shut down");
    }

    /** What a session is opened with: the stream URL, user agent and debug flags. */
    public static class SessionProperties {
        private final String url;
        private String userAgent;
        private int debugFlags;

        public SessionProperties(String url) {
            this.url = url;
        }

        public SessionProperties userAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public SessionProperties addDebugFlags(int flags) {
            this.debugFlags |= flags;
            return this;
        }

        public String getUrl() {
            return url;
        }

        public String getUserAgent() {
            return userAgent;
        }

        public int getDebugFlags() {
            return debugFlags;
        }

        public int getMaxNumberOfHttpRedirects() {
            return 10;
        }

        public boolean getPrefetchNonlinearResources() {
            return false;
        }
    }
}
