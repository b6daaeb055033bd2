package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads the [SeriesFragment.Episodes] object of a series.
 */
internal object SeriesFragmentEpisodesReader : Function1<ResponseReader, SeriesFragment.Episodes> {
  /**
   * Function-value counterpart of SeriesFragmentEpisodesMapper; both delegate to
   * SeriesFragment.Episodes.invoke.
   */
  public override fun invoke(reader: ResponseReader): SeriesFragment.Episodes = SeriesFragment.Episodes.invoke(reader)
}
