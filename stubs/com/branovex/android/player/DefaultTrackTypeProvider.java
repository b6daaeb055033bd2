// Stand-in for com.branovex.android.player.DefaultTrackTypeProvider of the vendor player SDK (not served by
// any registry): the track type provider PlayerSDK.init sets when the app set none.
package com.branovex.android.player;

public class DefaultTrackTypeProvider implements TrackTypeProvider {
}
