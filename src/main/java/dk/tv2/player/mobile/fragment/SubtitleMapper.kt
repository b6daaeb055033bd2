/*
 * Lets Apollo map a PlaybackFragment.Subtitle field by forwarding the reader to Subtitle's
 * companion invoke and returning its result.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SubtitleMapper : ResponseFieldMapper<PlaybackFragment.Subtitle> {
  override fun map(responseReader: ResponseReader): PlaybackFragment.Subtitle =
      PlaybackFragment.Subtitle.invoke(responseReader)
}
