/*
 * Exposes the query's guid as its only GraphQL variable, both as a name-to-value map and as a
 * string written by Apollo's marshaller.
 */
package dk.tv2.player.mobile

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller

class Play_android_detailedAdobeTrackingQueryVariables(private val query: Play_android_detailedAdobeTrackingQuery) :
    Operation.Variables() {

  override fun valueMap(): Map<String, Any?> = mapOf(
      "guid" to query.guid
  )

  /**
   * Writes under the same "guid" key that valueMap reports.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
writer.writeString("guid", query.guid)
  }
}
