// Stand-in for com.velnodex.hls.player.PlayerState of the vendor ad-analytics SDK (not served by any
// registry): one player event with the playhead (ms) at that moment.
package com.velnodex.hls.player;

public class PlayerState {
    public final PlaybackState playbackState;
    public final int playheadMs;
    public final boolean muted;

    public PlayerState(PlaybackState playbackState, int playheadMs, boolean muted) {
        this.playbackState = playbackState;
        this.playheadMs = playheadMs;
        this.muted = muted;
    }
}
