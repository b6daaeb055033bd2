/*
 * Defines a GraphQL mutation for the Apollo Android runtime that sends a guid, a position and a
 * duration, and reads back one nullable boolean field named progress. The three constructor values
 * are exposed in two ways: as a map through valueMap() and as typed writes through the variables
 * marshaller. Request bodies are built by OperationRequestBodyComposer. Responses go through
 * SimpleOperationResponseParser, which calls responseFieldMapper() to turn the reader into Data
 * using the field list in RESPONSE_FIELDS.
 */
package dk.tv2.player.mobile

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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

data class Play_android_save_progressMutation(val guid: String, val position: Int, val duration: Int) :
    Mutation<Play_android_save_progressMutation.Data, Play_android_save_progressMutation.Data, Operation.Variables> {
    // Built once per instance and not serialized
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on each call with the same three keys the marshaller writes, so both
        // views of the variables stay in step.
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            result["guid"] = guid
            result["position"] = position
            result["duration"] = duration
            return result
        }

        // The names written here must match the $guid, $position and $duration variables declared
        // in QUERY_DOCUMENT, or the server cannot bind them.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeString("guid", guid)
            writer.writeInt("position", position)
            writer.writeInt("duration", duration)
        }
    }

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Delegates to the companion invoke in Data, so parsing depends only on RESPONSE_FIELDS.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data(responseReader)
    }

    /**
     * The other parse overloads all end here; the ByteString ones first copy the bytes into a new
     * okio Buffer, and the overloads without adapters pass ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Matching the parameter order of the three-argument overload below, this passes
     * autoPersistQueries = false and withQueryDocument = true, so the full query text is sent.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun operationId(): String = OPERATION_ID

    /**
     * Data is both the raw and the wrapped data type, so it is passed through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The progress value is null when the response has no value for the field, because the field
     * is declared optional.
     */
    data class Data(val progress: Boolean?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeBoolean(RESPONSE_FIELDS[0], progress)
        }

        companion object {
            /**
             * Binds the field's guid, position and duration arguments to the operation variables
             * of the same names; the true argument marks the field as optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forBoolean("progress", "progress", mapOf("guid" to mapOf("kind" to "Variable", "variableName" to "guid"), "position" to mapOf("kind" to "Variable", "variableName" to "position"), "duration" to mapOf("kind" to
                    "Variable", "variableName" to "duration")), true, null))
            /**
             * Reads only RESPONSE_FIELDS[0], so any field added to the query also needs a matching
             * read here.
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                val progressValue = readBoolean(RESPONSE_FIELDS[0])

                Data(progressValue)
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> Data(responseReader) }
        }
    }

    companion object {
        const val OPERATION_ID: String = "bfc649267fc123ded8f1b8494fec7bdbba2783b846825e0e8385507122a968a4"
        /**
         * Minified once, when the companion object is initialized, and returned unchanged by
         * queryDocument().
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation play_android_save_progress(\$guid: String!, \$position: Int!, \$duration: Int!) {\n" +
                "  progress(guid: \$guid, position: \$position, duration: \$duration)\n" +
                "}")
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "play_android_save_progress"
        }
    }
}
