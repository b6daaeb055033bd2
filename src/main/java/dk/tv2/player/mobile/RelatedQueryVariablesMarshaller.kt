package dk.tv2.player.mobile

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Writes the query's guid and, when defined, its offset and limit as input fields.
 */
class RelatedQueryVariablesMarshaller(private val variables: RelatedQueryVariables) :
    InputFieldMarshaller {
  override fun marshal(writer: InputFieldWriter) {
    writer.writeString("guid", this.variables.query.guid)
    // An undefined offset or limit is left out entirely rather than written, and guid is always
    // written.
    if (this.variables.query.offset.defined) {
      writer.writeInt("offset", this.variables.query.offset.value)
    }
    if (this.variables.query.limit.defined) {
      writer.writeInt("limit", this.variables.query.limit.value)
    }
  }
}
