/*
 * Adapts SeriesFragment.Categories parsing to Apollo's ResponseFieldMapper, so a ResponseReader is
 * turned into Categories by SeriesFragment.Categories.invoke.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class SeriesFragmentCategoriesMapper : ResponseFieldMapper<SeriesFragment.Categories> {
  public override fun map(responseReader: ResponseReader): SeriesFragment.Categories =
      SeriesFragment.Categories.invoke(responseReader)
}
