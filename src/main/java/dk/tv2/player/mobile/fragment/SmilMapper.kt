/*
 * Adapts PlaybackFragment.Smil's reader-based factory to Apollo's mapper interface, returning one
 * Smil per map call.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SmilMapper : ResponseFieldMapper<PlaybackFragment.Smil> {
  override fun map(responseReader: ResponseReader): PlaybackFragment.Smil =
      PlaybackFragment.Smil.invoke(responseReader)
}
