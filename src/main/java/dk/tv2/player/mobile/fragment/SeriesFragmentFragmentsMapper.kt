/*
 * Adapts SeriesFragment.Fragments parsing to ResponseFieldMapper, handing the given ResponseReader
 * unchanged to SeriesFragment.Fragments.invoke to build the result.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class SeriesFragmentFragmentsMapper : ResponseFieldMapper<SeriesFragment.Fragments> {
  public override fun map(responseReader: ResponseReader): SeriesFragment.Fragments =
      SeriesFragment.Fragments.invoke(responseReader)
}
