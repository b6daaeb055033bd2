/*
 * Maps the GraphQL selection of an Entity's displayAttributes between Apollo response readers and
 * writers and two Kotlin data classes. Reading starts at Mapper(), which calls invoke(reader);
 * that reads __typename, then hands the nested object to DisplayAttributes.invoke, which reads the
 * nodes list. marshaller() walks the same path in reverse. Each class keeps its own private
 * RESPONSE_FIELDS table, and the reader, the writer and FRAGMENT_DEFINITION all rely on its index
 * order (0 is __typename, 1 is the payload).
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class DisplayAttributesFragment(
  val __typename: String = "Entity",
  val displayAttributes: DisplayAttributes?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller =
      ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // A null displayAttributes is written as a null object, which the nullable flag on
        // RESPONSE_FIELDS[1] permits.
        writer.writeObject(RESPONSE_FIELDS[1], displayAttributes?.marshaller())
      }

  data class DisplayAttributes(
    val __typename: String = "StringList",
    val nodes: List<String?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // value is the nodes list; null entries inside it are passed to writeString as null, and a
      // null list writes no items.
      writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeString(it) }
      }
    }
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, true, null)
      )
      operator fun invoke(reader: ResponseReader): DisplayAttributes {
        // The !! throws if __typename is missing, matching the non-nullable (false) flag in
        // RESPONSE_FIELDS[0].
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // nodes is nullable both in the field table and in the property, so no null check is
        // applied here.
        val nodes = reader.readList<String>(RESPONSE_FIELDS[1]) { reader -> reader.readString() }
        return DisplayAttributes(__typename = __typename, nodes = nodes)
      }
      fun Mapper(): ResponseFieldMapper<DisplayAttributes> = ResponseFieldMapper.invoke { responseReader
          ->
          DisplayAttributes.invoke(responseReader)
      }
    }
  }
  companion object {
    /**
     * trimMargin drops everything up to each leading '|', so the query keeps its two-space
     * nesting.
     */
    val FRAGMENT_DEFINITION: String = """fragment displayAttributesFragment on Entity {
  |  __typename
  |  displayAttributes {
  |    __typename
  |    nodes
  |  }
  |}""".trimMargin()
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forObject("displayAttributes", "displayAttributes", null, true, null)
    )
    operator fun invoke(reader: ResponseReader): DisplayAttributesFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // Nested parsing is delegated so the inner object is read against the inner class's own
      // field table, not this one.
      val displayAttributes = reader.readObject<DisplayAttributes>(RESPONSE_FIELDS[1]) { reader ->
        DisplayAttributes.invoke(reader)
      }
      return DisplayAttributesFragment(__typename = __typename, displayAttributes =
          displayAttributes)
    }
    fun Mapper(): ResponseFieldMapper<DisplayAttributesFragment> = ResponseFieldMapper.invoke {
        responseReader ->
        DisplayAttributesFragment.invoke(responseReader)
    }
  }
}
