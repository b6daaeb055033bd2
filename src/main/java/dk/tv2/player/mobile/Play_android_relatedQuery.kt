/*
 * Defines a GraphQL query, built on the Apollo client library, that fetches one entity by guid
 * and, when that entity is an Episode, Series or Movie, a page of its related entities sized by
 * optional offset and limit. The query object exposes its variables both as a map and as a
 * marshaller that writes them into the request, and it composes request bodies that embed the
 * minified query document. Parsing turns raw bytes into a BufferedSource and hands the query to
 * SimpleOperationResponseParser, which builds Data through responseFieldMapper. Data builds
 * Entity, Entity builds at most one type-matched variant, each variant builds its related list,
 * and every list node carries a shallowEntityReflected fragment. Every model class reads and
 * writes its fields through a private RESPONSE_FIELDS array, and its invoke and marshaller both
 * depend on that array's index order.
 */
package dk.tv2.player.mobile

import com.apollographql.apollo.api.Input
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
import dk.tv2.player.mobile.fragment.ShallowEntityReflected
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Offset and limit default to Input.absent(), so a caller who passes only a guid sends no paging
 * arguments at all, not explicit nulls.
 */
data class Play_android_relatedQuery(
  val guid: String,
  val offset: Input<Int> = Input.absent(),
  val limit: Input<Int> = Input.absent()
) : Query<Play_android_relatedQuery.Data, Play_android_relatedQuery.Data, Operation.Variables> {
  /**
   * The variables object is an anonymous inner object that reads the query's own properties, so it
   * is left out of Java serialization; valueMap and marshaller read guid, offset and limit on each
   * call.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The map is used for cache keys and argument lookup, and it must hold the same keys the
    // marshaller writes. For example, guid "abc", offset Input.fromNullable(20) and an absent
    // limit give {guid=abc, offset=20}.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["guid"] = this@Play_android_relatedQuery.guid
      // Only a defined Input adds its key. A defined Input whose value is null still adds the key,
      // mapped to null, which differs from leaving it out.
      if (this@Play_android_relatedQuery.offset.defined) {
        this["offset"] = this@Play_android_relatedQuery.offset.value
      }
      if (this@Play_android_relatedQuery.limit.defined) {
        this["limit"] = this@Play_android_relatedQuery.limit.value
      }
    }

    // Writes the same variables as valueMap in the same conditional way, so the JSON variables
    // object of the request body matches the map.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("guid", this@Play_android_relatedQuery.guid)
      // Skipping the absent inputs lets the server apply its own default paging for
      // relatedEntities.
      if (this@Play_android_relatedQuery.offset.defined) {
        writer.writeInt("offset", this@Play_android_relatedQuery.offset.value)
      }
      if (this@Play_android_relatedQuery.limit.defined) {
        writer.writeInt("limit", this@Play_android_relatedQuery.limit.value)
      }
    }
  }

  /**
   * Returns the fixed OPERATION_ID, which request bodies can send in place of the full document
   * when automatic persisted queries are enabled.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns the single variables instance built at construction rather than a new object on each
   * call.
   */
  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The query's data type and wrapped type are both Data, so the result passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Each call returns a new mapper, and that mapper builds Data from the root response reader
   * through Data's invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  /**
   * Central parse path: every other parse overload ends here.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
          Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer so that the BufferedSource overload can read them.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
          Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * The overloads without an adapter argument use ScalarTypeAdapters.DEFAULT, which only suits
   * schemas whose custom scalars need no project-specific adapter.
   */
  override fun parse(source: BufferedSource): Response<Data> =
          parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> =
          parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Sends the full query document and turns off persisted queries, using the adapters the caller
   * supplies.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
          OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
   )

  /**
   * Same body as the overload above, with the default scalar adapters.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Lets the caller choose between sending only the operation id (autoPersistQueries) and sending
   * the document text (withQueryDocument).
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

  /**
   * Root of the response. entity is null when the server returns null for the guid.
   */
  data class Data(
    val entity: Entity?
  ) : Operation.Data {
    // Writes the entity back under RESPONSE_FIELDS[0], for example into the normalized cache. A
    // null entity is written as a null object.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], entity?.marshaller())
    }

    companion object {
      /**
       * The single root field "entity" binds its guid argument to the query variable "guid", so
       * cache keys change with the guid. The true flag marks the field as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("entity", "entity",
                  mapOf(
                    "guid" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "guid"
                    )
            ), true, null)
      )

      /**
       * Reads the entity object and builds Entity from the nested reader. The readObject result,
       * and so the entity, can be null.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          entity = reader.readObject(RESPONSE_FIELDS[0]) { Entity(it) }
      )

      /**
       * Gives the same result as the companion invoke, wrapped as a ResponseFieldMapper for
       * callers that need one.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Holds the entity's concrete typename and one nullable view per type condition. Because each
   * condition names a single, distinct type, at most one of the three views is non-null.
   */
  data class Entity(
    val __typename: String = "Entity",
    val asEpisode: AsEpisode?,
    val asSeries: AsSeries?,
    val asMovie: AsMovie?
  ) {
    /**
     * Writes __typename first, then each fragment view. The views that were not matched are passed
     * as null marshallers.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeFragment(asEpisode?.marshaller())
      writer.writeFragment(asSeries?.marshaller())
      writer.writeFragment(asMovie?.marshaller())
    }

    /**
     * Index 0 is the plain __typename string. Indexes 1 to 3 are fragment fields whose type
     * conditions select Episode, Series and Movie in that order, the same order invoke reads them.
     */
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename",
                  listOf(ResponseField.Condition.typeCondition(arrayOf("Episode")))),
          ResponseField.forFragment("__typename", "__typename",
                  listOf(ResponseField.Condition.typeCondition(arrayOf("Series")))),
          ResponseField.forFragment("__typename", "__typename",
                  listOf(ResponseField.Condition.typeCondition(arrayOf("Movie"))))
      )

      /**
       * The !! throws if __typename is missing. Each readFragment call runs its builder only when
       * the typename meets its condition. For example, typename "Series" gives asSeries set with
       * asEpisode and asMovie null, and typename "Station" gives all three null.
       */
      operator fun invoke(reader: ResponseReader): Entity = Entity(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          asEpisode = reader.readFragment(RESPONSE_FIELDS[1]) { AsEpisode(it) },
          asSeries = reader.readFragment(RESPONSE_FIELDS[2]) { AsSeries(it) },
          asMovie = reader.readFragment(RESPONSE_FIELDS[3]) { AsMovie(it) }
      )

      fun Mapper(): ResponseFieldMapper<Entity> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Episode view of the entity, holding the episode's related list. The list is null when the
   * server returns no relatedEntities.
   */
  data class AsEpisode(
    val __typename: String = "Episode",
    val relatedEntities: RelatedEntities?
  ) : EntityEntity {
    /**
     * Writes the typename, then the related list under the field that carries the offset and limit
     * arguments.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], relatedEntities?.marshaller())
    }

    companion object {
      /**
       * relatedEntities binds its offset and limit arguments to the query variables of the same
       * names. When those variables are absent they are not in valueMap, so the cache key reflects
       * only the arguments actually sent.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("relatedEntities", "relatedEntities",
                  mapOf(
                    "offset" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "offset"
                    ), "limit" to mapOf(
                    "kind" to "Variable",
                    "variableName" to "limit"
                    )
            ), true, null)
      )

      /**
       * Reads the required typename, then the nullable related list through RelatedEntities.
       */
      operator fun invoke(reader: ResponseReader): AsEpisode = AsEpisode(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          relatedEntities = reader.readObject(RESPONSE_FIELDS[1]) { RelatedEntities(it) }
      )

      fun Mapper(): ResponseFieldMapper<AsEpisode> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * A page of entities related to an Episode. The list itself and each of its elements are
   * declared nullable.
   */
  data class RelatedEntities(
    val __typename: String = "EntityList",
    val nodes: List<Node?>?
  ) {
    /**
     * Writes each node through its own marshaller. A null list is handed to writeList as null, and
     * a null element is written as a null object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
        value?.forEach { node ->
          listItemWriter.writeObject(node?.marshaller())
        }
      }
    }

    companion object {
      /**
       * Index 0 is the required typename. Index 1 is the nullable nodes list, which takes no
       * arguments.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("nodes", "nodes", null, true, null)
      )

      /**
       * Builds a Node from each list element's object reader. The result of readObject is cast to
       * Node before it is added to the list.
       */
      operator fun invoke(reader: ResponseReader): RelatedEntities =
              RelatedEntities(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          nodes = reader.readList(RESPONSE_FIELDS[1]) { reader ->
            reader.readObject { Node(it) } as Node
          }
      )

      fun Mapper(): ResponseFieldMapper<RelatedEntities> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One related entity. Its data is read entirely through the shallowEntityReflected fragment
   * inside fragments.
   */
  data class Node(
    val __typename: String = "Entity",
    val fragments: Fragments
  ) {
    /**
     * The typename is written first and the fragment fields next, into the same writer, so they
     * merge into one object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Marshals the fragment straight into this node's writer rather than nesting it under a
      // separate field.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * invoke reads only index 0. Both entries describe the same __typename field.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null), 
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads the typename, then passes the same reader to Fragments, so the fragment's fields
       * come from this node's object.
       */
      operator fun invoke(reader: ResponseReader): Node = Node(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * Wraps the fragment model so it is kept apart from the node's own fields.
     */
    data class Fragments(
      val shallowEntityReflected: ShallowEntityReflected
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(shallowEntityReflected.marshaller())
      }

      companion object {
        /**
         * A fragment field with null conditions, so the fragment is read for every node whatever
         * its typename.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null))

        /**
         * The !! throws if readFragment returns null, so each node must carry the fragment's data.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            shallowEntityReflected =
            reader.readFragment(RESPONSE_FIELDS[0]) { ShallowEntityReflected(it) }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Series counterpart of AsEpisode. It has the same fields and arguments but uses its own list
   * type, RelatedEntities1.
   */
  data class AsSeries(
    val __typename: String = "Series",
    val relatedEntities: RelatedEntities1?
  ) : EntityEntity {
    /**
     * Same write order as AsEpisode: the typename, then the related list.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], relatedEntities?.marshaller())
    }

    companion object {
      /**
       * Same argument bindings as the Episode view, so a given offset and limit page the same way
       * for a Series.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("relatedEntities", "relatedEntities",
                  mapOf(
                    "offset" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "offset"
                    ), "limit" to mapOf(
                    "kind" to "Variable",
                    "variableName" to "limit"
                    )
            ), true, null)
      )

      /**
       * Reads the typename and the nullable RelatedEntities1 list.
       */
      operator fun invoke(reader: ResponseReader): AsSeries = AsSeries(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          relatedEntities = reader.readObject(RESPONSE_FIELDS[1]) { RelatedEntities1(it) }
      )

      fun Mapper(): ResponseFieldMapper<AsSeries> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Series list type. It is structurally the same as RelatedEntities but holds Node1 elements.
   */
  data class RelatedEntities1(
    val __typename: String = "EntityList",
    val nodes: List<Node1?>?
  ) {
    /**
     * Writes nodes one by one. A null list or a null element is passed on as null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
        value?.forEach { node ->
          listItemWriter.writeObject(node?.marshaller())
        }
      }
    }

    companion object {
      /**
       * Field order here must match both invoke and marshaller: typename first, then nodes.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("nodes", "nodes", null, true, null)
      )

      /**
       * Builds a Node1 from each element and casts the result to Node1.
       */
      operator fun invoke(reader: ResponseReader): RelatedEntities1 = RelatedEntities1(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          nodes = reader.readList(RESPONSE_FIELDS[1]) { reader ->
            reader.readObject { Node1(it) } as Node1
          }
      )

      fun Mapper(): ResponseFieldMapper<RelatedEntities1> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Series list element. Its data lives in its own Fragments class, which is separate from
   * Node.Fragments.
   */
  data class Node1(
    val __typename: String = "Entity",
    val fragments: Fragments
  ) {
    /**
     * Writes the typename, then merges the fragment's fields into the same object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * invoke reads only the first of these two identical typename entries.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null), 
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Fragments reads from the same reader as this node.
       */
      operator fun invoke(reader: ResponseReader): Node1 = Node1(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Node1> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * Holds the required shallowEntityReflected fragment for a Series list element.
     */
    data class Fragments(
      val shallowEntityReflected: ShallowEntityReflected
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(shallowEntityReflected.marshaller())
      }

      companion object {
        /**
         * With null conditions the fragment is read unconditionally.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null))

        /**
         * The !! throws when the fragment comes back null.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            shallowEntityReflected =
            reader.readFragment(RESPONSE_FIELDS[0]) { ShallowEntityReflected(it) }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Movie counterpart of AsEpisode, whose list type is RelatedEntities2.
   */
  data class AsMovie(
    val __typename: String = "Movie",
    val relatedEntities: RelatedEntities2?
  ) : EntityEntity {
    /**
     * Writes the typename, then the related list.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], relatedEntities?.marshaller())
    }

    companion object {
      /**
       * offset and limit are bound to the query variables in the same way as for Episode and
       * Series.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("relatedEntities", "relatedEntities",
                  mapOf(
                    "offset" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "offset"
                    ), "limit" to mapOf(
                    "kind" to "Variable",
                    "variableName" to "limit"
                    )
            ), true, null)
      )

      /**
       * Reads the typename and the nullable RelatedEntities2 list.
       */
      operator fun invoke(reader: ResponseReader): AsMovie = AsMovie(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          relatedEntities = reader.readObject(RESPONSE_FIELDS[1]) { RelatedEntities2(it) }
      )

      fun Mapper(): ResponseFieldMapper<AsMovie> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Movie list type, holding Node2 elements.
   */
  data class RelatedEntities2(
    val __typename: String = "EntityList",
    val nodes: List<Node2?>?
  ) {
    /**
     * Writes each node. A null list or a null element is passed on as null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
        value?.forEach { node ->
          listItemWriter.writeObject(node?.marshaller())
        }
      }
    }

    companion object {
      /**
       * Typename first, then the nullable nodes list, the same order invoke reads them.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("nodes", "nodes", null, true, null)
      )

      /**
       * Each element is read as an object, built into a Node2 and cast to Node2.
       */
      operator fun invoke(reader: ResponseReader): RelatedEntities2 = RelatedEntities2(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          nodes = reader.readList(RESPONSE_FIELDS[1]) { reader ->
            reader.readObject { Node2(it) } as Node2
          }
      )

      fun Mapper(): ResponseFieldMapper<RelatedEntities2> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Movie list element, whose data is in its nested Fragments.
   */
  data class Node2(
    val __typename: String = "Entity",
    val fragments: Fragments
  ) {
    /**
     * Writes the typename, then merges the fragment fields into the same writer.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * invoke reads only the first entry.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null), 
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Passes this node's reader on to Fragments.
       */
      operator fun invoke(reader: ResponseReader): Node2 = Node2(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Node2> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * Holds the required shallowEntityReflected fragment for a Movie list element.
     */
    data class Fragments(
      val shallowEntityReflected: ShallowEntityReflected
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(shallowEntityReflected.marshaller())
      }

      companion object {
        /**
         * An unconditional fragment field, so the fragment is read for every Movie list element.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null))

        /**
         * The !! throws if the fragment is missing.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            shallowEntityReflected =
            reader.readFragment(RESPONSE_FIELDS[0]) { ShallowEntityReflected(it) }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * AsEpisode, AsSeries and AsMovie implement this interface, so any of them can be handled
   * through its marshaller.
   */
  interface EntityEntity {
    fun marshaller(): ResponseFieldMarshaller
  }

  companion object {
    /**
     * The value is a fixed operation identifier that operationId() returns. It is kept as is and
     * is not derived here.
     */
    const val OPERATION_ID: String =
            "75d2e4695e3d05024e12dbd3652550451ab1d8d1e5fdbc49a97b9dc4109c8a52"

    /**
     * trimMargin removes each line's leading "|" margin, and ${'$'} emits a literal dollar sign
     * for the GraphQL variables where Kotlin would otherwise start a template. minify then
     * compacts the whitespace. All the fragments the query spreads are listed after it, so the
     * document is complete on its own. The stationFragment asks for epgEntries with a fixed offset
     * of 0 and limit of 10 rather than the query variables. Field names here must match the
     * RESPONSE_FIELDS entries above.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """query play_android_related(${'$'}guid: String!, ${'$'}offset: Int, ${'$'}limit: Int) {
      |  entity(guid: ${'$'}guid) {
      |    __typename
      |    ... on Episode {
      |      relatedEntities(offset: ${'$'}offset, limit: ${'$'}limit) {
      |        __typename
      |        nodes {
      |          __typename
      |          ... shallowEntityReflected
      |        }
      |      }
      |    }
      |    ... on Series {
      |      relatedEntities(offset: ${'$'}offset, limit: ${'$'}limit) {
      |        __typename
      |        nodes {
      |          __typename
      |          ... shallowEntityReflected
      |        }
      |      }
      |    }
      |    ... on Movie {
      |      relatedEntities(offset: ${'$'}offset, limit: ${'$'}limit) {
      |        __typename
      |        nodes {
      |          __typename
      |          ... shallowEntityReflected
      |        }
      |      }
      |    }
      |  }
      |}
      |fragment shallowEntityReflected on Entity {
      |  __typename
      |  ... on Movie {
      |    ...movieFragment
      |  }
      |  ... on Station {
      |    ...stationFragment
      |  }
      |  ... on Series {
      |    ...shallowSeriesFragment
      |  }
      |  ... on Episode {
      |    ...episodeFragment
      |  }
      |  ... on SportingEvent {
      |    ...sportingEventFragment
      |  }
      |}
      |fragment movieFragment on Movie {
      |  __typename
      |  ...entityFragment
      |  synopsis
      |  genres {
      |    __typename
      |    nodes
      |  }
      |  ...displayAttributesFragment
      |  channel {
      |    __typename
      |    ...channelFragment
      |  }
      |  parentalGuidance {
      |    __typename
      |    ...parentalGuidanceFragment
      |  }
      |  firstPublicationDate
      |  progress {
      |    __typename
      |    position
      |    duration
      |  }
      |}
      |fragment entityFragment on Entity {
      |  __typename
      |  id
      |  description
      |  type
      |  guid
      |  title
      |  art {
      |    __typename
      |    nodes {
      |      __typename
      |      url
      |      type
      |      watermarkParam
      |    }
      |  }
      |  presentationArt {
      |    __typename
      |    url
      |    type
      |  }
      |  presentationTitle
      |  presentationSubtitle
      |  presentationDescription
      |  references {
      |    __typename
      |    web
      |  }
      |  referred {
      |    __typename
      |    entity {
      |      __typename
      |      guid
      |      type
      |    }
      |    start
      |    stop
      |  }
      |}
      |fragment displayAttributesFragment on Entity {
      |  __typename
      |  displayAttributes {
      |    __typename
      |    nodes
      |  }
      |}
      |fragment channelFragment on channel {
      |  __typename
      |  guid
      |  title
      |  station {
      |    __typename
      |    ...stationFragment
      |  }
      |}
      |fragment stationFragment on Station {
      |  __typename
      |  ...entityFragment
      |  epgEntries(offset: 0, limit: 10) {
      |    __typename
      |    nodes {
      |      __typename
      |      ... epgFragment
      |    }
      |  }
      |  ...displayAttributesFragment
      |  tracking {
      |    __typename
      |    ...stationTrackingFragment
      |  }
      |}
      |fragment stationTrackingFragment on DetailedTracking {
      |  __typename
      |  gallup {
      |    __typename
      |    nodes {
      |      __typename
      |      start
      |      stop
      |      trackingString
      |    }
      |  }
      |}
      |fragment epgFragment on Epg {
      |  __typename
      |  entity {
      |    __typename
      |    ...entityFragment
      |  }
      |  title
      |  start
      |  stop
      |  tracking {
      |    __typename
      |    ...trackingFragment
      |  }
      |}
      |fragment trackingFragment on Tracking {
      |  __typename
      |  adobe {
      |    __typename
      |    id
      |    programTitle
      |    title
      |    seriesTitle
      |    type
      |    labels
      |    category
      |  }
      |  conviva {
      |    __typename
      |    guid
      |    type
      |    title
      |    trackingString
      |  }
      |  gallup {
      |    __typename
      |    type
      |    channelId
      |    title
      |    season
      |    episode
      |    programStartTime
      |    programStartDate
      |    programId
      |    trackingString
      |  }
      |  nielsen {
      |    __typename
      |    trackingObject
      |  }
      |}
      |fragment parentalGuidanceFragment on ParentalGuidance {
      |  __typename
      |  parentalRating
      |  parentalRatingImage
      |  description
      |  voiceoverDescription
      |}
      |fragment shallowSeriesFragment on Series {
      |  __typename
      |  ...entityFragment
      |  ...displayAttributesFragment
      |  channel {
      |    __typename
      |    ...channelFragment
      |  }
      |  parentalGuidance {
      |    __typename
      |    ...parentalGuidanceFragment
      |  }
      |  categories {
      |    __typename
      |    nodes
      |  }
      |  genres {
      |    __typename
      |    nodes
      |  }
      |}
      |fragment episodeFragment on Episode {
      |  __typename
      |  ...entityFragment
      |  synopsis
      |  seriesGuid
      |  seriesTitle
      |  seasonNumber
      |  episodeNumber
      |  ...displayAttributesFragment
      |  channel {
      |    __typename
      |    ...channelFragment
      |  }
      |  parentalGuidance {
      |    __typename
      |    ...parentalGuidanceFragment
      |  }
      |  firstPublicationDate
      |  progress {
      |    __typename
      |    position
      |    duration
      |  }
      |}
      |fragment sportingEventFragment on SportingEvent {
      |  __typename
      |  ...entityFragment
      |  ...displayAttributesFragment
      |}""".trimMargin())

    /**
     * OPERATION_NAME reports the same name as the query keyword in QUERY_DOCUMENT. Any rename must
     * change both places.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "play_android_related"
    }
  }
}
