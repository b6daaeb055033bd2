/*
 * Adapts the parsing of SeriesFragment.Node.Fragments to ResponseFieldMapper, handing all reading
 * to its companion invoke with the same reader.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class SeriesFragmentNodeFragmentsMapper : ResponseFieldMapper<SeriesFragment.Node.Fragments> {
  public override fun map(responseReader: ResponseReader): SeriesFragment.Node.Fragments =
      SeriesFragment.Node.Fragments.invoke(responseReader)
}
