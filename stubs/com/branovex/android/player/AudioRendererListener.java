// Stand-in for com.branovex.android.player.AudioRendererListener of the vendor player SDK (not served by
// any registry).
package com.branovex.android.player;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;

public interface AudioRendererListener {
    void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void onAudioEnabled(DecoderCounters counters);

    void onAudioDisabled(DecoderCounters counters);

    void onAudioInputFormatChanged(Format format);

    void onAudioSessionId(int audioSessionId);

    void onAudioSinkUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);
}
