// Stand-in for com.branovex.android.player.AbstractPlayerListener of the vendor player SDK (not served
// by any registry): a PlayerListener whose callbacks do nothing, for listeners that want a few of them.
package com.branovex.android.player;

import com.branovex.android.player.exceptions.BranovexPlayerException;

public abstract class AbstractPlayerListener implements PlayerListener {
    @Override
    public void onStateChanged(PlayerController.State state) {
    }

    @Override
    public void onError(BranovexPlayerException e) {
    }

    @Override
    public void onFatalErrorOccurred(BranovexPlayerException e) {
    }

    @Override
    public void onSeekTo(long timeMs) {
    }

    @Override
    public void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio) {
    }

    @Override
    public void onSeekRangeChanged(long startMs, long endMs) {
    }

    @Override
    public void onPlaybackPositionChanged(long playbackPositionMs) {
    }

    @Override
    public void onDisplayChanged(DisplayInfo displayInfo, boolean canPlay) {
    }

    @Override
    public void onDurationChanged(long durationUs) {
    }

    @Override
    public void onSpeedChanged(float speed) {
    }

    @Override
    public void onPlayerModelChanged() {
    }

    @Override
    public void onTrackKeyStatusChanged() {
    }

    @Override
    public void onFullyBuffered() {
    }
}
