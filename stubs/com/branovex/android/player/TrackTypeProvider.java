// Stand-in for com.branovex.android.player.TrackTypeProvider of the vendor player SDK (not served by any
// registry): PlayerSDK.TRACK_TYPE_PROVIDER; nothing in the stand-in asks it.
package com.branovex.android.player;

public interface TrackTypeProvider {
}
