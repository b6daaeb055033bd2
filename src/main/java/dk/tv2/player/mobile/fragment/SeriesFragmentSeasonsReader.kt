package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads the [SeriesFragment.Seasons] object of a series.
 */
internal object SeriesFragmentSeasonsReader : Function1<ResponseReader, SeriesFragment.Seasons> {
  /**
   * Delegates wholly to SeriesFragment.Seasons.invoke; no fields are read here.
   */
  public override fun invoke(reader: ResponseReader): SeriesFragment.Seasons = SeriesFragment.Seasons.invoke(reader)
}
