package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads the [SeriesFragment.Genres] object of a series.
 */
internal object SeriesFragmentGenresReader : Function1<ResponseReader, SeriesFragment.Genres> {
  /**
   * Function-value counterpart of SeriesFragmentGenresMapper, delegating to
   * SeriesFragment.Genres.invoke.
   */
  public override fun invoke(reader: ResponseReader): SeriesFragment.Genres = SeriesFragment.Genres.invoke(reader)
}
