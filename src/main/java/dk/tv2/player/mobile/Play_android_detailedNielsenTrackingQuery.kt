/*
 * Defines a GraphQL query that takes one guid and, when the returned entity is a Station, fetches
 * its tracking data: a list of Nielsen nodes, each with a trackingObject, an ad flag and start and
 * stop values. On the request side, the variables object and the composeRequestBody overloads turn
 * guid and QUERY_DOCUMENT into a request body. On the response side, every parse overload ends in
 * SimpleOperationResponseParser, which builds Data through responseFieldMapper. Each nested type's
 * invoke reads its fields and hands the reader down the chain Data, Entity, AsStation, Tracking,
 * Nielsen, Node. Each marshaller writes the same shape back out, using its class's RESPONSE_FIELDS
 * array by position.
 */
package dk.tv2.player.mobile

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * guid is the only input. It is bound to $guid in QUERY_DOCUMENT, and because it is a non-null
 * String, the String! variable never receives null.
 */
data class Play_android_detailedNielsenTrackingQuery(
  val guid: String
) : Query<Play_android_detailedNielsenTrackingQuery.Data, Play_android_detailedNielsenTrackingQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      // The key must match the variable name in QUERY_DOCUMENT and the variableName entry in
      // Data's RESPONSE_FIELDS, or the argument would not reach the server.
      val result = mutableMapOf<String, Any?>()
      result["guid"] = guid
      return result
    }

    // Writes the same single value as valueMap, as a string, so both views of the variables stay
    // consistent.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("guid", guid)
    }
  }

  override fun variables(): Operation.Variables = variables

  /**
   * Data serves as both the raw and the wrapped type, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Delegates to Data.invoke, which starts the chain of nested invoke calls.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper { Data(it) }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer and reuses the BufferedSource overload, so all
   * parsing goes through one path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * The overloads without adapters fall back to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Fixes autoPersistQueries to false and withQueryDocument to true. The zero-argument overload
   * below passes the same flags and differs only in using the default adapters.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this, autoPersistQueries = false, withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this, autoPersistQueries = false, withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)

  /**
   * Only this overload lets the caller choose both flags.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this, autoPersistQueries = autoPersistQueries, withQueryDocument =
          withQueryDocument, scalarTypeAdapters = scalarTypeAdapters)

  data class Data(
    val entity: Entity?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // A null entity is written as a null object, so the key is still present.
      it.writeObject(RESPONSE_FIELDS[0], entity?.marshaller())
    }

    companion object {
      /**
       * The entity field carries one argument, guid. It is expressed as a map of kind Variable
       * naming variableName guid, so the argument takes its value from the operation variables
       * instead of a literal.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("entity", "entity", mapOf<String, Any>(
          "guid" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "guid"
          )
          ), true, null)
          )

      operator fun invoke(reader: ResponseReader): Data {
        // The field is declared nullable, so entity may come back null. Entity.invoke only runs
        // for an object that is present.
        val entity = reader.readObject<Entity>(RESPONSE_FIELDS[0]) { reader ->
          Entity.invoke(reader)
        }
        return Data(entity)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * A common type for the fragment variants of Entity; AsStation is the implementation here.
   */
  interface EntityEntity {
    fun marshaller(): ResponseFieldMarshaller
  }

  data class Node(
    val __typename: String = "DetailedNielsen",
    val trackingObject: String?,
    val ad: Boolean?,
    val start: Double?,
    val stop: Double?
  ) {
    /**
     * The write order and the indices 0 to 4 must follow RESPONSE_FIELDS, since each index picks
     * the field metadata used for that value.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeString(RESPONSE_FIELDS[1], trackingObject)
      it.writeBoolean(RESPONSE_FIELDS[2], ad)
      it.writeDouble(RESPONSE_FIELDS[3], start)
      it.writeDouble(RESPONSE_FIELDS[4], stop)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("trackingObject", "trackingObject", null, true, null),
          ResponseField.forBoolean("ad", "ad", null, true, null),
          ResponseField.forDouble("start", "start", null, true, null),
          ResponseField.forDouble("stop", "stop", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): Node {
        // __typename is declared non-nullable. If a response lacks it, the !! throws a
        // NullPointerException instead of producing a Node. The same rule holds in every invoke
        // below.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val trackingObject = reader.readString(RESPONSE_FIELDS[1])
        val ad = reader.readBoolean(RESPONSE_FIELDS[2])
        val start = reader.readDouble(RESPONSE_FIELDS[3])
        val stop = reader.readDouble(RESPONSE_FIELDS[4])
        return Node(__typename, trackingObject, ad, start, stop)
      }

      fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Nielsen(
    val __typename: String = "DetailedNielsenList",
    val nodes: List<Node?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // A null nodes list skips the item writer entirely. A null element is still written, as a
      // null object, which keeps the list positions intact.
      it.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
          value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("nodes", "nodes", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): Nielsen {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Each list item is read as an object. A null item stays null, which is why the type is
        // List<Node?>; a missing list gives null overall.
        val nodes = reader.readList<Node>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Node> { reader ->
            Node.invoke(reader)
          }
        }
        return Nielsen(__typename, nodes)
      }

      fun Mapper(): ResponseFieldMapper<Nielsen> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Tracking(
    val __typename: String = "DetailedTracking",
    val nielsen: Nielsen?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // A null nielsen is written as a null object, just as in Data.
      it.writeObject(RESPONSE_FIELDS[1], nielsen?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("nielsen", "nielsen", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): Tracking {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The reader for the nested object is handed to Nielsen.invoke, continuing the chain one
        // level down.
        val nielsen = reader.readObject<Nielsen>(RESPONSE_FIELDS[1]) { reader ->
          Nielsen.invoke(reader)
        }
        return Tracking(__typename, nielsen)
      }

      fun Mapper(): ResponseFieldMapper<Tracking> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class AsStation(
    val __typename: String = "Station",
    val tracking: Tracking?
  ) : EntityEntity {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeObject(RESPONSE_FIELDS[1], tracking?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("tracking", "tracking", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): AsStation {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // tracking is optional. When it is absent, AsStation holds null and nothing below it is
        // read.
        val tracking = reader.readObject<Tracking>(RESPONSE_FIELDS[1]) { reader ->
          Tracking.invoke(reader)
        }
        return AsStation(__typename, tracking)
      }

      fun Mapper(): ResponseFieldMapper<AsStation> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Entity(
    val __typename: String = "Entity",
    val asStation: AsStation?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's fields are written at the same level as __typename, not under a nested key,
      // matching the inline ... on Station in the query.
      it.writeFragment(asStation?.marshaller())
    }

    companion object {
      /**
       * The fragment entry carries a type condition on Station. readFragment builds AsStation only
       * when the entity's __typename is Station; for any other __typename value, asStation stays
       * null and the tracking data is skipped.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename", listOf(
        ResponseField.Condition.typeCondition(arrayOf("Station")))
        )
          )

      operator fun invoke(reader: ResponseReader): Entity {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // __typename is read first, so it is available when the fragment's type condition is
        // checked.
        val asStation = reader.readFragment<AsStation>(RESPONSE_FIELDS[1]) { reader ->
          AsStation.invoke(reader)
        }
        return Entity(__typename, asStation)
      }

      fun Mapper(): ResponseFieldMapper<Entity> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * This is the constant that operationId() returns.
     */
    const val OPERATION_ID: String =
        "92c2cb66aeddd291fa330209bfc5b842d118fbd8e164e2b6016b06aed71ca338"

    /**
     * ${"$"} puts a literal dollar sign into the raw string, where $guid would otherwise be read
     * as a Kotlin template. trimMargin strips the | prefixes, and minify then compacts the text.
     * The field nesting must match the invoke chain above.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query play_android_detailedNielsenTracking(${"$"}guid: String!) {
      |  entity(guid: ${"$"}guid) {
      |    __typename
      |    ... on Station {
      |      tracking {
      |        __typename
      |        nielsen {
      |          __typename
      |          nodes {
      |            __typename
      |            trackingObject
      |            ad
      |            start
      |            stop
      |          }
      |        }
      |      }
      |    }
      |  }
      |}
      """.trimMargin()
    )

    /**
     * The name must match the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "play_android_detailedNielsenTracking"
          }
  }
}
