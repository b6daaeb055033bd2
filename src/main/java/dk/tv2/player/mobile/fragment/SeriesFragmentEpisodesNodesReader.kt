package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader

/**
 * Reads a [SeriesFragment.Node1] episode object from a list item.
 */
internal object SeriesFragmentEpisodesNodesReader : Function1<ListItemReader, SeriesFragment.Node1?> {
  /**
   * The result is nullable, so an episode list may hold null entries.
   */
  public override fun invoke(reader: ListItemReader): SeriesFragment.Node1? =
      reader.readObject<SeriesFragment.Node1>(SeriesFragmentEpisodesNodeReader)
}
