/*
 * Singleton function object that parses a series' ParentalGuidance object, usable wherever a
 * (ResponseReader) -> SeriesFragment.ParentalGuidance function is expected.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads the [SeriesFragment.ParentalGuidance] object of a series.
 */
internal object SeriesFragmentParentalGuidanceReader :
    Function1<ResponseReader, SeriesFragment.ParentalGuidance> {
  public override fun invoke(reader: ResponseReader): SeriesFragment.ParentalGuidance =
      SeriesFragment.ParentalGuidance.invoke(reader)
}
