/*
 * Describes one GraphQL query that fetches the playback progress (position and duration) of a
 * single item by guid and a list of formats, with the platform argument fixed to play_android, and
 * maps the response into nested Data, Playback and Progress objects. The query instance gives the
 * Apollo client its variables, document, id and name; composeRequestBody serializes them, and each
 * parse overload passes the response to SimpleOperationResponseParser, which builds Data through
 * responseFieldMapper. Each nested class reads and writes its fields through the entries of its
 * own companion RESPONSE_FIELDS array, so readers and marshallers must use matching indexes.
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
import java.io.IOException

data class Play_android_playbackProgressQuery(
  val guid: String,
  val formats: List<String>
) : Query<Play_android_playbackProgressQuery.Data, Play_android_playbackProgressQuery.Data,
    Operation.Variables> {
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  /**
   * Data is both the raw and the wrapped type here, so the value passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The keys must match the $guid and $formats names declared in QUERY_DOCUMENT, or the server
    // cannot bind the variables.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["guid"] = guid
      result["formats"] = formats
      return result
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("guid", guid)
      // Items are written in list order; an empty list gives an empty array, which still satisfies
      // the non-null [String]! type.
      writer.writeList("formats") { listItemWriter ->
        formats.forEach {
          listItemWriter.writeString(it)
        }
      }
    }
  }

  override fun variables(): Operation.Variables = variables

  /**
   * Each ResponseReader for the root object is handed to Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data(it)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new Buffer and delegates to the BufferedSource overload; the overloads
   * without adapters use ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * With autoPersistQueries false and withQueryDocument true, the full query text goes into the
   * body; the three-argument overload lets the caller choose both flags.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  data class Data(
    val playback: Playback?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeObject(RESPONSE_FIELDS[0], playback?.marshaller())
    }

    companion object {
      /**
       * format and guid are variable references resolved from variables() at request time, while
       * platform is a literal; the true flag marks playback as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("playback", "playback", mapOf("format" to mapOf("kind" to
            "Variable", "variableName" to "formats"), "platform" to "play_android", "guid" to
            mapOf("kind" to "Variable", "variableName" to "guid")), true, null))

      /**
       * When playback is null in the response, readObject returns null and the Playback reader
       * lambda is not called.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val playback = readObject<Playback>(RESPONSE_FIELDS[0]) { reader ->
            Playback(reader)
          }

        Data(
            playback = playback
          )
          }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * The "Media" default applies only to direct construction; invoke always passes the __typename
   * read from the response.
   */
  data class Playback(
    val __typename: String = "Media",
    val progress: Progress?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeObject(RESPONSE_FIELDS[1], progress?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("progress", "progress", null, true, null))

      operator fun invoke(reader: ResponseReader): Playback = reader.run {
        // The !! throws a NullPointerException if __typename is missing, in line with its field
        // being declared non-nullable.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val progress = readObject<Progress>(RESPONSE_FIELDS[1]) { reader ->
            Progress(reader)
          }

        Playback(
            __typename = __typename,
            progress = progress
          )
          }

      fun Mapper(): ResponseFieldMapper<Playback> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * position and duration are nullable independently and are stored as read, with no unit
   * conversion.
   */
  data class Progress(
    val __typename: String = "Progress",
    val position: Int?,
    val duration: Int?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeInt(RESPONSE_FIELDS[1], position)
      it.writeInt(RESPONSE_FIELDS[2], duration)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("position", "position", null, true, null),
        ResponseField.forInt("duration", "duration", null, true, null))

      operator fun invoke(reader: ResponseReader): Progress = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // readInt yields null when the field is null in the response, so Progress can hold a
        // duration without a position.
        val position = readInt(RESPONSE_FIELDS[1])
        val duration = readInt(RESPONSE_FIELDS[2])

        Progress(
            __typename = __typename,
            position = position,
            duration = duration
          )
          }

      fun Mapper(): ResponseFieldMapper<Progress> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  companion object {
    /**
     * Returned by operationId() and used by the request composer when persisted queries are
     * requested.
     */
    const val OPERATION_ID: String =
        "c4c2ef74e26c042fa75e921f25571e4bef4a67e792fe548b010a05a8fdb48609"

    /**
     * The ${'$'} escapes put literal dollar signs into the Kotlin string; minify compacts the
     * whitespace before the text is sent.
     */
    val QUERY_DOCUMENT: String =
        QueryDocumentMinifier.minify("query play_android_playbackProgress(${'$'}guid: String!, ${'$'}formats: [String]!) {\n  playback(format: ${'$'}formats, platform: play_android, guid: ${'$'}guid) {\n    __typename\n    progress {\n      __typename\n      position\n      duration\n    }\n  }\n" +
        "}")

    /**
     * Matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "play_android_playbackProgress"
    }
  }
}
