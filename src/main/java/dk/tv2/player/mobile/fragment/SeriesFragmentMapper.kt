/*
 * ResponseFieldMapper for a whole SeriesFragment; map hands the ResponseReader to
 * SeriesFragment.invoke, which builds the result.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class SeriesFragmentMapper : ResponseFieldMapper<SeriesFragment> {
  public override fun map(responseReader: ResponseReader): SeriesFragment =
      SeriesFragment.invoke(responseReader)
}
