/*
 * Converts a GraphQL channelFragment response into immutable Kotlin objects and writes them back
 * out in the same shape. ChannelFragment.invoke reads the top-level fields and hands the station
 * object to Station.invoke. Station.invoke reads __typename and then builds Fragments, which
 * parses the nested StationFragment. The marshallers run the same path in reverse. Each level has
 * its own private RESPONSE_FIELDS array, and the indexes used in invoke and marshaller must match
 * that array's order.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class ChannelFragment(
  val __typename: String = "channel",
  val guid: String?,
  val title: String?,
  val station: Station?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], guid)
    writer.writeString(RESPONSE_FIELDS[2], title)
    // When station is null, writeObject gets a null marshaller, so the field is written as null
    // rather than skipped.
    writer.writeObject(RESPONSE_FIELDS[3], station?.marshaller())
  }

  data class Station(
    val __typename: String = "Station",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment is marshalled into the same writer, so the station fragment's fields sit
      // beside __typename instead of under a nested key.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val stationFragment: StationFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(stationFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          stationFragment = reader.readFragment<StationFragment>(RESPONSE_FIELDS[0]) {
            dk.tv2.player.mobile.fragment.StationFragment(it)
          }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
          invoke(responseReader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Station = Station(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Station> = ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }
    }
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("guid", "guid", null, true, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forObject("station", "station", null, true, null)
    )

    /**
     * trimMargin strips everything up to each `|`. The spread references stationFragment, so any
     * query using this text must also include that fragment's definition.
     */
    val FRAGMENT_DEFINITION: String =
        """
        |fragment channelFragment on channel {
        |  __typename
        |  guid
        |  title
        |  station {
        |    __typename
        |    ...stationFragment
        |  }
        |}""".trimMargin()

    /**
     * Only __typename is forced non-null with `!!`. Here guid, title and station stay nullable,
     * which matches the optional flag (true) on their RESPONSE_FIELDS entries.
     */
    operator fun invoke(reader: ResponseReader): ChannelFragment = ChannelFragment(
      __typename = reader.readString(RESPONSE_FIELDS[0])!!,
      guid = reader.readString(RESPONSE_FIELDS[1]),
      title = reader.readString(RESPONSE_FIELDS[2]),
      station = reader.readObject<Station>(RESPONSE_FIELDS[3]) {
        // The lambda's reader is scoped to the station object, so Station reads its fields
        // relative to that object.
        dk.tv2.player.mobile.fragment.ChannelFragment.Station(it)
      }
    )

    /**
     * Wraps invoke for callers that need a ResponseFieldMapper instead of a direct constructor
     * call.
     */
    fun Mapper(): ResponseFieldMapper<ChannelFragment> = ResponseFieldMapper { responseReader ->
      invoke(responseReader)
    }
  }
}
