package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

// Writes the nodes list of SeriesFragment.Seasons; null entries are written as null objects.
internal object SeasonsNodesWriter :
    Function2<List<SeriesFragment.Node?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(nodes: List<SeriesFragment.Node?>?, listItemWriter: ResponseWriter.ListItemWriter): Unit {
    // A null list writes nothing, but a null element still writes one entry, keeping positions
    // aligned.
    nodes?.forEach { value: SeriesFragment.Node? ->
      listItemWriter.writeObject(value?.marshaller())
    }
  }
}
