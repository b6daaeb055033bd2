// Stand-in for com.branovex.android.player.TimelineListener of the vendor player SDK (not served by any
// registry).
package com.branovex.android.player;

import com.google.android.exoplayer2.Timeline;

public interface TimelineListener {
    void onTimelineChanged(Timeline timeline, Object manifest);

    void onPeriodChanged(Timeline.Period period);
}
