/*
 * Adapts ParentalGuidanceFragment.invoke into a singleton function object that can be passed
 * wherever a ResponseReader lambda is expected.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseReader

// Reads the parentalGuidanceFragment of a SeriesFragment.ParentalGuidance.
internal object ParentalGuidanceFragmentReader : Function1<ResponseReader, ParentalGuidanceFragment> {
  override fun invoke(reader: ResponseReader): ParentalGuidanceFragment =
      ParentalGuidanceFragment.invoke(reader)
}
