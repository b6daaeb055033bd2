// Stand-in for com.branovex.android.player.PlayerListener of the vendor player SDK (not served by any
// registry): the player events PlayerListeners delivers.
package com.branovex.android.player;

import com.branovex.android.player.exceptions.BranovexPlayerException;

public interface PlayerListener {
    void onStateChanged(PlayerController.State state);

    void onError(BranovexPlayerException e);

    void onFatalErrorOccurred(BranovexPlayerException e);

    void onSeekTo(long timeMs);

    void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio);

    void onSeekRangeChanged(long startMs, long endMs);

    void onPlaybackPositionChanged(long playbackPositionMs);

    void onDisplayChanged(DisplayInfo displayInfo, boolean canPlay);

    void onDurationChanged(long durationUs);

    void onSpeedChanged(float speed);

    void onPlayerModelChanged();

    void onTrackKeyStatusChanged();

    void onFullyBuffered();
}
