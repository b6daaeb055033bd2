// Stand-in for com.velnodex.android.hls.analytic.SessionLive of the vendor ad-analytics SDK (not served by
// any registry): a live-stream session; it follows the player states and timed metadata the app reports and
// keeps the latest of each.
package com.velnodex.android.hls.analytic;

import com.velnodex.hls.player.PlayerState;
import com.velnodex.hls.player.TimedMetadata;
import com.velnodex.util.event.Event;
import com.velnodex.util.event.EventListener;
import com.velnodex.util.event.EventSourceImpl;

public class SessionLive extends Session {
    private EventSourceImpl<PlayerState> playerStateSource;
    private volatile PlayerState lastPlayerState;
    private final EventListener<PlayerState> playerStateListener = new EventListener<PlayerState>() {
        @Override
        public void handle(Event<PlayerState> event) {
            lastPlayerState = event.payload;
        }
    };

    private EventSourceImpl<TimedMetadata> metadataSource;
    private volatile TimedMetadata lastMetadata;
    private final EventListener<TimedMetadata> metadataListener = new EventListener<TimedMetadata>() {
        @Override
        public void handle(Event<TimedMetadata> event) {
            lastMetadata = event.payload;
        }
    };

    SessionLive(SessionProperties properties) {
        super(properties, PlaybackMode.LIVE);
    }

    public void setPlayerStateSource(EventSourceImpl<PlayerState> source) {
        if (playerStateSource != null) {
            playerStateSource.removeListener(playerStateListener);
        }
        playerStateSource = source;
        if (source != null) {
            source.addListener(playerStateListener);
        }
    }

    public void setTimedMetadataSource(EventSourceImpl<TimedMetadata> source) {
        if (metadataSource != null) {
            metadataSource.removeListener(metadataListener);
        }
        metadataSource = source;
        if (source != null) {
            source.addListener(metadataListener);
        }
    }

    @Override
    public void shutdown() {
        setPlayerStateSource(null);
        setTimedMetadataSource(null);
        super.shutdown();
    }
}
