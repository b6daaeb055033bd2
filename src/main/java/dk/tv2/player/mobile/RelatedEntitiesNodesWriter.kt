/*
 * Serializes a list of Node values item by item, using each node's own marshaller.
 */
package dk.tv2.player.mobile

import com.apollographql.apollo.api.internal.ResponseWriter

internal object RelatedEntitiesNodesWriter : Function2<List<Play_android_relatedQuery.Node?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    list: List<Play_android_relatedQuery.Node?>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    // A null list writes no items; a null node still gets a writeObject(null) call, so items keep
    // the list's order.
    if (list != null) {
      for (node in list) {
        listItemWriter.writeObject(node?.marshaller())
      }
    }
  }
}
