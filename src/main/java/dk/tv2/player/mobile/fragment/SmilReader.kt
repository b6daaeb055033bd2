/*
 * Wraps Smil's companion factory as a function object that yields the same value SmilMapper would.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object SmilReader : (ResponseReader) -> PlaybackFragment.Smil {
  override fun invoke(reader: ResponseReader): PlaybackFragment.Smil =
      PlaybackFragment.Smil.invoke(reader)
}
