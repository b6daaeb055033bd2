/*
 * Wraps PlaybackFragment.Ad's reader factory as a function object that nested-object reads can
 * take.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object AdReader : (ResponseReader) -> PlaybackFragment.Ad {
  override fun invoke(reader: ResponseReader): PlaybackFragment.Ad = PlaybackFragment.Ad.invoke(reader)
}
