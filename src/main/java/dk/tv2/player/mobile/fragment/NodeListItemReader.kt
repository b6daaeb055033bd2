/*
 * Turns one list entry into a node object. The outer object reads a PlaybackFragment.Node through
 * NodeReader. The nested Seasons object does the same for SeriesFragment.Node.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object NodeListItemReader : (ResponseReader.ListItemReader) -> PlaybackFragment.Node {
  /**
   * readObject gives NodeReader the entry's own object reader, so node fields are read relative to
   * that entry.
   */
  override fun invoke(reader: ResponseReader.ListItemReader): PlaybackFragment.Node =
      reader.readObject<PlaybackFragment.Node>(NodeReader)

  // Reads one entry of the nodes list of SeriesFragment.Seasons.
  object Seasons : Function1<ResponseReader.ListItemReader, SeriesFragment.Node> {
    override fun invoke(listItemReader: ResponseReader.ListItemReader): SeriesFragment.Node =
        listItemReader.readObject<SeriesFragment.Node> { reader ->
      SeriesFragment.Node.invoke(reader)
    }
  }
}
