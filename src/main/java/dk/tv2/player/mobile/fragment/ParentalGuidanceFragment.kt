/*
 * Converts a GraphQL ParentalGuidance fragment between Apollo response readers and writers and a
 * Kotlin data class with five fields. Mapper() produces a mapper that calls invoke(reader), which
 * reads each field by its index in RESPONSE_FIELDS; marshaller() writes the same fields in the
 * same order. The table, the reader and the writer must stay in step, so a field moved in one
 * place has to move in all three. Only __typename is required; every other field may be absent and
 * becomes null.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class ParentalGuidanceFragment(
  val __typename: String = "ParentalGuidance",
  val parentalRating: Int?,
  val parentalRatingImage: String?,
  val description: String?,
  val voiceoverDescription: String?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // A null rating is written as null rather than a default number.
    writer.writeInt(RESPONSE_FIELDS[1], parentalRating)
    writer.writeString(RESPONSE_FIELDS[2], parentalRatingImage)
    writer.writeString(RESPONSE_FIELDS[3], description)
    writer.writeString(RESPONSE_FIELDS[4], voiceoverDescription)
  }

  companion object {
    val FRAGMENT_DEFINITION: String = """fragment parentalGuidanceFragment on ParentalGuidance {
  |  __typename
  |  parentalRating
  |  parentalRatingImage
  |  description
  |  voiceoverDescription
  |}""".trimMargin()
    /**
     * The fourth argument marks nullability: false only for __typename, true for the four guidance
     * fields.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forInt("parentalRating", "parentalRating", null, true, null),
      ResponseField.forString("parentalRatingImage", "parentalRatingImage", null, true, null),
      ResponseField.forString("description", "description", null, true, null),
      ResponseField.forString("voiceoverDescription", "voiceoverDescription", null, true, null)
    )
    operator fun invoke(reader: ResponseReader): ParentalGuidanceFragment {
      // The !! throws if the response has no __typename, since this is the only non-nullable
      // field.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val parentalRating = reader.readInt(RESPONSE_FIELDS[1])
      val parentalRatingImage = reader.readString(RESPONSE_FIELDS[2])
      val description = reader.readString(RESPONSE_FIELDS[3])
      val voiceoverDescription = reader.readString(RESPONSE_FIELDS[4])
      // Named arguments keep the mapping correct even though several adjacent values share the
      // type String?.
      return ParentalGuidanceFragment(__typename = __typename, parentalRating = parentalRating,
          parentalRatingImage = parentalRatingImage, description = description,
          voiceoverDescription = voiceoverDescription)
    }

    /**
     * Each call builds a new mapper that simply delegates to invoke.
     */
    fun Mapper(): ResponseFieldMapper<ParentalGuidanceFragment> = ResponseFieldMapper.invoke {
        responseReader ->
        ParentalGuidanceFragment.invoke(responseReader)
    }
  }
}
