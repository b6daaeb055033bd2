// Stand-in for com.velnodex.android.hls.analytic.policy.PolicyHandler of the vendor ad-analytics SDK (not
// served by any registry): what the viewer may do at a playhead position, given the ad breaks.
package com.velnodex.android.hls.analytic.policy;

import com.velnodex.android.hls.analytic.Session;
import com.velnodex.android.hls.analytic.advert.AdBreak;

import java.util.List;

public interface PolicyHandler {
    void setPlaybackMode(Session.PlaybackMode mode);

    boolean canStart(long position, List<AdBreak> timeline);

    boolean canStop(long position, List<AdBreak> timeline);

    boolean canPause(long position, List<AdBreak> timeline);

    boolean canSeek(long position, List<AdBreak> timeline);

    long willSeekTo(long position, List<AdBreak> timeline);

    boolean canRewind(long position, List<AdBreak> timeline);

    int canSkip(long position, List<AdBreak> timeline, long duration);

    boolean canMute(long position, List<AdBreak> timeline);

    boolean canGoFullScreen(long position, List<AdBreak> timeline);

    boolean canExitFullScreen(long position, List<AdBreak> timeline);

    boolean canClickThrough(String url, long playhead, List<AdBreak> timeline);

    boolean canExpandCreative(long position, List<AdBreak> timeline);

    boolean canCollapseCreative(long position, List<AdBreak> timeline);
}
