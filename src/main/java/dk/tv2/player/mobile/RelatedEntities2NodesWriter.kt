/*
 * Serializes a list of Node2 values item by item, using each node's own marshaller.
 */
package dk.tv2.player.mobile

import com.apollographql.apollo.api.internal.ResponseWriter

internal object RelatedEntities2NodesWriter : Function2<List<Play_android_relatedQuery.Node2?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    list: List<Play_android_relatedQuery.Node2?>?,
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
