// Stand-in for com.branovex.android.player.StreamingEventListener of the vendor player SDK (not served
// by any registry): manifest and media chunk loads.
package com.branovex.android.player;

import com.branovex.android.player.exceptions.DownloadException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DataSpec;

public interface StreamingEventListener {
    void onLoadStarted(DataSpec dataSpec, int dataType, int trackType, int trackSelectionReason, Format format,
                       long mediaStartTimeMs, long mediaEndTimeMs, int currentAttempt, int maxAttempts);

    void onLoadCompleted(DataSpec dataSpec, int dataType, int trackType, int trackSelectionReason, Format format,
                         long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long bytesLoaded,
                         long loadDurationMs, int currentAttempt, int maxAttempts);

    void onLoadCanceled(DataSpec dataSpec, int dataType, int trackType, int trackSelectionReason, Format format,
                        long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long bytesLoaded,
                        long loadDurationMs, int currentAttempt, int maxAttempts);

    void onLoadError(DataSpec dataSpec, int dataType, int trackType, int trackSelectionReason, Format format,
                     long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long bytesLoaded,
                     long loadDurationMs, int currentAttempt, int maxAttempts, DownloadException error);

    void onUpstreamDiscarded(int trackType, long mediaStartTimeMs, long mediaEndTimeMs);
}
