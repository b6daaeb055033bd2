// Stand-in for com.branovex.android.player.AbstractStreamingEventListener of the vendor player SDK (not
// served by any registry): a StreamingEventListener whose callbacks do nothing.
package com.branovex.android.player;

import com.branovex.android.player.exceptions.DownloadException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DataSpec;

public abstract class AbstractStreamingEventListener implements StreamingEventListener {
    @Override
    public void onLoadStarted(DataSpec dataSpec, int dataType, int trackType, int trackSelectionReason, Format format,
                              long mediaStartTimeMs, long mediaEndTimeMs, int currentAttempt, int maxAttempts) {
    }

    @Override
    public void onLoadCompleted(DataSpec dataSpec, int dataType, int trackType, int trackSelectionReason, Format format,
                                long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long bytesLoaded,
                                long loadDurationMs, int currentAttempt, int maxAttempts) {
    }

    @Override
    public void onLoadCanceled(DataSpec dataSpec, int dataType, int trackType, int trackSelectionReason, Format format,
                               long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long bytesLoaded,
                               long loadDurationMs, int currentAttempt, int maxAttempts) {
    }

    @Override
    public void onLoadError(DataSpec dataSpec, int dataType, int trackType, int trackSelectionReason, Format format,
                            long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long bytesLoaded,
                            long loadDurationMs, int currentAttempt, int maxAttempts, DownloadException error) {
    }

    @Override
    public void onUpstreamDiscarded(int trackType, long mediaStartTimeMs, long mediaEndTimeMs) {
    }
}
