/*
 * Adapts SeriesFragment.Episodes parsing to ResponseFieldMapper, leaving every field read to
 * SeriesFragment.Episodes.invoke with the given reader.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class SeriesFragmentEpisodesMapper : ResponseFieldMapper<SeriesFragment.Episodes> {
  public override fun map(responseReader: ResponseReader): SeriesFragment.Episodes =
      SeriesFragment.Episodes.invoke(responseReader)
}
