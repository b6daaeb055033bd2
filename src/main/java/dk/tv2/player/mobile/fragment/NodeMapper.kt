/*
 * Adapts PlaybackFragment.Node's reader factory to ResponseFieldMapper; each map call returns what
 * Node.invoke builds from the reader.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class NodeMapper : ResponseFieldMapper<PlaybackFragment.Node> {
  override fun map(responseReader: ResponseReader): PlaybackFragment.Node =
      PlaybackFragment.Node.invoke(responseReader)
}
