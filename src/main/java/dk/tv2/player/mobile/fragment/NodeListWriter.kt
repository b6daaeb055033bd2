/*
 * Writes each PlaybackFragment.Node of a list as one object entry through its marshaller. A null
 * list writes no entries, and a null node passes a null marshaller.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

internal object NodeListWriter : (List<PlaybackFragment.Node?>?, ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(list: List<PlaybackFragment.Node?>?, listItemWriter: ResponseWriter.ListItemWriter): Unit {
      list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
}
