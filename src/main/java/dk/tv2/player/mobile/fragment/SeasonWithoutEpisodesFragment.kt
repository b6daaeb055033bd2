/*
 * Converts a GraphQL Season selection (typename, id, title, season number) to a Kotlin value and
 * back. The companion's invoke reads the fields from a ResponseReader by their index in
 * RESPONSE_FIELDS, and Mapper wraps invoke for Apollo. marshaller writes the fields back using the
 * same indices, so the array order must match both. FRAGMENT_DEFINITION holds the query text whose
 * fields this array mirrors.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

import dk.tv2.player.mobile.type.CustomType

data class SeasonWithoutEpisodesFragment(
  public val __typename: String = "Season",
  public val id: String,
  public val title: String?,
  public val seasonNumber: Int?
) : GraphqlFragment {
  public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // id is declared with CustomType.ID, so its field needs the CustomTypeField cast to use
    // writeCustom.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeString(RESPONSE_FIELDS[2], title)
    writer.writeInt(RESPONSE_FIELDS[3], seasonNumber)
  }

  public companion object {
    public val FRAGMENT_DEFINITION: String = """
        |fragment seasonWithoutEpisodesFragment on Season {
        |  __typename
        |  id
        |  title
        |  seasonNumber
        |}""".trimMargin()

    /**
     * The fourth argument marks a field optional: __typename and id are required, while title and
     * seasonNumber may be null.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forInt("seasonNumber", "seasonNumber", null, true, null)
    )

    public operator fun invoke(reader: ResponseReader): SeasonWithoutEpisodesFragment {
      // The !! throws if a required field comes back null.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val title = reader.readString(RESPONSE_FIELDS[2])
      val seasonNumber = reader.readInt(RESPONSE_FIELDS[3])
      return SeasonWithoutEpisodesFragment(
        __typename = __typename,
        id = id,
        title = title,
        seasonNumber = seasonNumber
      )
    }

    public fun Mapper(): ResponseFieldMapper<SeasonWithoutEpisodesFragment> =
        ResponseFieldMapper { invoke(it) }
  }
}
