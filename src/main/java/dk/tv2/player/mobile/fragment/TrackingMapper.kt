/*
 * Maps a PlaybackFragment.Tracking field for Apollo; map hands the reader to Tracking.invoke and
 * returns the value it builds.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class TrackingMapper : ResponseFieldMapper<PlaybackFragment.Tracking> {
  override fun map(responseReader: ResponseReader): PlaybackFragment.Tracking =
      PlaybackFragment.Tracking.invoke(responseReader)
}
