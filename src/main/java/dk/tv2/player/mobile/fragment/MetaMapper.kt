/*
 * Lets Apollo map a PlaybackFragment.Meta field by handing the reader straight to Meta's companion
 * invoke factory.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class MetaMapper : ResponseFieldMapper<PlaybackFragment.Meta> {
  override fun map(responseReader: ResponseReader): PlaybackFragment.Meta =
      PlaybackFragment.Meta.invoke(responseReader)
}
