package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

/**
 * [ListItemWriter] that writes each [SeriesFragment.Node1], if a list is given, through its marshaller.
 */
internal object SeriesFragmentEpisodesMarshallerWriter :
    Function2<List<SeriesFragment.Node1?>?, ListItemWriter, Unit> {
  public override fun invoke(t: List<SeriesFragment.Node1?>?, listItemWriter: ListItemWriter): Unit {
    t?.forEach {
      // A null element still writes an item, so list positions stay aligned; a null list writes
      // nothing.
      listItemWriter.writeObject(it?.marshaller())
    }
  }
}
