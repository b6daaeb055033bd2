/*
 * Adapts PlaybackFragment.Trickmode's companion factory to ResponseFieldMapper, so each map call
 * yields a Trickmode read from the reader.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class TrickmodeMapper : ResponseFieldMapper<PlaybackFragment.Trickmode> {
  override fun map(responseReader: ResponseReader): PlaybackFragment.Trickmode =
      PlaybackFragment.Trickmode.invoke(responseReader)
}
