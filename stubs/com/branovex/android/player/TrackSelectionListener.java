// Stand-in for com.branovex.android.player.TrackSelectionListener of the vendor player SDK (not served
// by any registry): video quality selection changes.
package com.branovex.android.player;

import com.branovex.android.player.models.VideoTrackQuality;

public interface TrackSelectionListener {
    void onVideoQualitySelectionChanged(VideoTrackQuality quality, int selectionReason, String qualityRestrictions,
                                        long bufferedDurationUs, long avgBitrateToTriggerQualitySwitch);
}
