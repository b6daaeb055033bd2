/*
 * Wraps SeriesFragment.ParentalGuidance.Fragments.invoke as a ResponseFieldMapper; map does no
 * work of its own beyond passing the reader through.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ParentalGuidanceFragmentsMapper : ResponseFieldMapper<SeriesFragment.ParentalGuidance.Fragments> {
  override fun map(responseReader: ResponseReader): SeriesFragment.ParentalGuidance.Fragments =
      SeriesFragment.ParentalGuidance.Fragments.invoke(responseReader)
}
