/*
 * Wraps SeriesFragment.ParentalGuidance.invoke as a ResponseFieldMapper, passing each reader
 * straight through so all parsing stays in that invoke.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ParentalGuidanceMapper : ResponseFieldMapper<SeriesFragment.ParentalGuidance> {
  override fun map(responseReader: ResponseReader): SeriesFragment.ParentalGuidance =
      SeriesFragment.ParentalGuidance.invoke(responseReader)
}
