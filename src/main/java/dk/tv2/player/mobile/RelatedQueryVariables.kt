/*
 * Gives Apollo the related query's arguments, as a map from valueMap and as input fields from
 * RelatedQueryVariablesMarshaller.
 */
package dk.tv2.player.mobile

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller

class RelatedQueryVariables(val query: Play_android_relatedQuery) : Operation.Variables() {
  override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().also {
    it["guid"] = query.guid
    // guid is always present; offset and limit appear only when defined, and a defined null value
    // is still put.
    if (query.offset.defined) it["offset"] = query.offset.value
    if (query.limit.defined) it["limit"] = query.limit.value
  }

  override fun marshaller(): InputFieldMarshaller = RelatedQueryVariablesMarshaller(this)
}
