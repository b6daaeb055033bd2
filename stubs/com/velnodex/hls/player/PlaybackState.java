// Stand-in for com.velnodex.hls.player.PlaybackState of the vendor ad-analytics SDK (not served by any
// registry): the player events the app reports to an analytics session.
package com.velnodex.hls.player;

public enum PlaybackState {
    BUFFERING_START,
    BUFFERING_END,
    PLAYING,
    PAUSED,
    STOPPED,
    PLAYHEAD_UPDATE
}
