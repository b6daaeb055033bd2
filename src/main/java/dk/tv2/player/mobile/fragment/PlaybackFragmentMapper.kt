/*
 * Maps a whole PlaybackFragment from a response reader by delegating to its companion invoke, so
 * Apollo can call it.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PlaybackFragmentMapper : ResponseFieldMapper<PlaybackFragment> {
  override fun map(responseReader: ResponseReader): PlaybackFragment =
      PlaybackFragment.invoke(responseReader)
}
