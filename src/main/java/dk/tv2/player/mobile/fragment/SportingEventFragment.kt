/*
 * Models a GraphQL fragment on SportingEvent as its __typename plus nested entity and
 * display-attribute fragments. The companion invoke reads __typename, then hands the same reader
 * to Fragments.invoke, and marshalling mirrors that order on one writer. FRAGMENT_DEFINITION holds
 * the matching query text, and the Mapper functions wrap invoke as ResponseFieldMapper objects.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class SportingEventFragment(
  val __typename: String = "SportingEvent",
  val fragments: Fragments
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // Fragments writes no __typename of its own; the line above supplies it before the nested
    // fragments are written.
    fragments.marshaller().marshal(writer)
  }

  data class Fragments(
    val entityFragment: EntityFragment?,
    val displayAttributesFragment: DisplayAttributesFragment?
  ) {
    /**
     * A null fragment is not skipped: writeFragment still gets called, with a null marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeFragment(entityFragment?.marshaller())
      writer.writeFragment(displayAttributesFragment?.marshaller())
    }

    companion object {
      /**
       * Index 0 feeds entityFragment and index 1 feeds displayAttributesFragment; both carry the
       * same five-type condition.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
          "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Movie",
          "Episode",
          "Series", "SportingEvent", "Station")))), ResponseField.forFragment("__typename", "__typename",
          listOf(ResponseField.Condition.typeCondition(arrayOf("Movie", "Episode", "Series",
          "SportingEvent", "Station")))))

      /**
       * Receives the same reader as the outer invoke, so both fragments are read from the same
       * response object.
       */
      operator fun invoke(reader: ResponseReader) = Fragments(
        entityFragment = reader.readFragment<EntityFragment>(RESPONSE_FIELDS[0]){ fragmentReader ->
          EntityFragment.invoke(fragmentReader) },
        displayAttributesFragment =
            reader.readFragment<DisplayAttributesFragment>(RESPONSE_FIELDS[1]){ fragmentReader ->
          DisplayAttributesFragment.invoke(fragmentReader) }
      )

      fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper<Fragments> { responseReader ->
        Fragments.invoke(responseReader)
      }
    }
  }

  companion object {
    /**
     * trimMargin strips each line up to its | marker, so "  |  __typename" becomes "  __typename";
     * the first line has no marker and stays as written.
     */
    val FRAGMENT_DEFINITION: String =
        """fragment sportingEventFragment on SportingEvent {
  |  __typename
  |  ...entityFragment
  |  ...displayAttributesFragment
  |}""".trimMargin()

    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
        "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null,
        false, null))

    /**
     * The !! throws if the read returns null, even though the constructor's default would be
     * SportingEvent.
     */
    operator fun invoke(reader: ResponseReader) = SportingEventFragment(
      __typename = reader.readString(RESPONSE_FIELDS[0])!!,
      fragments = Fragments.invoke(reader)
    )

    fun Mapper(): ResponseFieldMapper<SportingEventFragment> =
        ResponseFieldMapper<SportingEventFragment> { responseReader ->
      SportingEventFragment.invoke(responseReader)
    }
  }
}
