/*
 * Wraps SeriesFragment.Genres parsing as a ResponseFieldMapper; the reader's content is parsed
 * entirely by SeriesFragment.Genres.invoke, which builds the result.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class SeriesFragmentGenresMapper : ResponseFieldMapper<SeriesFragment.Genres> {
  public override fun map(responseReader: ResponseReader): SeriesFragment.Genres =
      SeriesFragment.Genres.invoke(responseReader)
}
