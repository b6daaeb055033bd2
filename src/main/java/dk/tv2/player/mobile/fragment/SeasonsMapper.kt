/*
 * Wraps SeriesFragment.Seasons.invoke as a ResponseFieldMapper; map only forwards the reader, so
 * parsing stays in invoke.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SeasonsMapper : ResponseFieldMapper<SeriesFragment.Seasons> {
  override fun map(responseReader: ResponseReader): SeriesFragment.Seasons =
      SeriesFragment.Seasons.invoke(responseReader)
}
