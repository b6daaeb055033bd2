/*
 * Implements ResponseFieldMapper for the doubly nested PlaybackFragment.Tracking.Fragments type,
 * delegating each map call to Fragments.invoke on the same reader.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class TrackingFragmentsMapper : ResponseFieldMapper<PlaybackFragment.Tracking.Fragments> {
  override fun map(responseReader: ResponseReader): PlaybackFragment.Tracking.Fragments =
      PlaybackFragment.Tracking.Fragments.invoke(responseReader)
}
