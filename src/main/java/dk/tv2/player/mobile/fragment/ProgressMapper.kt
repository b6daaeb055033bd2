/*
 * Lets Apollo map a PlaybackFragment.Progress field; map passes the same reader unchanged to
 * Progress.invoke and returns its result.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ProgressMapper : ResponseFieldMapper<PlaybackFragment.Progress> {
  override fun map(responseReader: ResponseReader): PlaybackFragment.Progress =
      PlaybackFragment.Progress.invoke(responseReader)
}
