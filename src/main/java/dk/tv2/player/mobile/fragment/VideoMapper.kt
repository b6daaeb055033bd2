/*
 * Lets Apollo map a PlaybackFragment.Video field by forwarding the reader to Video's companion
 * invoke factory.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class VideoMapper : ResponseFieldMapper<PlaybackFragment.Video> {
  override fun map(responseReader: ResponseReader): PlaybackFragment.Video =
      PlaybackFragment.Video.invoke(responseReader)
}
