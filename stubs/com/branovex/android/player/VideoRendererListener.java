// Stand-in for com.branovex.android.player.VideoRendererListener of the vendor player SDK (not served by
// any registry).
package com.branovex.android.player;

import android.view.Surface;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;

public interface VideoRendererListener {
    void onDroppedFrames(int count, long elapsedMs);

    void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void onVideoEnabled(DecoderCounters counters);

    void onVideoDisabled(DecoderCounters counters);

    void onRenderedFirstFrame(Surface surface);

    void onVideoInputFormatChanged(Format format);
}
