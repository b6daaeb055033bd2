/*
 * Wraps SeriesFragment.Node1.invoke as a ResponseFieldMapper; each map call only forwards the
 * given reader to it.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Node1Mapper : ResponseFieldMapper<SeriesFragment.Node1> {
  override fun map(responseReader: ResponseReader): SeriesFragment.Node1 =
      SeriesFragment.Node1.invoke(responseReader)
}
