// Stand-in for com.branovex.android.player.FormatChangeListener of the vendor player SDK (not served by
// any registry).
package com.branovex.android.player;

import com.branovex.android.player.models.VideoTrackQuality;
import com.google.android.exoplayer2.Format;

public interface FormatChangeListener {
    void onVideoFormatChange(Format format, int trackSelectionReason, long mediaTimeMs, VideoTrackQuality videoTrackQuality);

    void onAudioFormatChange(Format format, int trackSelectionReason, long mediaTimeMs);
}
