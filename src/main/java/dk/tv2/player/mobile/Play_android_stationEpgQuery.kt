/*
 * Defines a GraphQL query for the Apollo client that fetches the EPG entries of stations chosen by
 * an optional guids list, and maps the response into nested Kotlin data classes. Before a request,
 * variables() and composeRequestBody serialize the guids input and the query text. Afterwards, the
 * parse overloads hand the bytes to SimpleOperationResponseParser, which builds Data through
 * responseFieldMapper. Decoding descends Data, Stations, Node, EpgEntries, Node1 and then
 * Fragments, where each companion invoke reads its own RESPONSE_FIELDS, and each marshaller writes
 * the same fields back in the same order. The fields of each EPG entry are read and written by
 * EpgFragment.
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
import dk.tv2.player.mobile.fragment.EpgFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * guids defaults to Input.absent(), which is not defined, so a query built with no argument sends
 * no guids variable at all. As a data class, two queries with equal guids inputs compare equal.
 */
data class Play_android_stationEpgQuery(
        val guids: Input<List<String>> = Input.absent()
) : Query<Play_android_stationEpgQuery.Data, Play_android_stationEpgQuery.Data, Operation.Variables> {
    /**
     * The field carries the JVM transient modifier, so field-based serializers skip it. The
     * anonymous object reads guids from the enclosing query on every call, so it always reflects
     * the constructor value.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Only a defined input adds a key. A defined input holding null puts "guids" -> null in
        // the map, while an absent input leaves the map empty; those two cases reach the server
        // differently.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            if (guids.defined) {
                result["guids"] = guids.value
            }
            return result
        }

        // Writes the same rule as valueMap into the request: the variable is written only when
        // guids is defined.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                if (guids.defined) {
                    // When the defined value is null, the let yields null, so writeList receives a
                    // null list writer and an explicit null is written. Otherwise each element is
                    // written as a string, matching the [String!] type declared in the query.
                    writer.writeList("guids", guids.value?.let { list ->
                        InputFieldWriter.ListWriter {listItemWriter ->
                            for (listItem in list) {
                                listItemWriter.writeString(listItem)
                            }
                          }
                        })
                }
            }
        }
    }

    /**
     * Returns the minified text computed once in the companion, so repeated calls do no string
     * work.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The response parser uses this mapper to turn the root JSON object into Data through the
     * constructor-style invoke in Data's companion.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { responseReader ->
            Data(responseReader)
        }
    }

    /**
     * Every other parse overload ends here. ByteString input is first copied into a Buffer, and
     * calls without adapters use ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Sends the full query text without persisted-query data, using the caller's scalar adapters
     * for variable values.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
    )

    /**
     * Same as the overload above, but with the default scalar adapters.
     */
    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
    )

    /**
     * The only overload that lets the caller choose both whether persisted-query data is sent and
     * whether the query text is included.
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
     * Returns the fixed OPERATION_ID string from the companion unchanged.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * Data is both the operation data type and the wrapped type, so the parsed value is returned
     * as is.
     */
    override fun wrapData(data: Data?): Data? = data

    data class Data(
            val stations: Stations?
    ) : Operation.Data {
        /**
         * A null stations value writes a null object for the field instead of skipping it.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], stations?.marshaller())
            }
        }

        companion object {
            /**
             * The argument map binds the stations field's guids argument to the operation variable
             * named "guids" rather than to a literal. The true flag marks the field as nullable.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forObject("stations", "stations", mapOf<String, Any>(
                    "guids" to mapOf(
                    "kind" to "Variable",
                    "variableName" to "guids"
                    )
                    ), true, null)
            )

            /**
             * readObject yields null when the response has null for stations; otherwise it hands a
             * nested reader to the Stations factory.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                        reader.readObject<Stations>(RESPONSE_FIELDS[0]) { reader ->
                          Stations(reader)
                        }
                )
            }

            /**
             * Wraps invoke so callers expecting a ResponseFieldMapper can decode Data directly.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { responseReader ->
                  invoke(responseReader)
                }
            }
        }
    }

    /**
     * Both nodes and its elements are nullable, so a list like [station, null] keeps its null slot
     * in place.
     */
    data class Stations(
            val __typename: String = "StationList",
            val nodes: List<Node?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // A null list iterates nothing. A null element writes a null object, so list
                // positions survive a write and read cycle.
                writer.writeList(RESPONSE_FIELDS[1], nodes, { list, listItemWriter ->
                    list?.forEach { listItem -> listItemWriter.writeObject(listItem?.marshaller()) } })
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forList("nodes", "nodes", null, true, null)
            )

            /**
             * __typename is declared non-null, so a missing or null value throws
             * NullPointerException at the !! rather than building a partial object.
             */
            operator fun invoke(reader: ResponseReader): Stations {
                return Stations(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readList<Node>(RESPONSE_FIELDS[1]) { reader ->
                            reader.readObject<Node> { reader ->
                                Node(reader)
                            }
                        }
                )
            }

            fun Mapper(): ResponseFieldMapper<Stations> {
                return ResponseFieldMapper { responseReader ->
                  invoke(responseReader)
                }
            }
        }
    }

    /**
     * One station in the list; its EPG entries may be null.
     */
    data class Node(
            val __typename: String = "Station",
            val epgEntries: EpgEntries?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Writes null when epgEntries is null, mirroring how readObject decodes it.
                writer.writeObject(RESPONSE_FIELDS[1], epgEntries?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("epgEntries", "epgEntries", null, true, null)
            )

            /**
             * Reads __typename first and then the nullable epgEntries object, in the same order
             * the marshaller writes them.
             */
            operator fun invoke(reader: ResponseReader): Node {
                return Node(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readObject<EpgEntries>(RESPONSE_FIELDS[1]) { reader ->
                          EpgEntries(
                                  reader
                          )
                        }
                )
            }

            fun Mapper(): ResponseFieldMapper<Node> {
                return ResponseFieldMapper { responseReader ->
                  invoke(responseReader)
                }
            }
        }
    }

    /**
     * The list of EPG entries for one station; both the list and its elements may be null.
     */
    data class EpgEntries(
            val __typename: String = "EpgList",
            val nodes: List<Node1?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Mirrors Stations.marshaller: null elements are written as null objects to keep
                // positions.
                writer.writeList(RESPONSE_FIELDS[1], nodes, { list, listItemWriter ->
                    list?.forEach { listItem -> listItemWriter.writeObject(listItem?.marshaller()) } })
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forList("nodes", "nodes", null, true, null)
            )

            /**
             * Decodes each non-null entry through Node1, which reads the fragment fields from the
             * same JSON object.
             */
            operator fun invoke(reader: ResponseReader): EpgEntries {
                return EpgEntries(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readList<Node1>(RESPONSE_FIELDS[1]) { reader ->
                            reader.readObject<Node1> { reader ->
                                Node1(reader)
                            }
                        }
                )
            }

            fun Mapper(): ResponseFieldMapper<EpgEntries> {
                return ResponseFieldMapper { responseReader ->
                  invoke(responseReader)
                }
            }
        }
    }

    /**
     * fragments is non-null, so every decoded entry carries a fully read EpgFragment.
     */
    data class Node1(
            val __typename: String = "Epg",
            val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The fragment's fields go into the same writer as __typename, so they are stored
                // flat in the entry's object rather than under a nested key.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            /**
             * invoke reads only index 0; the fragment itself is located by the separate
             * RESPONSE_FIELDS in Fragments.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Fragments is built from the same reader as __typename, because the spread "...
             * epgFragment" places its fields directly in the entry object.
             */
            operator fun invoke(reader: ResponseReader): Node1 {
                return Node1(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        Fragments(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<Node1> {
                return ResponseFieldMapper { responseReader ->
                  invoke(responseReader)
                }
            }
        }

        /**
         * Holds the single fragment spread by each EPG entry; EpgFragment does the field-level
         * decoding.
         */
        data class Fragments(
                val epgFragment: EpgFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(epgFragment.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * readFragment is keyed on __typename. Its result is force-unwrapped, so a null
                 * result throws NullPointerException instead of yielding an entry without EPG
                 * data.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                            reader.readFragment(RESPONSE_FIELDS[0]) { reader -> EpgFragment(reader) }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { responseReader ->
                      invoke(responseReader)
                    }
                }
            }
        }
    }

    companion object {
        const val OPERATION_ID: String =
                "13acc0758a05780b4871d87047801753d4404d60896fb8f0c59ba46e49ed750a"

        /**
         * trimMargin strips everything up to each leading | and the ${'$'} template inserts a
         * literal $, giving "$guids" in the GraphQL text. The minifier then compacts the
         * whitespace. The three fragment definitions must travel with the query because
         * epgFragment spreads entityFragment and trackingFragment, and a query referencing an
         * undefined fragment is invalid GraphQL.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """
                  |query play_android_stationEpg(${'$'}guids: [String!]) {
                  |  stations(guids:${'$'}guids) {
                  |    __typename
                  |    nodes {
                  |      __typename
                  |      epgEntries {
                  |        __typename
                  |        nodes {
                  |          __typename
                  |          ... epgFragment
                  |        }
                  |      }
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
         * The returned name must match the name after "query" in QUERY_DOCUMENT,
         * "play_android_stationEpg".
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "play_android_stationEpg"
        }
    }
}
