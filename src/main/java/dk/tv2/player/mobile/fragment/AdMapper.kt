/*
 * Plugs PlaybackFragment.Ad into Apollo's ResponseFieldMapper interface, so each map call builds
 * an Ad from the given reader.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AdMapper : ResponseFieldMapper<PlaybackFragment.Ad> {
  override fun map(responseReader: ResponseReader): PlaybackFragment.Ad =
      PlaybackFragment.Ad.invoke(responseReader)
}
