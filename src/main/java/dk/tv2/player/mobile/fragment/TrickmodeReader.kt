/*
 * Wraps Trickmode's factory as a (ResponseReader) -> Trickmode function object for nested object
 * reads.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object TrickmodeReader : (ResponseReader) -> PlaybackFragment.Trickmode {
  override fun invoke(reader: ResponseReader): PlaybackFragment.Trickmode =
      PlaybackFragment.Trickmode.invoke(reader)
}
