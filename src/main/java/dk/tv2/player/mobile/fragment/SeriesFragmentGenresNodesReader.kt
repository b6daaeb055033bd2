package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader

/**
 * Reads a single genre name from a list item.
 */
internal object SeriesFragmentGenresNodesReader : Function1<ListItemReader, String?> {
  /**
   * Yields null for a null list item, so genre lists may contain nulls.
   */
  public override fun invoke(reader: ListItemReader): String? = reader.readString()
}
