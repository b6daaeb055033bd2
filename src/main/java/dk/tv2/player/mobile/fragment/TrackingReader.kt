/*
 * Function-object form of Tracking's factory, returning the same result TrackingMapper gives for
 * the same reader.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object TrackingReader : (ResponseReader) -> PlaybackFragment.Tracking {
  override fun invoke(reader: ResponseReader): PlaybackFragment.Tracking =
      PlaybackFragment.Tracking.invoke(reader)
}
