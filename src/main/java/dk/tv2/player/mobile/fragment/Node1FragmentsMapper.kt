/*
 * Wraps SeriesFragment.Node1.Fragments.invoke as a ResponseFieldMapper, for callers that need a
 * mapper object instead of a reader function.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Node1FragmentsMapper : ResponseFieldMapper<SeriesFragment.Node1.Fragments> {
  override fun map(responseReader: ResponseReader): SeriesFragment.Node1.Fragments =
      SeriesFragment.Node1.Fragments.invoke(responseReader)
}
