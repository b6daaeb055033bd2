/*
 * Defines a GraphQL query that fetches the Adobe tracking blocks of the station behind one entity
 * guid, and maps the JSON reply into nested Kotlin data classes. The query object gives the Apollo
 * runtime the query text, the guid variable and the request body. On a reply, every parse overload
 * ends in SimpleOperationResponseParser, which uses Data.Mapper to build Data, then Entity,
 * AsStation, Tracking, Adobe and Node, and under each Node a Program and Prerolls with its Node1
 * items. Each class reads its fields through its own RESPONSE_FIELDS array, and its marshaller
 * writes them back out through the same array in the same order.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Only guid is a constructor property, so equals, hashCode and copy of two queries depend on guid
 * alone. The same guid feeds both the variables map and the request marshaller below.
 */
data class Play_android_detailedAdobeTrackingQuery(
  val guid: String
) : Query<Play_android_detailedAdobeTrackingQuery.Data, Play_android_detailedAdobeTrackingQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key "guid" must equal the variableName in the entity field's argument in
    // Data.RESPONSE_FIELDS, because that argument refers to the variable by this name.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["guid"] = this@Play_android_detailedAdobeTrackingQuery.guid
    }

    // Writes guid under the name declared as $guid in QUERY_DOCUMENT. That variable is typed
    // String!, so a different name would leave the required variable unset in the request.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("guid", this@Play_android_detailedAdobeTrackingQuery.guid)
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  /**
   * Both adapter arguments go to SimpleOperationResponseParser, which reads the body with this
   * query's responseFieldMapper, so Data.Mapper decides the shape of the result.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer and calls the BufferedSource overload, so byte and
   * stream input go through the same parser.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses ScalarTypeAdapters.DEFAULT, so this overload has no adapters for custom scalars; the
   * fields here are only strings, doubles and booleans.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Keeps autoPersistQueries off and includes the full query text; only the scalar adapters are
   * left to the caller.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * The only overload that lets the caller turn on persisted queries or leave out the query text,
   * for example to send the operation id without the document.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun operationId(): String = OPERATION_ID

  /**
   * Returns its argument unchanged, so the wrapped result and Data are the same object.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Root of the reply. entity is null when the server returns no entity for the guid.
   */
  data class Data(
    val entity: Entity?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], entity?.marshaller())
    }

    companion object {
      /**
       * The guid argument is stored as a Variable reference, not as a literal, so the value comes
       * from the variables at request time. The field is optional, and it has no conditions.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("entity", "entity", mapOf<String, Any?>(
            "guid" to mapOf<String, Any?>(
                "kind" to "Variable",
            "variableName" to "guid"
            )
          ), true, null)
      )

      /**
       * Reads entity through a nested reader. A null or missing entity gives Data(entity = null),
       * and Entity is not built.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val entity = readObject<Entity>(RESPONSE_FIELDS[0]) { reader ->
          Entity(reader)
        }
        Data(
          entity = entity
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        Data(reader)
      }
    }
  }

  /**
   * __typename defaults to "Entity", but when the class is read from a reply, the value comes from
   * the server.
   */
  data class Entity(
    val __typename: String = "Entity",
    val asStation: AsStation?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // asStation is null unless the typename matched Station, so only Station entities add
      // fragment fields to the output.
      writer.writeFragment(asStation?.marshaller())
    }

    companion object {
      /**
       * Both entries are named __typename. The second is the fragment entry, and its type
       * condition limits it to objects whose __typename is Station.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Station"))))
      )

      operator fun invoke(reader: ResponseReader): Entity = reader.run {
        // !! throws NullPointerException if __typename is missing or null. Its ResponseField is
        // marked non-optional (false).
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // readFragment checks the type condition against the typename. For example, __typename
        // "Program" gives asStation = null, and "Station" builds AsStation from the same object's
        // fields.
        val asStation = readFragment<AsStation>(RESPONSE_FIELDS[1]) { reader ->
          AsStation(reader)
        }
        Entity(
          __typename = __typename,
          asStation = asStation
        )
      }

      fun Mapper(): ResponseFieldMapper<Entity> = ResponseFieldMapper { reader ->
        Entity(reader)
      }
    }
  }

  /**
   * Fields present only when the entity is a Station. The class implements EntityEntity so that it
   * can be written as Entity's fragment.
   */
  data class AsStation(
    val __typename: String = "Station",
    val tracking: Tracking?
  ) : EntityEntity {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], tracking?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("tracking", "tracking", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): AsStation = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // tracking is optional, so a station without tracking gives AsStation(tracking = null).
        val tracking = readObject<Tracking>(RESPONSE_FIELDS[1]) { reader ->
          Tracking(reader)
        }
        AsStation(
          __typename = __typename,
          tracking = tracking
        )
      }

      fun Mapper(): ResponseFieldMapper<AsStation> = ResponseFieldMapper { reader ->
        AsStation(reader)
      }
    }
  }

  data class Tracking(
    val __typename: String = "DetailedTracking",
    val adobe: Adobe?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], adobe?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("adobe", "adobe", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Tracking = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val adobe = readObject<Adobe>(RESPONSE_FIELDS[1]) { reader ->
          Adobe(reader)
        }
        Tracking(
          __typename = __typename,
          adobe = adobe
        )
      }

      fun Mapper(): ResponseFieldMapper<Tracking> = ResponseFieldMapper { reader ->
        Tracking(reader)
      }
    }
  }

  /**
   * nodes has three distinct states: null when the field is absent or null, empty when the list is
   * empty, and a list with null entries when items are null.
   */
  data class Adobe(
    val __typename: String = "DetailedAdobeBlockList",
    val nodes: List<Node?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Each element is written as an object, and a null element goes through as a null
      // marshaller. Element order is preserved.
      writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Adobe = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Each list item is read as an object. For example, JSON [{...}, null] becomes [Node,
        // null], and a null list gives nodes = null.
        val nodes = readList<Node>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Node> { reader ->
            Node(reader)
          }
        }
        Adobe(
          __typename = __typename,
          nodes = nodes
        )
      }

      fun Mapper(): ResponseFieldMapper<Adobe> = ResponseFieldMapper { reader ->
        Adobe(reader)
      }
    }
  }

  /**
   * One tracking block that pairs an optional program with its optional list of prerolls.
   */
  data class Node(
    val __typename: String = "DetailedAdobeBlock",
    val program: Program?,
    val prerolls: Prerolls?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], program?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[2], prerolls?.marshaller())
    }

    companion object {
      /**
       * The array positions 0, 1 and 2 are the indices used by both marshaller and invoke.
       * Reordering the array without updating both would read or write the wrong field.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("program", "program", null, true, null),
        ResponseField.forObject("prerolls", "prerolls", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Node = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val program = readObject<Program>(RESPONSE_FIELDS[1]) { reader ->
          Program(reader)
        }
        val prerolls = readObject<Prerolls>(RESPONSE_FIELDS[2]) { reader ->
          Prerolls(reader)
        }
        Node(
          __typename = __typename,
          program = program,
          prerolls = prerolls
        )
      }

      fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { reader ->
        Node(reader)
      }
    }
  }

  /**
   * Apart from __typename, every field is nullable and comes straight from the reply without
   * conversion. duration, start and stop arrive as doubles.
   */
  data class Program(
    val __typename: String = "DetailedAdobe",
    val id: String?,
    val title: String?,
    val duration: Double?,
    val station: String?,
    val type: String?,
    val ad: Boolean?,
    val start: Double?,
    val stop: Double?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
      writer.writeString(RESPONSE_FIELDS[2], title)
      writer.writeDouble(RESPONSE_FIELDS[3], duration)
      writer.writeString(RESPONSE_FIELDS[4], station)
      writer.writeString(RESPONSE_FIELDS[5], type)
      writer.writeBoolean(RESPONSE_FIELDS[6], ad)
      writer.writeDouble(RESPONSE_FIELDS[7], start)
      writer.writeDouble(RESPONSE_FIELDS[8], stop)
    }

    companion object {
      /**
       * __typename is the only entry marked non-optional (false). The other eight pass true, so a
       * missing value reads as null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, true, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forDouble("duration", "duration", null, true, null),
        ResponseField.forString("station", "station", null, true, null),
        ResponseField.forString("type", "type", null, true, null),
        ResponseField.forBoolean("ad", "ad", null, true, null),
        ResponseField.forDouble("start", "start", null, true, null),
        ResponseField.forDouble("stop", "stop", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Program = reader.run {
        // Only __typename uses !!, so a reply without it fails here, while any of the other eight
        // can be absent.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readString(RESPONSE_FIELDS[1])
        val title = readString(RESPONSE_FIELDS[2])
        val duration = readDouble(RESPONSE_FIELDS[3])
        val station = readString(RESPONSE_FIELDS[4])
        val type = readString(RESPONSE_FIELDS[5])
        val ad = readBoolean(RESPONSE_FIELDS[6])
        val start = readDouble(RESPONSE_FIELDS[7])
        val stop = readDouble(RESPONSE_FIELDS[8])
        Program(
          __typename = __typename,
          id = id,
          title = title,
          duration = duration,
          station = station,
          type = type,
          ad = ad,
          start = start,
          stop = stop
        )
      }

      fun Mapper(): ResponseFieldMapper<Program> = ResponseFieldMapper { reader ->
        Program(reader)
      }
    }
  }

  /**
   * Wraps the preroll list of one Node. Like Adobe, it separates a null list from an empty one.
   */
  data class Prerolls(
    val __typename: String = "DetailedAdobeList",
    val nodes: List<Node1?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Prerolls = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Builds Node1 for each non-null item and keeps null items as null in the list.
        val nodes = readList<Node1>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Node1> { reader ->
            Node1(reader)
          }
        }
        Prerolls(
          __typename = __typename,
          nodes = nodes
        )
      }

      fun Mapper(): ResponseFieldMapper<Prerolls> = ResponseFieldMapper { reader ->
        Prerolls(reader)
      }
    }
  }

  /**
   * Has the same nine fields and default typename as Program but is a separate class, so a Program
   * and a Node1 with equal values are not equal, and one can't stand in for the other.
   */
  data class Node1(
    val __typename: String = "DetailedAdobe",
    val id: String?,
    val title: String?,
    val duration: Double?,
    val station: String?,
    val type: String?,
    val ad: Boolean?,
    val start: Double?,
    val stop: Double?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
      writer.writeString(RESPONSE_FIELDS[2], title)
      writer.writeDouble(RESPONSE_FIELDS[3], duration)
      writer.writeString(RESPONSE_FIELDS[4], station)
      writer.writeString(RESPONSE_FIELDS[5], type)
      writer.writeBoolean(RESPONSE_FIELDS[6], ad)
      writer.writeDouble(RESPONSE_FIELDS[7], start)
      writer.writeDouble(RESPONSE_FIELDS[8], stop)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, true, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forDouble("duration", "duration", null, true, null),
        ResponseField.forString("station", "station", null, true, null),
        ResponseField.forString("type", "type", null, true, null),
        ResponseField.forBoolean("ad", "ad", null, true, null),
        ResponseField.forDouble("start", "start", null, true, null),
        ResponseField.forDouble("stop", "stop", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Node1 = reader.run {
        // Same rule as Program: a missing __typename throws NullPointerException, and the other
        // fields may be null.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readString(RESPONSE_FIELDS[1])
        val title = readString(RESPONSE_FIELDS[2])
        val duration = readDouble(RESPONSE_FIELDS[3])
        val station = readString(RESPONSE_FIELDS[4])
        val type = readString(RESPONSE_FIELDS[5])
        val ad = readBoolean(RESPONSE_FIELDS[6])
        val start = readDouble(RESPONSE_FIELDS[7])
        val stop = readDouble(RESPONSE_FIELDS[8])
        Node1(
          __typename = __typename,
          id = id,
          title = title,
          duration = duration,
          station = station,
          type = type,
          ad = ad,
          start = start,
          stop = stop
        )
      }

      fun Mapper(): ResponseFieldMapper<Node1> = ResponseFieldMapper { reader ->
        Node1(reader)
      }
    }
  }

  /**
   * Common type for the fragment classes of Entity. In this file, only AsStation implements it.
   */
  interface EntityEntity {
    fun marshaller(): ResponseFieldMarshaller
  }

  companion object {
    /**
     * Returned by operationId() as the operation's fixed identifier. It is a constant and does not
     * depend on guid.
     */
    const val OPERATION_ID: String =
        "8c7d6f0d9827b2c85c8f236962aef1f19f9737ed5fc43203f1e129cb91ec396f"

    /**
     * ${'$'} puts a literal $ into the raw string, which has no backslash escapes. minify shortens
     * whitespace before the text is sent. The fields selected here must match the RESPONSE_FIELDS
     * arrays, or the readers will look for keys the reply doesn't contain.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          query play_android_detailedAdobeTracking(${'$'}guid: String!) {
            entity(guid: ${'$'}guid) {
              __typename
              ... on Station {
                tracking {
                  __typename
                  adobe {
                    __typename
                    nodes {
                      __typename
                      program {
                        __typename
                        id
                        title
                        duration
                        station
                        type
                        ad
                        start
                        stop
                      }
                      prerolls {
                        __typename
                        nodes {
                          __typename
                          id
                          title
                          duration
                          station
                          type
                          ad
                          start
                          stop
                        }
                      }
                    }
                  }
                }
              }
            }
          }
          """.trimIndent()
        )

    /**
     * name() returns the operation name used in the query text, so the request and the document
     * name the same operation.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "play_android_detailedAdobeTracking"
    }
  }
}
