/*
 * Defines an Apollo GraphQL query that fetches one entity by guid, with optional paging for a
 * series' episode list, and turns the reply into typed objects. Each query instance supplies the
 * minified document, the operation name, the hash and its variables. The Apollo runtime calls
 * composeRequestBody to build the request, and parse or responseFieldMapper to read the reply.
 * Reading runs top down: Data reads the nullable "entity" object, Entity reads its __typename and
 * then passes the same reader to Fragments, which reads the EntityReflected fragment. Marshalling
 * walks the same tree in the same order to write a Data back out.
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
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import dk.tv2.player.mobile.fragment.EntityReflected
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The two paging arguments default to absent. An absent Input is left out of both the variable map
 * and the marshalled request, so the episodes(offset, limit) arguments get no value from this
 * query. For example, Play_android_entityQuery("abc") sends only guid.
 */
data class Play_android_entityQuery(
  val guid: String,
  val seasonEpisodeOffset: Input<Int> = Input.absent(),
  val seasonEpisodeLimit: Input<Int> = Input.absent()
)
    : Query<Play_android_entityQuery.Data, Play_android_entityQuery.Data, Operation.Variables> {
  override fun queryDocument(): String = Play_android_entityQuery.Companion.QUERY_DOCUMENT

  /**
   * Returns the transient variables object declared further down, which reads guid and the two
   * Input properties each time it is used.
   */
  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = Play_android_entityQuery.Companion.OPERATION_NAME

  /**
   * Creates a new mapper on each call; mapping keeps no state and delegates to Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Play_android_entityQuery.Data> =
      object: 
      ResponseFieldMapper<Play_android_entityQuery.Data> {
   override fun map(responseReader: ResponseReader): Play_android_entityQuery.Data = Play_android_entityQuery.Data.Companion.invoke(responseReader)
  }
     

  /**
   * SimpleOperationResponseParser reads the JSON body and builds Data through this operation's
   * response mapping, using scalarTypeAdapters to convert scalar values.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Play_android_entityQuery.Data> = SimpleOperationResponseParser.parse(source,
          this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio Buffer so that the BufferedSource overload above does the actual
   * parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Play_android_entityQuery.Data> =
      this.parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Play_android_entityQuery.Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Play_android_entityQuery.Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Always embeds the full query document and turns automatic persisted queries off; the
   * no-argument overload below does the same with ScalarTypeAdapters.DEFAULT.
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
   * Lets the caller choose both flags, for example automatic persisted queries on with the
   * document text left out.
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
   * Returns the fixed hash constant from the companion object.
   */
  override fun operationId(): String = Play_android_entityQuery.Companion.OPERATION_ID

  /**
   * Data is both the operation's data type and its wrapped type, so the value is returned as is.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Lists only the three constructor values; the variables object is not shown.
   */
  override fun toString(): String = "Play_android_entityQuery(guid=$guid, seasonEpisodeOffset=$seasonEpisodeOffset, seasonEpisodeLimit=$seasonEpisodeLimit)"

  /**
   * Combines the three constructor values with multiplier 31, the same values equals compares, so
   * equal queries get equal hashes.
   */
  override fun hashCode(): Int {
    var result = this.guid.hashCode()
    result = result * 31 + this.seasonEpisodeOffset.hashCode()
    result = result * 31 + this.seasonEpisodeLimit.hashCode()
    return result
  }

  /**
   * Two queries are equal only when guid and both Input values are equal; the variables field is
   * not compared.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Play_android_entityQuery) return false
    return this.guid == other.guid && this.seasonEpisodeOffset == other.seasonEpisodeOffset &&
        this.seasonEpisodeLimit == other.seasonEpisodeLimit
  }

  /**
   * Marked transient so Java serialization skips this anonymous object, which reads the enclosing
   * query's properties whenever it is called.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on each call. guid is always put. A paging entry is put only when its Input
    // is defined, so a defined null becomes a key with a null value, while an absent Input adds no
    // key.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("guid", guid)
      if (seasonEpisodeOffset.defined) {
        put("seasonEpisodeOffset", seasonEpisodeOffset.value)
      }
      if (seasonEpisodeLimit.defined) {
        put("seasonEpisodeLimit", seasonEpisodeLimit.value)
      }
    }

    // Writes the same keys under the same conditions as valueMap, so the request body and the map
    // agree on which variables are present.
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        writer.writeString("guid", guid)
        if (seasonEpisodeOffset.defined) {
          writer.writeInt("seasonEpisodeOffset", seasonEpisodeOffset.value)
        }
        if (seasonEpisodeLimit.defined) {
          writer.writeInt("seasonEpisodeLimit", seasonEpisodeLimit.value)
        }
      }
    }
  }

  /**
   * entity is nullable because its response field is declared optional by the true flag in
   * RESPONSE_FIELDS.
   */
  data class Data(
    val entity: Entity?
  ) : Operation.Data {
  

    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        val `$fields`: Array<ResponseField> = Play_android_entityQuery.Data.Companion.RESPONSE_FIELDS
        // When entity is null the marshaller passed is null, so the field is written as null.
        writer.writeObject(`$fields`[0], entity?.marshaller())
      }
    }

    companion object {
      /**
       * Declares the single field "entity". Its guid argument is bound to the query variable named
       * "guid" instead of a literal value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("entity", "entity", mapOf(
          "guid" to mapOf(
            "kind" to "Variable",
            "variableName" to "guid"
          )
        ), true, null)
      )

      /**
       * readObject gives the nested reader to Entity.invoke and returns null for a null field,
       * which yields Data(null).
       */
      operator fun invoke(reader: ResponseReader): Play_android_entityQuery.Data =
          reader.run {
        val `$fields`: Array<ResponseField> = Play_android_entityQuery.Data.Companion.RESPONSE_FIELDS
        val entity: Entity? = readObject<Entity>(`$fields`[0]) { reader ->
          Entity.invoke(reader)
        }
        Data(entity)
      }

      /**
       * Another way to get the same mapping as responseFieldMapper, with no state of its own.
       */
      fun Mapper(): ResponseFieldMapper<Play_android_entityQuery.Data> =
          object : ResponseFieldMapper<Play_android_entityQuery.Data> {
        override fun map(responseReader: ResponseReader): Play_android_entityQuery.Data =
            Data.invoke(responseReader)
      }
    }
  }

  /**
   * The default __typename is used only when an Entity is built by hand; invoke always passes the
   * value read from the response.
   */
  data class Entity(
    val __typename: String = "Entity",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        // Writes __typename first and then the fragment fields into the same writer, in the same
        // order that invoke reads them.
        val `$fields`: Array<ResponseField> = Play_android_entityQuery.Entity.Companion.RESPONSE_FIELDS
        writer.writeString(`$fields`[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      /**
       * Index 0 is the non-null __typename field (false flag) that invoke reads.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Play_android_entityQuery.Entity =
          reader.run {
        val `$fields`: Array<ResponseField> = Play_android_entityQuery.Entity.Companion.RESPONSE_FIELDS
        // The !! throws when __typename is missing or null in the response.
        val __typename: String = readString(`$fields`[0])!!
        // Fragments reads from this same reader, not a nested one, because fragment fields sit on
        // the same JSON object as __typename.
        val fragments: Fragments = Fragments.invoke(this)
        Entity(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<Play_android_entityQuery.Entity> =
          object : ResponseFieldMapper<Play_android_entityQuery.Entity> {
        override fun map(responseReader: ResponseReader): Play_android_entityQuery.Entity =
            Entity.invoke(responseReader)
      }
    }

    /**
     * Holds the EntityReflected fragment data that is spread across the entity's own fields.
     */
    data class Fragments(
      val entityReflected: EntityReflected
    ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          // writeFragment writes the fragment's fields into the current object instead of under a
          // new key.
          writer.writeFragment(entityReflected.marshaller())
        }
      }

      companion object {
        /**
         * The fragment entry is keyed on __typename and given no type conditions (null).
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader):
            Play_android_entityQuery.Entity.Fragments = reader.run {
          val `$fields`: Array<ResponseField> = Play_android_entityQuery.Entity.Fragments.Companion.RESPONSE_FIELDS
          // The !! throws if readFragment returns null instead of fragment data.
          val entityReflected: EntityReflected = readFragment<EntityReflected>(`$fields`[0]) { reader ->
            EntityReflected.Companion.invoke(reader)
          }!!
          Fragments(entityReflected)
        }

        fun Mapper(): ResponseFieldMapper<Play_android_entityQuery.Entity.Fragments> =
            object : ResponseFieldMapper<Play_android_entityQuery.Entity.Fragments> {
          override fun map(responseReader: ResponseReader):
              Play_android_entityQuery.Entity.Fragments = Fragments.invoke(responseReader)
        }
      }
    }
  }

  companion object {
    /**
     * The value that operationId() returns for this operation.
     */
    const val OPERATION_ID: String =
        "0716e621774cb93d6cea045e4336c52d14e32bf6905d0cac813a5fe80e4b3d48"

    /**
     * trimMargin strips each line up to its "|" and ${'$'} yields a literal $ for GraphQL
     * variables. minify then shrinks the whitespace before the text is sent. Only the episodes
     * field uses the two paging variables; epgEntries and seasons have fixed limits of 10 and 100
     * from offset 0.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query play_android_entity(${'$'}guid: String!, ${'$'}seasonEpisodeOffset: Int, ${'$'}seasonEpisodeLimit: Int) {
      |  entity(guid: ${'$'}guid) {
      |    __typename
      |    ...entityReflected
      |  }
      |}
      |fragment entityReflected on Entity {
      |  __typename
      |  ... on Movie {
      |    ...movieFragment
      |  }
      |  ... on Station {
      |    ...stationFragment
      |  }
      |  ... on Series {
      |    ...seriesFragment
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
      |fragment seriesFragment on Series {
      |  __typename
      |  ...entityFragment
      |  synopsis
      |  firstPublicationDate
      |  seasons(offset: 0, limit: 100) {
      |    __typename
      |    nodes {
      |      __typename
      |      ...seasonWithoutEpisodesFragment
      |    }
      |  }
      |  episodes(offset: ${'$'}seasonEpisodeOffset, limit: ${'$'}seasonEpisodeLimit) {
      |    __typename
      |    nodes {
      |      __typename
      |      ...episodeFragment
      |    }
      |  }
      |  categories {
      |    __typename
      |    nodes
      |  }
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
      |}
      |fragment seasonWithoutEpisodesFragment on Season {
      |  __typename
      |  id
      |  title
      |  seasonNumber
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
      |}
      """.trimMargin()
    )

    /**
     * Supplies the name that name() returns, the same name as the query in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "play_android_entity"
    }
  }
}
