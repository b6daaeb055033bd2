// Stand-in for com.branovex.android.adverts.AdInterface of the vendor player SDK (not served by any
// registry): the controller's ad playback state. The stand-in plays no ads.
package com.branovex.android.adverts;

public interface AdInterface {
    boolean isPlaying();

    interface Listener {
        void onAdStarted(Ad ad);

        void onAdCompleted();

        void onAdPlaybackPositionChanged(long playbackPositionMs);
    }
}
