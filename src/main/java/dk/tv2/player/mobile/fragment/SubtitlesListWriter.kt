/*
 * Writes each nullable subtitle in a nullable list through that subtitle's own marshaller.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

object SubtitlesListWriter : Function2<List<PlaybackFragment.Subtitle?>?, ResponseWriter.ListItemWriter, Unit> {
  public override operator fun invoke(value: List<PlaybackFragment.Subtitle?>?,
      listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing, and a null item passes null to writeObject.
    value?.forEach {
          listItemWriter.writeObject(it?.marshaller())
        }
  }
}
