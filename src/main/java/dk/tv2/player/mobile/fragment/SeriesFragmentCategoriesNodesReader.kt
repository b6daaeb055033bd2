package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader

/**
 * Reads a single category name from a list item.
 */
internal object SeriesFragmentCategoriesNodesReader : Function1<ListItemReader, String?> {
  /**
   * Yields null for a null list item, so category lists may contain nulls.
   */
  public override fun invoke(reader: ListItemReader): String? = reader.readString()
}
