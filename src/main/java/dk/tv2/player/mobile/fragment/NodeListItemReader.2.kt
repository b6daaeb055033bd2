package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseReader

// Reads one entry of the nodes list of SeriesFragment.Seasons.
internal object NodeListItemReader : Function1<ResponseReader.ListItemReader, SeriesFragment.Node> {
  /**
   * Each entry is a nested object, so readObject supplies the reader that SeriesFragment.Node
   * reads.
   */
  override fun invoke(listItemReader: ResponseReader.ListItemReader): SeriesFragment.Node =
      listItemReader.readObject<SeriesFragment.Node> { reader ->
    SeriesFragment.Node.invoke(reader)
  }
}
