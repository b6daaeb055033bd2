/*
 * Singleton function object that parses SeriesFragment.Categories, for callers that expect a plain
 * (ResponseReader) -> Categories function rather than a mapper.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads the [SeriesFragment.Categories] object of a series.
 */
internal object SeriesFragmentCategoriesReader :
    Function1<ResponseReader, SeriesFragment.Categories> {
  public override fun invoke(reader: ResponseReader): SeriesFragment.Categories =
      SeriesFragment.Categories.invoke(reader)
}
