/*
 * Defines a GraphQL query that asks for the ad details of one playback item, given a guid and a
 * list of formats. The nested Data, Playback and Ad classes mirror the response shape. Each one
 * reads its fields by index from a RESPONSE_FIELDS array in invoke(reader) and writes them back in
 * the same order in marshaller(). The query object supplies its variables, builds request bodies
 * through Apollo's OperationRequestBodyComposer, and sends every parse overload to
 * SimpleOperationResponseParser, which maps the result back through Data.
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
 * Data is both the raw and the wrapped result type because wrapData returns its input unchanged;
 * as a data class, two queries are equal when guid and formats are equal.
 */
data class Play_android_playbackAdQuery(
    val guid: String,
    val formats: List<String>
) : Query<Play_android_playbackAdQuery.Data, Play_android_playbackAdQuery.Data, Operation.Variables> {
    /**
     * Holds the whole response; playback is null when the server returns null for the field, which
     * RESPONSE_FIELDS declares optional.
     */
    data class Data(val playback: Playback?) : Operation.Data {
        companion object {
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }

            /**
             * The playback field has three arguments: format and guid refer by name to entries in
             * the variables map, while platform is a fixed play_android value, matching
             * QUERY_DOCUMENT; the true flag marks the field nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject(
                    "playback",
                    "playback",
                    mapOf(
                            "format" to mapOf(
                                    "kind" to "Variable", "variableName" to "formats"
                            ), "platform" to "play_android", "guid" to mapOf(
                            "kind" to "Variable", "variableName" to "guid"
                    )
                    ),
                    true,
                    null)
            )

            /**
             * readObject passes a nested reader to the lambda, so Playback parses only its own
             * sub-object; a null field skips the lambda and gives null.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(playback = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
                    Playback(reader)
                })
            }
        }

        /**
         * A null playback is written as a null object rather than being left out.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], playback?.marshaller())
            }
        }
    }

    /**
     * The __typename default only applies when the class is built by hand; the reader path always
     * passes the server's value.
     */
    data class Playback(
        val __typename: String = "Media",
        val ad: Ad?
    ) {
        companion object {
            fun Mapper(): ResponseFieldMapper<Playback> = ResponseFieldMapper { invoke(it) }

            /**
             * invoke and marshaller both reach fields by position, 0 for __typename and 1 for ad,
             * so reordering this array changes which field each call reads.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null), ResponseField.forObject(
                    "ad",
                    "ad",
                    null,
                    true,
                    null)
            )

            operator fun invoke(reader: ResponseReader): Playback {
                // The field is declared non-null, so the !! makes a response without __typename
                // throw a NullPointerException during parsing.
                return Playback(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!, ad = reader.readObject(RESPONSE_FIELDS[1]) {
                    reader ->
                    Ad(reader)
                })
            }
        }

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], ad?.marshaller())
            }
        }
    }

    /**
     * url and ppid may be null, but vendor and __typename must be present.
     */
    data class Ad(
        val __typename: String = "SmilAd",
        val url: String?,
        val ppid: String?,
        val vendor: String
    ) {
        companion object {
            fun Mapper(): ResponseFieldMapper<Ad> = ResponseFieldMapper { invoke(it) }

            /**
             * Four fields: url and ppid are marked nullable (true), while __typename and vendor
             * are not.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null), ResponseField.forString(
                    "url", "url", null, true, null), ResponseField.forString(
                    "ppid",
                    "ppid",
                    null,
                    true,
                    null), ResponseField.forString(
                    "vendor", "vendor", null, false, null)
            )

            /**
             * Positions 0 and 3 use !! to match their non-null declarations; with a missing value,
             * parsing of the whole response fails.
             */
            operator fun invoke(reader: ResponseReader): Ad {
                return Ad(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        url = reader.readString(RESPONSE_FIELDS[1]),
                        ppid = reader.readString(RESPONSE_FIELDS[2]),
                        vendor = reader.readString(RESPONSE_FIELDS[3])!!
                )
            }
        }

        /**
         * Writes the four values in the same index order used for reading.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], url)
                writer.writeString(RESPONSE_FIELDS[2], ppid)
                writer.writeString(RESPONSE_FIELDS[3], vendor)
            }
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data?): Data? = data

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> {
            // LinkedHashMap keeps the insertion order, guid first and then formats.
            val requiredMap: MutableMap<String, Any> = LinkedHashMap()

            requiredMap["guid"] = guid
            requiredMap["formats"] = formats

            return requiredMap
        }

        // An empty formats list is written as an empty list, not left out; the Kotlin type keeps
        // elements non-null, although the schema type [String] would allow nulls.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeString("guid", guid)

            writer.writeList("formats") { listItemWriter ->
                formats.forEach {
                    listItemWriter.writeString(it)
                }
            }
        }

    }

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    /**
     * All other parse overloads end here, with this query supplying the field mapper.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into an okio Buffer so the BufferedSource overload can read them.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)


    /**
     * Requests the full query text in the body and turns off automatic persisted queries.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(
                    operation = this,
                    autoPersistQueries = false,
                    withQueryDocument = true,
                    scalarTypeAdapters = scalarTypeAdapters
            )

    override fun composeRequestBody(): ByteString = composeRequestBody(scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)

    /**
     * Lets the caller choose both flags instead of using the defaults above.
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

    companion object {
        // Returned as-is by operationId().
        const val OPERATION_ID: String =
                "047bda460de7f4336825e2875711934883a7b8b9593b60d599d0035f69e000c7"

        // ${'$'} produces a literal $ inside the raw string so Kotlin does not treat it as a
        // template, and trimMargin strips the | margins before minify compacts the text; field
        // names here must match the RESPONSE_FIELDS arrays.
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """
                |query play_android_playbackAd(${'$'}guid: String!, ${'$'}formats: [String]!) {
                |  playback(format: ${'$'}formats, platform: play_android, guid: ${'$'}guid) {
                |    __typename
                |    ad {
                |      __typename
                |      url
                |      ppid
                |      vendor
                |    }
                |  }
                |}
                """.trimMargin()
        )

        // The name matches the operation name declared in QUERY_DOCUMENT.
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "play_android_playbackAd"
        }
    }
}
