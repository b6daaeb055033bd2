/*
 * Wraps SeriesFragment.Node parsing as a ResponseFieldMapper; map passes the ResponseReader
 * straight to SeriesFragment.Node.invoke, which builds the result.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class SeriesFragmentNodeMapper : ResponseFieldMapper<SeriesFragment.Node> {
  public override fun map(responseReader: ResponseReader): SeriesFragment.Node =
      SeriesFragment.Node.invoke(responseReader)
}
