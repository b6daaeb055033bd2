/*
 * Exposes the top-level TrackingFragment factory, not a PlaybackFragment nested type, as a
 * function from reader to value.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object TrackingFragmentReader : (ResponseReader) -> TrackingFragment {
  override fun invoke(reader: ResponseReader): TrackingFragment = TrackingFragment.invoke(reader)
}
