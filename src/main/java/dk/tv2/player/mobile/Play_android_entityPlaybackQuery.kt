/*
 * Defines one GraphQL query that fetches an entity's details and its playback media for a guid and
 * a list of formats, and maps the JSON response into Kotlin types. A caller builds the query from
 * guid and formats. The Apollo client then takes variables() and composeRequestBody() to send it,
 * and passes the response to parse. Parsing goes through responseFieldMapper into Data, then
 * Entity and Playback; each reads its own __typename and hands the remaining fields to a fragment
 * type. Each level also has a marshaller that writes the same fields back out in the same order,
 * and the field tables in each companion must match QUERY_DOCUMENT.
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

import dk.tv2.player.mobile.fragment.PlaybackWithoutSmilFragment
import dk.tv2.player.mobile.fragment.ShallowEntityReflected

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
        "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter",
        "PropertyName", "RemoveEmptyParenthesis")
/**
 * Equality and hashCode come only from guid and formats, so two queries built with the same guid
 * and the same formats in the same order compare equal; the variables property is declared in the
 * body and is not part of them.
 */
data class Play_android_entityPlaybackQuery(
  val guid: String,
  val formats: List<String>
) : Query<Play_android_entityPlaybackQuery.Data, Play_android_entityPlaybackQuery.Data, Operation.Variables> {
  /**
   * Java serialization of the query skips this field; the object is built once per instance and
   * reads guid and formats through the enclosing instance.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Keys must match the $guid and $formats names declared in QUERY_DOCUMENT and the variableName
    // entries in Data.RESPONSE_FIELDS; an empty formats list is passed through as an empty list.
    override fun valueMap(): Map<String, Any> = mapOf(
        "guid" to guid,
        "formats" to formats
    )

    // Writes the same two values as valueMap into the request's variables JSON: guid as a string
    // and formats as an array of strings, in list order.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("guid", guid)
      // Each element is written as its own list item, so formats = ["a", "b"] becomes a
      // two-element JSON array.
      writer.writeList("formats") { listItemWriter ->
        formats.forEach { value ->
          listItemWriter.writeString(value)
        }
      }
    }
  }

  /**
   * Returns the single instance built above, so repeated calls share one object.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Entry point the response parser uses to turn the top-level data object into Data; it delegates
   * to Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

  /**
   * Uses the fixed settings that send the full query document and do not ask for an automatic
   * persisted query.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters
      )

  /**
   * Same as the overload above, with the default scalar adapters.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Lets the caller choose the persisted-query settings; with autoPersistQueries true and
   * withQueryDocument false, the request relies on operationId() in place of the document text.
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
   * Every parse overload ends up here; the parser reads the response JSON, including any errors,
   * and builds Data through responseFieldMapper().
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer, which is a BufferedSource, so the stream-based overload
   * can read it.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses the default scalar adapters, then delegates to the two-argument overload.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Goes through the ByteString overload, which wraps the bytes and then reaches the stream
   * parser.
   */
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is both the parsed type and the type handed to callers, so it is returned unchanged,
   * including null.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun operationId(): String = OPERATION_ID

  /**
   * Holds the entity part of the response: the concrete type name and the shallowEntityReflected
   * fragment that covers Movie, Station, Series, Episode and SportingEvent.
   */
  data class Entity(
    val __typename: String = "Entity",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first, then lets the fragment write its own fields into the same object,
     * so the output matches the shape that invoke reads.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val shallowEntityReflected: ShallowEntityReflected
    ) {
      /**
       * Writes the fragment's fields inline into the enclosing object rather than as a nested
       * object.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(shallowEntityReflected.marshaller())
      }

      companion object {
        /**
         * A fragment entry keyed on __typename with no type conditions, so the reader hands the
         * current object to the fragment mapper.
         */
        private val RESPONSE_FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        /**
         * The fragment is required here: if readFragment returns null, the !! throws a
         * NullPointerException and parsing of this entity fails.
         */
        operator fun invoke(reader: ResponseReader): Entity.Fragments =
            Entity.Fragments(
          shallowEntityReflected = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
              ShallowEntityReflected.invoke(reader)
            }!!
        )

        /**
         * Factory form of invoke for callers that need a ResponseFieldMapper rather than a direct
         * call.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
            reader ->
          Fragments.invoke(reader)}
      }
    }

    companion object {
      /**
       * Only the first entry is read or written below; it marks __typename as non-optional.
       */
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null))

      /**
       * Reads __typename and the fragment from the same reader, so both come from one JSON object;
       * a missing or null __typename throws through the !!.
       */
      operator fun invoke(reader: ResponseReader): Entity = Entity(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Entity.Fragments.invoke(reader)
      )

      /**
       * Wraps invoke as a ResponseFieldMapper for use by readObject-style callers.
       */
      fun Mapper(): ResponseFieldMapper<Entity> = ResponseFieldMapper.invoke { reader ->
          Entity.invoke(reader) }
    }
  }

  /**
   * Holds the playback part of the response, with __typename defaulting to "Media" and the media
   * details in playbackWithoutSmilFragment.
   */
  data class Playback(
    val __typename: String = "Media",
    val fragments: Fragments
  ) {
    /**
     * Same write order as Entity: type name first, then the fragment's fields inline.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val playbackWithoutSmilFragment: PlaybackWithoutSmilFragment
    ) {
      /**
       * Writes the media fields (url, format, duration, tracking, subtitles and so on, per
       * QUERY_DOCUMENT) into the same object.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(playbackWithoutSmilFragment.marshaller())
      }

      companion object {
        /**
         * Same unconditional fragment entry as in Entity.Fragments.
         */
        private val RESPONSE_FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        /**
         * A null fragment result fails through the !!, so a Playback object is never built without
         * its media data.
         */
        operator fun invoke(reader: ResponseReader): Playback.Fragments =
            Playback.Fragments(
          playbackWithoutSmilFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
              PlaybackWithoutSmilFragment.invoke(reader)
            }!!
        )

        /**
         * Mapper wrapper around invoke, as in Entity.Fragments.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
            Fragments.invoke(reader)}
      }
    }

    companion object {
      /**
       * Only index 0 is used; __typename is marked non-optional.
       */
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null))

      /**
       * A missing __typename throws; otherwise the fragment is read from the same object.
       */
      operator fun invoke(reader: ResponseReader): Playback = Playback(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Playback.Fragments.invoke(reader)
      )

      /**
       * Mapper wrapper around Playback.invoke.
       */
      fun Mapper(): ResponseFieldMapper<Playback> = ResponseFieldMapper.invoke { reader
          -> Playback.invoke(reader) }
    }
  }

  /**
   * Top-level result; entity and playback are each null when the server returns null for that
   * field, and one can be present without the other.
   */
  data class Data(
    val entity: Play_android_entityPlaybackQuery.Entity?,
    val playback: Play_android_entityPlaybackQuery.Playback?
  ) : Operation.Data {
    /**
     * Null entity or playback is written as a JSON null, because the ?. passes a null marshaller
     * to writeObject.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], entity?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[1], playback?.marshaller())
    }

    companion object {
      /**
       * The argument maps mirror the query document: entity takes guid from the $guid variable,
       * and playback takes format from $formats, guid from $guid and the fixed platform value
       * play_android; the optional flag true is what allows the null results above.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("entity", "entity", mapOf<String, Any>("guid" to
            mapOf<String, Any>("kind" to "Variable", "variableName" to
            "guid")), true, null),
        ResponseField.forObject("playback", "playback", mapOf<String, Any>("format" to
            mapOf<String, Any>("kind" to "Variable", "variableName" to
            "formats"), "platform" to "play_android", "guid" to mapOf<String, Any>("kind" to
            "Variable", "variableName" to "guid")), true, null)
      )

      /**
       * Each readObject call runs its lambda only when the field holds an object, so a null field
       * yields null instead of calling Entity.invoke or Playback.invoke.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          entity = reader.readObject<Play_android_entityPlaybackQuery.Entity>(RESPONSE_FIELDS[0]
              ) { reader ->
              Play_android_entityPlaybackQuery.Entity.invoke(reader)},
          playback = reader.readObject<Play_android_entityPlaybackQuery.Playback>(RESPONSE_FIELDS[1] ) { reader ->
              Play_android_entityPlaybackQuery.Playback.invoke(reader) }
      )

      /**
       * Mapper wrapper around Data.invoke, matching what responseFieldMapper() returns.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader
          -> Data.invoke(reader) }
    }
  }

  companion object {
    /**
     * Returned by operationId(); it identifies this exact document, so it must change whenever
     * QUERY_DOCUMENT changes for persisted-query requests to keep working.
     */
    const val OPERATION_ID: String =
        "d470d400792d4c26949b2316b7e0315ee8ea8bdb3c4e1dba7fee5bfa5a5fe1c8"

    /**
     * Built once when the companion is first used; ${'$'} puts a literal dollar sign into the raw
     * string, where a bare $ would start a Kotlin template, and trimMargin strips the leading |
     * before minify removes extra whitespace. The stationFragment selection fixes epgEntries to
     * offset 0 and limit 10, so at most ten EPG entries are requested per station.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |query play_android_entityPlayback(${'$'}guid: String!, ${'$'}formats: [String]!) {
        |  entity(guid: ${'$'}guid) {
        |    __typename
        |    ...shallowEntityReflected
        |  }
        |  playback(format: ${'$'}formats, platform: play_android, guid: ${'$'}guid) {
        |    __typename
        |    ...playbackWithoutSmilFragment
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
        |}
        |fragment playbackWithoutSmilFragment on Media {
        |  __typename
        |  url
        |  pid
        |  format
        |  duration
        |  progress {
        |    __typename
        |    position
        |    duration
        |  }
        |  tracking {
        |    __typename
        |    ...trackingFragment
        |  }
        |  subtitles {
        |    __typename
        |    languageCode
        |    url
        |    closedCaptions
        |    useAsDefault
        |  }
        |  trickmode {
        |    __typename
        |    webVideoTextTracksFormatUrl
        |  }
        |}
        """.trimMargin()
        )

    /**
     * The name must equal the operation name declared in QUERY_DOCUMENT,
     * play_android_entityPlayback, since both are sent with the request.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "play_android_entityPlayback"
    }
  }
}
