/*
 * Converts the GraphQL fragment stationTrackingFragment between Apollo response readers and
 * writers and immutable Kotlin data classes. The data forms a tracking object with an optional
 * gallup list, whose nodes carry start, stop and a tracking string. Reading runs top-down: the
 * outer invoke reads __typename and hands the gallup object to Gallup.invoke, which hands each
 * list item to Node.invoke. Writing mirrors this through nested marshaller lambdas. Each class
 * indexes its own private RESPONSE_FIELDS array by position, so reads and writes must use the same
 * index order as that array.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * The __typename default applies only when the class is built by hand, because invoke always
 * passes the value it read.
 */
data class StationTrackingFragment(
  val __typename: String = "DetailedTracking",
  val gallup: Gallup?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // When gallup is null, the writer gets a null marshaller for the field; otherwise the nested
    // marshaller writes the list's own fields.
    writer.writeObject(RESPONSE_FIELDS[1], gallup?.marshaller())
  }

  data class Gallup(
    val __typename: String = "DetailedGallupList",
    val nodes: List<Node?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Null elements are written as null objects so positions are kept; for example, nodes [A,
      // null] writes two items, and the second is null.
      writer.writeList(RESPONSE_FIELDS[1],  nodes) { value, listItemWriter ->  value?.forEach { listItemWriter.writeObject(it?.marshaller()) }}
    }

    companion object {
      /**
       * __typename is declared non-optional (false) and nodes optional (true); index 0 and 1 here
       * must match the reads and writes above and below.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("nodes", "nodes", null, true, null)
        )

      operator fun invoke(reader: ResponseReader): Gallup {
        // The !! throws if the response lacks __typename, matching its non-optional declaration.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Each list item is read as a nested object through Node.invoke, and the resulting list
        // keeps the response's item order.
        val nodes = reader.readList(RESPONSE_FIELDS[1]) { listItemReader ->  listItemReader.readObject<Node> { reader ->
          Node.invoke(reader)
        } }
        return Gallup(
          __typename = __typename,
          nodes = nodes
        )
      }

      /**
       * Wraps invoke for Apollo calls that expect a ResponseFieldMapper rather than a direct
       * reader call.
       */
      fun Mapper(): ResponseFieldMapper<Gallup> = ResponseFieldMapper<Gallup> { reader ->
        Gallup.invoke(reader)
      }
    }
  }

  data class Node(
    val __typename: String = "DetailedGallup",
    val start: Double?,
    val stop: Double?,
    val trackingString: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // start and stop are nullable Doubles, so a missing value is written as null rather than
      // zero.
      writer.writeDouble(RESPONSE_FIELDS[1], start)
      writer.writeDouble(RESPONSE_FIELDS[2], stop)
      writer.writeString(RESPONSE_FIELDS[3], trackingString)
    }

    companion object {
      /**
       * The order is 0 __typename, 1 start, 2 stop, 3 trackingString, and the reads and writes use
       * these same indexes.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forDouble("start", "start", null, true, null),
          ResponseField.forDouble("stop", "stop", null, true, null),
          ResponseField.forString("trackingString", "trackingString", null, true, null)
        )

      operator fun invoke(reader: ResponseReader): Node {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val start = reader.readDouble(RESPONSE_FIELDS[1])
        val stop = reader.readDouble(RESPONSE_FIELDS[2])
        val trackingString = reader.readString(RESPONSE_FIELDS[3])
        return Node(
          __typename = __typename,
          start = start,
          stop = stop,
          trackingString = trackingString
        )
      }

      fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper<Node> { reader ->
        Node.invoke(reader)
      }
    }
  }

  companion object {
    /**
     * gallup is declared optional (true), which is why the outer class holds it as Gallup? and
     * readObject may yield null.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("gallup", "gallup", null, true, null)
      )

    /**
     * The JSON representation of the fragment:
     * ```
     * {
     *   "type": "fragment",
     *   "name": "stationTrackingFragment",
     *   "on": "DetailedTracking",
     *   "selectionSet": [
     *     {
     *       "type": "field",
     *       "name": "__typename"
     *     },
     *     {
     *       "type": "field",
     *       "name": "gallup",
     *       "selectionSet": [
     *         {
     *           "type": "field",
     *           "name": "__typename"
     *         },
     *         {
     *           "type": "field",
     *           "name": "nodes",
     *           "selectionSet": [
     *             {
     *               "type": "field",
     *               "name": "__typename"
     *             },
     *             {
     *               "type": "field",
     *               "name": "start"
     *             },
     *             {
     *               "type": "field",
     *               "name": "stop"
     *             },
     *             {
     *               "type": "field",
     *               "name": "trackingString"
     *             }
     *           ]
     *         }
     *       ]
     *     }
     *   ]
     * }
     * ```
     */
    val FRAGMENT_DEFINITION: String = "fragment stationTrackingFragment on DetailedTracking {\n" +
        "  __typename\n" +
        "  gallup {\n" +
        "    __typename\n" +
        "    nodes {\n" +
        "      __typename\n" +
        "      start\n" +
        "      stop\n" +
        "      trackingString\n" +
        "    }\n" +
        "  }\n" +
        "}"

    operator fun invoke(reader: ResponseReader): StationTrackingFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // The nested reader passed to the lambda is scoped to the gallup object, so Gallup.invoke
      // reads that object's own fields.
      val gallup = reader.readObject<Gallup>(RESPONSE_FIELDS[1]) { reader ->
        Gallup.invoke(reader)
      }
      return StationTrackingFragment(
        __typename = __typename,
        gallup = gallup
      )
    }

    /**
     * Entry point for parsing a whole fragment from a response reader; it delegates to invoke,
     * which starts the nested read chain.
     */
    fun Mapper(): ResponseFieldMapper<StationTrackingFragment> = ResponseFieldMapper<StationTrackingFragment> { reader ->
      StationTrackingFragment.invoke(reader)
    }
  }
}
