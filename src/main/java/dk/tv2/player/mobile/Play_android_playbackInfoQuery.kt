/*
 * Defines one Apollo GraphQL query that fetches playback data for a media item by guid, a list of
 * formats and a client id, and turns the JSON reply into typed Kotlin objects. To send the query,
 * composeRequestBody hands this operation to OperationRequestBodyComposer, which pulls in the
 * minified QUERY_DOCUMENT and the values written by the variables marshaller. On the reply, parse
 * runs SimpleOperationResponseParser with the responseFieldMapper. That mapper builds Data, which
 * reads an optional Playback, which reads its __typename and then the PlaybackFragment fields from
 * the same reader. Each marshaller walks the same tree back out, and each companion's
 * RESPONSE_FIELDS array is indexed by position for both reading and writing.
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
import dk.tv2.player.mobile.fragment.PlaybackFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class Play_android_playbackInfoQuery(
  val guid: String,
  val formats: List<String>,
  val clientId: String
) : Query<Play_android_playbackInfoQuery.Data, Play_android_playbackInfoQuery.Data, Operation.Variables> {
  /**
   * The JVM transient marker keeps this anonymous object out of Java serialization, since it holds
   * no state of its own and only reads guid, formats and clientId.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> {
      // LinkedHashMap keeps insertion order, so the map lists the variables in the same order as
      // the query signature.
      val map = LinkedHashMap<String, Any>()
      map.put("guid", guid)
      map.put("formats", formats)
      map.put("clientId", clientId)
      return map
    }

    // Each variable is written with its declared type. For example, formats = ["dash", "hls"]
    // becomes a two-item string list, and an empty list is still written as an empty array,
    // because the query declares it as a required list.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("guid", guid)
      writer.writeList("formats") { listItemWriter ->
        for (value in formats) {
          listItemWriter.writeString(value)
        }
      }
      writer.writeString("clientId", clientId)
    }
  }
  override fun queryDocument() = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * parse uses this mapper to turn the top-level response reader into a Data instance.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data(it)
  }
  /**
   * Every other parse overload ends up here, and the default overloads supply
   * ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this@Play_android_playbackInfoQuery,
      scalarTypeAdapters)

  /**
   * The ByteString is written into a new okio Buffer, so it can go through the BufferedSource
   * overload.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * With autoPersistQueries false and withQueryDocument true, the body carries the full query text
   * rather than relying on the operation id alone.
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
   * This is the only overload that lets a caller switch on persisted queries or leave out the
   * document text.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ):
      ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )
  /**
   * A fixed identifier for this exact query text; if the document changes, this value no longer
   * matches it.
   */
  override fun operationId(): String = Play_android_playbackInfoQuery.OPERATION_ID

  /**
   * Data serves as both the raw and the wrapped type parameter, so nothing needs wrapping.
   */
  override fun wrapData(data: Data?): Data? = data
  data class Data(
    val playback: Playback?
  ) : Operation.Data {
    /**
     * A null playback is written as a null object, which mirrors the nullable field.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], playback?.marshaller())
      }
    }

    companion object {
      /**
       * The argument map mirrors the query text: format and guid refer to the formats and guid
       * variables by name, and platform is the literal play_android. The trailing true marks the
       * field as optional, with no conditions.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("playback", "playback", mapOf<String, Any>(
          "format" to mapOf(
            "kind" to "Variable",
            "variableName" to "formats"
          ),
          "platform" to "play_android",
          "guid" to mapOf(
            "kind" to "Variable",
            "variableName" to "guid"
          )
        ),
        true, null)
      )

      /**
       * readObject yields null when the response has a null playback, and that gives Data(null).
       */
      operator fun invoke(reader: ResponseReader): Data {
        val playback = reader.readObject<Playback>(RESPONSE_FIELDS[0]) { reader ->
          Playback(reader)
        }
        return Data(playback)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
            Data(responseReader)
          }
    }
  }

  /**
   * The "Media" default applies only to instances built in code, because invoke always passes the
   * value it read.
   */
  data class Playback(
    val __typename: String = "Media",
    val fragments: Fragments
  ) {
    /**
     * The typename and the fragment fields go into the same writer, so the fragment's fields stay
     * at the same JSON level as __typename.
     */
    fun marshaller() = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val playbackFragment: PlaybackFragment
    ) {
      fun marshaller() = ResponseFieldMarshaller { writer ->
        writer.writeFragment(playbackFragment.marshaller())
      }

      companion object {
        /**
         * The fragment is keyed on __typename, so the reader can use the object's type to resolve
         * the spread.
         */
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! makes parsing fail with a NullPointerException if the reader returns no
          // fragment for this object.
          val playbackFragment = reader.readFragment<PlaybackFragment>(RESPONSE_FIELDS[0]) { reader ->
            PlaybackFragment(reader)
          }!!
          return Fragments(playbackFragment)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
              Fragments(responseReader)
            }
      }
    }

    companion object {
      /**
       * Only index 0 is read or written by the code below.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Playback {
        // __typename is declared non-optional, so a missing value stops parsing with a
        // NullPointerException instead of producing a partial Playback.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader rather than a nested object, because a fragment
        // spread puts its fields beside __typename.
        val fragments = Fragments(reader)
        return Playback(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<Playback> = ResponseFieldMapper { responseReader ->
            Playback(responseReader)
          }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "44b90d88a1d55291cc74f2d16dd8d73dbed8807154464aa5fb853dfc7d90e502"

    /**
     * The document is minified once, when the companion initializes. ${'$'} keeps the GraphQL
     * variable markers out of Kotlin string templates, and trimMargin strips the leading |
     * margins.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
      |query play_android_playbackInfo(${'$'}guid: String!, ${'$'}formats: [String]!, ${'$'}clientId: String!) {
      |  playback(format: ${'$'}formats, platform: play_android, guid: ${'$'}guid) {
      |    __typename
      |    ...playbackFragment
      |  }
      |}
      |fragment playbackFragment on Media {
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
      |  smil(clientId: ${'$'}clientId) {
      |    __typename
      |    meta {
      |      __typename
      |      nodes {
      |        __typename
      |        name
      |        content
      |      }
      |    }
      |    video {
      |      __typename
      |      src
      |      title
      |      abstract
      |      guid
      |      categories
      |      type
      |      height
      |      width
      |      security
      |    }
      |    ad {
      |      __typename
      |      url
      |      ppid
      |      vendor
      |    }
      |    securityLicense {
      |      __typename
      |      url
      |      token
      |    }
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
      """.trimMargin()
        )

    /**
     * The name must match the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name() = "play_android_playbackInfo"
    }
  }
}
