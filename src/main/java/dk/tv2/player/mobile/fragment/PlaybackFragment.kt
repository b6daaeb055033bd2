/*
 * Holds the client model for a GraphQL fragment selected on the Media type, and converts it to and
 * from Apollo's response reader and writer interfaces. Each nested data class mirrors one
 * selection set and follows the same pattern. A private RESPONSE_FIELDS array describes the
 * selected keys. A companion invoke reads those keys in array order into constructor arguments,
 * and Mapper wraps that invoke. A marshaller writes the same keys back using the same indexes.
 * Reading starts at PlaybackFragment's companion invoke and descends through readObject and
 * readList lambdas into the nested invoke functions, and writing follows the same path through the
 * nested marshallers. FRAGMENT_DEFINITION carries the matching query text, so the array entries,
 * the query text and the constructor parameter order must change together.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Top-level result of the fragment. Every property except __typename is nullable, so any part of
 * the media payload may be absent. The __typename default applies only when the class is built by
 * hand, because the companion invoke always passes the value read from the response.
 */
data class PlaybackFragment(
    val __typename: String = "Media",
    val url: String?,
    val pid: String?,
    val format: String?,
    val duration: Double?,
    val progress: Progress?,
    val smil: Smil?,
    val tracking: Tracking?,
    val subtitles: List<Subtitle?>?,
    val trickmode: Trickmode?
) : GraphqlFragment {
    /**
     * Returns a callback instead of writing immediately. Each property's index must match the
     * RESPONSE_FIELDS entry with the same key; for example, index 4 is the Double duration entry.
     * Reordering the array without updating these calls would write values under the wrong keys.
     */
    override fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], url)
            writer.writeString(RESPONSE_FIELDS[2], pid)
            writer.writeString(RESPONSE_FIELDS[3], format)
            writer.writeDouble(RESPONSE_FIELDS[4], duration)
            // A null nested object reaches writeObject as a null marshaller. An absent progress,
            // smil, tracking or trickmode is therefore written as a null field rather than
            // skipped.
            writer.writeObject(RESPONSE_FIELDS[5], progress?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[6], smil?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[7], tracking?.marshaller())
            // The callback walks the subtitles in order and writes every item, including null
            // ones, so a list of [first, null] is written as two entries. The safe call means a
            // null list yields no items.
            writer.writeList(RESPONSE_FIELDS[8], subtitles) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
            writer.writeObject(RESPONSE_FIELDS[9], trickmode?.marshaller())
        }
    }

    /**
     * Position summary for playback. Both numbers here are Int and go through readInt and
     * writeInt, unlike the top-level duration, which is a Double.
     */
    data class Progress(
        val __typename: String = "Progress",
        val position: Int?,
        val duration: Int?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], position)
                writer.writeInt(RESPONSE_FIELDS[2], duration)
            }
        }

        companion object {
            /**
             * Only __typename is non-optional (fourth argument false). Position and duration are
             * optional, matching their nullable properties.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("position", "position", null, true, null),
                ResponseField.forInt("duration", "duration", null, true, null)
            )

            /**
             * Reads the three keys in array order and passes them positionally, so the constructor
             * parameter order must stay aligned with the array. The !! on __typename throws
             * NullPointerException if the reader returns null for it.
             */
            operator fun invoke(reader: ResponseReader): Progress {
                return Progress(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readInt(RESPONSE_FIELDS[1]),
                    reader.readInt(RESPONSE_FIELDS[2])
                )
            }

            /**
             * Wraps invoke as a ResponseFieldMapper for callers that need the mapper interface
             * rather than a direct call.
             */
            fun Mapper(): ResponseFieldMapper<Progress> {
                return ResponseFieldMapper { reader ->
                    Progress(reader)
                }
            }
        }
    }

    /**
     * One name/content pair inside the smil meta list; both values are optional strings.
     */
    data class Node(
        val __typename: String = "SmilMeta",
        val name: String?,
        val content: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], name)
                writer.writeString(RESPONSE_FIELDS[2], content)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forString("content", "content", null, true, null)
            )

            /**
             * Same positional contract as the other readers: index 1 feeds name and index 2 feeds
             * content.
             */
            operator fun invoke(reader: ResponseReader): Node {
                return Node(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readString(RESPONSE_FIELDS[1]),
                    reader.readString(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<Node> {
                return ResponseFieldMapper { reader ->
                    Node(reader)
                }
            }
        }
    }

    /**
     * Wraps the list of Node entries. Both the list and each entry may be null.
     */
    data class Meta(
        val __typename: String = "SmilMetaList",
        val nodes: List<Node?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Writes each node through its own marshaller. Null entries are written as null
                // objects, so list positions are preserved when the data is written back.
                writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
                    value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("nodes", "nodes", null, true, null)
            )

            /**
             * Each list item is read as an object and converted by Node's invoke, so Node's array
             * decides which keys are read inside every entry.
             */
            operator fun invoke(reader: ResponseReader): Meta {
                return Meta(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readList(RESPONSE_FIELDS[1]) { listItemReader -> listItemReader.readObject { objReader -> Node(objReader) } }
                )
            }

            fun Mapper(): ResponseFieldMapper<Meta> {
                return ResponseFieldMapper { reader ->
                    Meta(reader)
                }
            }
        }
    }

    /**
     * Every property is a nullable String, including height and width, so no numeric parsing
     * happens here. The abstract_ property is bound to the response key abstract through its
     * RESPONSE_FIELDS entry.
     */
    data class Video(
        val __typename: String = "Video",
        val src: String?,
        val title: String?,
        val abstract_: String?,
        val guid: String?,
        val categories: String?,
        val type: String?,
        val height: String?,
        val width: String?,
        val security: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], src)
                writer.writeString(RESPONSE_FIELDS[2], title)
                writer.writeString(RESPONSE_FIELDS[3], abstract_)
                writer.writeString(RESPONSE_FIELDS[4], guid)
                writer.writeString(RESPONSE_FIELDS[5], categories)
                writer.writeString(RESPONSE_FIELDS[6], type)
                writer.writeString(RESPONSE_FIELDS[7], height)
                writer.writeString(RESPONSE_FIELDS[8], width)
                writer.writeString(RESPONSE_FIELDS[9], security)
            }
        }

        companion object {
            /**
             * Entry 3 maps the response name abstract onto the abstract_ property. Reading and
             * writing go by index, so the property name itself never reaches the response.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("src", "src", null, true, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forString("abstract", "abstract", null, true, null),
                ResponseField.forString("guid", "guid", null, true, null),
                ResponseField.forString("categories", "categories", null, true, null),
                ResponseField.forString("type", "type", null, true, null),
                ResponseField.forString("height", "height", null, true, null),
                ResponseField.forString("width", "width", null, true, null),
                ResponseField.forString("security", "security", null, true, null)
            )

            /**
             * Ten values are passed positionally. Adding a field means updating this array, this
             * call, the marshaller and FRAGMENT_DEFINITION together.
             */
            operator fun invoke(reader: ResponseReader): Video {
                return Video(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readString(RESPONSE_FIELDS[1]),
                    reader.readString(RESPONSE_FIELDS[2]),
                    reader.readString(RESPONSE_FIELDS[3]),
                    reader.readString(RESPONSE_FIELDS[4]),
                    reader.readString(RESPONSE_FIELDS[5]),
                    reader.readString(RESPONSE_FIELDS[6]),
                    reader.readString(RESPONSE_FIELDS[7]),
                    reader.readString(RESPONSE_FIELDS[8]),
                    reader.readString(RESPONSE_FIELDS[9])
                )
            }

            fun Mapper(): ResponseFieldMapper<Video> {
                return ResponseFieldMapper { reader ->
                    Video(reader)
                }
            }
        }
    }

    /**
     * In this class, vendor is the only payload property that cannot be null, unlike url and ppid.
     */
    data class Ad(
        val __typename: String = "SmilAd",
        val url: String?,
        val ppid: String?,
        val vendor: String
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], url)
                writer.writeString(RESPONSE_FIELDS[2], ppid)
                writer.writeString(RESPONSE_FIELDS[3], vendor)
            }
        }

        companion object {
            /**
             * Like __typename, vendor is declared non-optional (false), matching its non-null
             * property.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("url", "url", null, true, null),
                ResponseField.forString("ppid", "ppid", null, true, null),
                ResponseField.forString("vendor", "vendor", null, false, null)
            )

            /**
             * Both __typename and vendor are forced with !!, so a response missing either throws
             * NullPointerException while building the Ad. Nothing here catches it, so the failure
             * propagates out of the enclosing Smil and PlaybackFragment reads.
             */
            operator fun invoke(reader: ResponseReader): Ad {
                return Ad(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readString(RESPONSE_FIELDS[1]),
                    reader.readString(RESPONSE_FIELDS[2]),
                    reader.readString(RESPONSE_FIELDS[3])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Ad> {
                return ResponseFieldMapper { reader ->
                    Ad(reader)
                }
            }
        }
    }

    /**
     * Holds a url and a token string from the smil payload. Both are optional.
     */
    data class SecurityLicense(
        val __typename: String = "SecurityLicenseType",
        val url: String?,
        val token: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], url)
                writer.writeString(RESPONSE_FIELDS[2], token)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("url", "url", null, true, null),
                ResponseField.forString("token", "token", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): SecurityLicense {
                return SecurityLicense(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readString(RESPONSE_FIELDS[1]),
                    reader.readString(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<SecurityLicense> {
                return ResponseFieldMapper { reader ->
                    SecurityLicense(reader)
                }
            }
        }
    }

    /**
     * Groups the meta, video, ad and securityLicense objects. Each one is optional and is built by
     * its own class's invoke.
     */
    data class Smil(
        val __typename: String = "Smil",
        val meta: Meta?,
        val video: Video?,
        val ad: Ad?,
        val securityLicense: SecurityLicense?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], meta?.marshaller())
                writer.writeObject(RESPONSE_FIELDS[2], video?.marshaller())
                writer.writeObject(RESPONSE_FIELDS[3], ad?.marshaller())
                writer.writeObject(RESPONSE_FIELDS[4], securityLicense?.marshaller())
            }
        }

        companion object {
            /**
             * These entries carry no arguments. The clientId argument belongs to the smil field
             * itself, in PlaybackFragment's array.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("meta", "meta", null, true, null),
                ResponseField.forObject("video", "video", null, true, null),
                ResponseField.forObject("ad", "ad", null, true, null),
                ResponseField.forObject("securityLicense", "securityLicense", null, true, null)
            )

            /**
             * Each readObject lambda receives a reader for that child object and hands it to the
             * child's invoke. A failure inside any child aborts the whole Smil.
             */
            operator fun invoke(reader: ResponseReader): Smil {
                return Smil(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readObject(RESPONSE_FIELDS[1]) { objReader -> Meta(objReader) },
                    reader.readObject(RESPONSE_FIELDS[2]) { objReader -> Video(objReader) },
                    reader.readObject(RESPONSE_FIELDS[3]) { objReader -> Ad(objReader) },
                    reader.readObject(RESPONSE_FIELDS[4]) { objReader -> SecurityLicense(objReader) }
                )
            }

            fun Mapper(): ResponseFieldMapper<Smil> {
                return ResponseFieldMapper { reader ->
                    Smil(reader)
                }
            }
        }
    }

    /**
     * Holds __typename plus a non-null Fragments wrapper, through which the TrackingFragment data
     * is reached.
     */
    data class Tracking(
        val __typename: String = "Tracking",
        val fragments: Fragments
    ) {
        /**
         * Writes __typename first, then lets the fragment's marshaller write into this same
         * writer. The fragment's fields therefore sit inside the tracking object next to
         * __typename, not under a nested key.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        /**
         * Wraps the single trackingFragment spread. The property is non-null, so every Tracking
         * must carry one.
         */
        data class Fragments(
            val trackingFragment: TrackingFragment
        ) {
            /**
             * writeFragment hands the writer to TrackingFragment's own marshaller. This class adds
             * no keys of its own.
             */
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(trackingFragment.marshaller())
                }
            }

            companion object {
                /**
                 * This forFragment entry, keyed on __typename, is what readFragment is given when
                 * the spread is read.
                 */
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The !! turns a null result from readFragment into NullPointerException. A
                 * tracking object whose fragment is not read therefore fails the entire
                 * PlaybackFragment read.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        reader.readFragment(RESPONSE_FIELDS[0]) { fragmentReader -> TrackingFragment.invoke(fragmentReader) }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { reader ->
                        Fragments(reader)
                    }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * The same reader is passed to Fragments after __typename is read, so the fragment
             * takes its fields from the tracking object itself rather than from a child object.
             */
            operator fun invoke(reader: ResponseReader): Tracking {
                return Tracking(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    Fragments(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<Tracking> {
                return ResponseFieldMapper { reader ->
                    Tracking(reader)
                }
            }
        }
    }

    /**
     * Describes one subtitle track. The closedCaptions and useAsDefault flags are nullable
     * Booleans, so null stays distinct from false and callers must decide how to treat it.
     */
    data class Subtitle(
        val __typename: String = "Subititle",
        val languageCode: String?,
        val url: String?,
        val closedCaptions: Boolean?,
        val useAsDefault: Boolean?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], languageCode)
                writer.writeString(RESPONSE_FIELDS[2], url)
                // Both flags go through writeBoolean unchanged, so a null flag is written as null,
                // not false.
                writer.writeBoolean(RESPONSE_FIELDS[3], closedCaptions)
                writer.writeBoolean(RESPONSE_FIELDS[4], useAsDefault)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("languageCode", "languageCode", null, true, null),
                ResponseField.forString("url", "url", null, true, null),
                ResponseField.forBoolean("closedCaptions", "closedCaptions", null, true, null),
                ResponseField.forBoolean("useAsDefault", "useAsDefault", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Subtitle {
                return Subtitle(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readString(RESPONSE_FIELDS[1]),
                    reader.readString(RESPONSE_FIELDS[2]),
                    reader.readBoolean(RESPONSE_FIELDS[3]),
                    reader.readBoolean(RESPONSE_FIELDS[4])
                )
            }

            fun Mapper(): ResponseFieldMapper<Subtitle> {
                return ResponseFieldMapper { reader ->
                    Subtitle(reader)
                }
            }
        }
    }

    /**
     * Carries one optional URL string, so its reader and writer only use indexes 0 and 1.
     */
    data class Trickmode(
        val __typename: String = "TrickMode",
        val webVideoTextTracksFormatUrl: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], webVideoTextTracksFormatUrl)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("webVideoTextTracksFormatUrl", "webVideoTextTracksFormatUrl", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Trickmode {
                return Trickmode(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readString(RESPONSE_FIELDS[1])
                )
            }

            fun Mapper(): ResponseFieldMapper<Trickmode> {
                return ResponseFieldMapper { reader ->
                    Trickmode(reader)
                }
            }
        }
    }

    companion object {
        /**
         * Index order here is the contract shared by invoke and marshaller: 0 __typename, 1 url, 2
         * pid, 3 format, 4 duration, 5 progress, 6 smil, 7 tracking, 8 subtitles, 9 trickmode.
         * Only smil has arguments: its clientId value is marked as kind Variable, so it is taken
         * from the enclosing operation's clientId variable rather than from a literal.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("url", "url", null, true, null),
            ResponseField.forString("pid", "pid", null, true, null),
            ResponseField.forString("format", "format", null, true, null),
            ResponseField.forDouble("duration", "duration", null, true, null),
            ResponseField.forObject("progress", "progress", null, true, null),
            ResponseField.forObject(
                "smil",
                "smil",
                mapOf<String, Any?>("clientId" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "clientId")),
                true,
                /* conditions = */ null
            ),
            ResponseField.forObject("tracking", "tracking", null, true, null),
            ResponseField.forList("subtitles", "subtitles", null, true, null),
            ResponseField.forObject("trickmode", "trickmode", null, true, null)
        )

        /**
         * Query text for the fragment named playbackFragment on Media, whose selections must match
         * the RESPONSE_FIELDS arrays key for key. It spreads trackingFragment and uses $clientId,
         * so any operation that includes this text must also define trackingFragment and declare a
         * clientId variable, as GraphQL requires. The backslash before the dollar sign stops
         * Kotlin from treating it as a string template.
         */
        val FRAGMENT_DEFINITION: String =
            "fragment playbackFragment on Media {\n" +
            "  __typename\n" +
            "  url\n" +
            "  pid\n" +
            "  format\n" +
            "  duration\n" +
            "  progress {\n" +
            "    __typename\n" +
            "    position\n" +
            "    duration\n" +
            "  }\n" +
            "  smil(clientId: \$clientId) {\n" +
            "    __typename\n" +
            "    meta {\n" +
            "      __typename\n" +
            "      nodes {\n" +
            "        __typename\n" +
            "        name\n" +
            "        content\n" +
            "      }\n" +
            "    }\n" +
            "    video {\n" +
            "      __typename\n" +
            "      src\n" +
            "      title\n" +
            "      abstract\n" +
            "      guid\n" +
            "      categories\n" +
            "      type\n" +
            "      height\n" +
            "      width\n" +
            "      security\n" +
            "    }\n" +
            "    ad {\n" +
            "      __typename\n" +
            "      url\n" +
            "      ppid\n" +
            "      vendor\n" +
            "    }\n" +
            "    securityLicense {\n" +
            "      __typename\n" +
            "      url\n" +
            "      token\n" +
            "    }\n" +
            "  }\n" +
            "  tracking {\n" +
            "    __typename\n" +
            "    ...trackingFragment\n" +
            "  }\n" +
            "  subtitles {\n" +
            "    __typename\n" +
            "    languageCode\n" +
            "    url\n" +
            "    closedCaptions\n" +
            "    useAsDefault\n" +
            "  }\n" +
            "  trickmode {\n" +
            "    __typename\n" +
            "    webVideoTextTracksFormatUrl\n" +
            "  }\n" +
            "}"

        /**
         * Entry point for reading. Each nested object is built by its class's invoke, and
         * subtitles are read item by item through Subtitle's invoke, so one call builds the whole
         * tree. At this level only __typename is forced non-null, but a missing required value
         * deeper down, such as Ad's vendor or Tracking's fragment, still throws from inside the
         * nested reads.
         */
        operator fun invoke(reader: ResponseReader): PlaybackFragment {
            return PlaybackFragment(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1]),
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readString(RESPONSE_FIELDS[3]),
                reader.readDouble(RESPONSE_FIELDS[4]),
                reader.readObject(RESPONSE_FIELDS[5]) { objReader -> Progress(objReader) },
                reader.readObject(RESPONSE_FIELDS[6]) { objReader -> Smil(objReader) },
                reader.readObject(RESPONSE_FIELDS[7]) { objReader -> Tracking(objReader) },
                reader.readList(RESPONSE_FIELDS[8]) { listItemReader -> listItemReader.readObject { objReader -> Subtitle(objReader) } },
                reader.readObject(RESPONSE_FIELDS[9]) { objReader -> Trickmode(objReader) }
            )
        }

        /**
         * Exposes the top-level invoke as a ResponseFieldMapper, using the same delegation as the
         * nested Mapper functions.
         */
        fun Mapper(): ResponseFieldMapper<PlaybackFragment> {
            return ResponseFieldMapper { reader ->
                PlaybackFragment(reader)
            }
        }
    }
}
