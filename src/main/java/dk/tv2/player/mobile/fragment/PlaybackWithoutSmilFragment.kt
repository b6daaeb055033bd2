/*
 * Maps one media playback record between GraphQL response data and Kotlin objects, for the
 * fragment spelled out in FRAGMENT_DEFINITION. Reading starts at the companion invoke, which pulls
 * each top-level field from a ResponseReader and hands nested objects to the invoke of Progress,
 * Tracking, Subtitle or Trickmode. Writing runs the other way: each marshaller writes its own
 * scalars and calls the nested marshallers. Every class keeps a private RESPONSE_FIELDS array, and
 * its reader and writer address fields by position in that array, so both must stay in the same
 * order as the array.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Every field except __typename is nullable, matching the optional flag on its ResponseField
 * entry; the default __typename only applies when an instance is built directly, because invoke
 * always passes the value it reads.
 */
data class PlaybackWithoutSmilFragment(
    val __typename: String = "Media",
    val url: String?,
    val pid: String?,
    val format: String?,
    val duration: Double?,
    val progress: Progress?,
    val tracking: Tracking?,
    val subtitles: List<Subtitle?>?,
    val trickmode: Trickmode?
) : GraphqlFragment {
    /**
     * Writes fields in the same index order that invoke reads them; nested objects are written
     * through their own marshallers, and a null child gives writeObject null.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0],
                __typename)
        writer.writeString(RESPONSE_FIELDS[1],
                url)
        writer.writeString(RESPONSE_FIELDS[2],
                pid)
        writer.writeString(RESPONSE_FIELDS[3],
                format)
        writer.writeDouble(RESPONSE_FIELDS[4],
                duration)
        writer.writeObject(RESPONSE_FIELDS[5],
                progress?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[6],
                tracking?.marshaller())
        // The list callback walks each subtitle and writes null items as null objects, so a list
        // such as [subtitle, null] keeps both positions.
        writer.writeList(RESPONSE_FIELDS[7],
                subtitles) { value, listItemWriter: ResponseWriter.ListItemWriter ->
            value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
        }
        writer.writeObject(RESPONSE_FIELDS[8],
                trickmode?.marshaller())
    }


    /**
     * Playback progress holds whole-number position and duration, while the parent's own duration
     * is a Double.
     */
    data class Progress(
        val __typename: String = "Progress",
        val position: Int?,
        val duration: Int?
    ) {
        /**
         * Index 0 is __typename and indexes 1 and 2 are position and duration, as laid out in this
         * class's RESPONSE_FIELDS.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0],
                    __typename)
            writer.writeInt(RESPONSE_FIELDS[1],
                    position)
            writer.writeInt(RESPONSE_FIELDS[2],
                    duration)
        }


        companion object {
            /**
             * Builds a Progress from the reader positioned on the progress object.
             */
            operator fun invoke(reader: ResponseReader): Progress {
                // The field is declared non-optional, so the !! throws if the reader returns null
                // instead of letting a partial object through.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val position = reader.readInt(RESPONSE_FIELDS[1])
                val duration = reader.readInt(RESPONSE_FIELDS[2])

                return Progress(
                        __typename = __typename,
                        position = position,
                        duration = duration
                )
            }

            /**
             * Wraps invoke so it can be passed to code that expects a ResponseFieldMapper.
             */
            fun Mapper(): ResponseFieldMapper<Progress> = ResponseFieldMapper { invoke(it) }

            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forInt("position", "position", null, true, null),
                    ResponseField.forInt("duration", "duration", null, true, null)
            )
        }
    }

    /**
     * Tracking carries no scalar data of its own beyond __typename; its content comes from the
     * embedded trackingFragment.
     */
    data class Tracking(
        val __typename: String = "Tracking",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0],
                    __typename)
            // Delegates to Fragments on the same writer, so the fragment's fields land at the same
            // level as __typename rather than in a nested object.
            fragments.marshaller().marshal(writer)
        }


        /**
         * Groups the fragment spreads that the tracking selection uses; here there is just one,
         * trackingFragment.
         */
        data class Fragments(
            val trackingFragment: TrackingFragment
        ) {
            /**
             * writeFragment hands the writer to TrackingFragment's marshaller so it can add its
             * fields to the current object.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(trackingFragment.marshaller())
            }


            companion object {
                /**
                 * Reads from the same reader as the enclosing Tracking, because a fragment
                 * spread's fields share the enclosing object.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    // The !! makes a null fragment result throw, so fragments.trackingFragment is
                    // non-null whenever Tracking is built.
                    val trackingFragment = reader.readFragment<TrackingFragment>(RESPONSE_FIELDS[0]) { reader ->
                        TrackingFragment.invoke(reader)
                    }!!

                    return Fragments(
                            trackingFragment = trackingFragment
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }

                private val RESPONSE_FIELDS = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }


        companion object {
            /**
             * Reads __typename first, then builds the fragments from the same reader position.
             */
            operator fun invoke(reader: ResponseReader): Tracking {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)

                return Tracking(
                        __typename = __typename,
                        fragments = fragments
                )
            }

            fun Mapper(): ResponseFieldMapper<Tracking> = ResponseFieldMapper { invoke(it) }

            /**
             * Only index 0 is read or written by this class.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }
    }

    /**
     * One subtitle track; every field but __typename may be null.
     */
    data class Subtitle(
        val __typename: String = "Subititle",
        val languageCode: String?,
        val url: String?,
        val closedCaptions: Boolean?,
        val useAsDefault: Boolean?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0],
                    __typename)
            writer.writeString(RESPONSE_FIELDS[1],
                    languageCode)
            writer.writeString(RESPONSE_FIELDS[2],
                    url)
            writer.writeBoolean(RESPONSE_FIELDS[3],
                    closedCaptions)
            writer.writeBoolean(RESPONSE_FIELDS[4],
                    useAsDefault)
        }


        companion object {
            /**
             * Reads the five fields in RESPONSE_FIELDS order; only __typename is required.
             */
            operator fun invoke(reader: ResponseReader): Subtitle {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val languageCode = reader.readString(RESPONSE_FIELDS[1])
                val url = reader.readString(RESPONSE_FIELDS[2])
                val closedCaptions = reader.readBoolean(RESPONSE_FIELDS[3])
                val useAsDefault = reader.readBoolean(RESPONSE_FIELDS[4])

                return Subtitle(
                        __typename = __typename,
                        languageCode = languageCode,
                        url = url,
                        closedCaptions = closedCaptions,
                        useAsDefault = useAsDefault
                )
            }

            fun Mapper(): ResponseFieldMapper<Subtitle> = ResponseFieldMapper { invoke(it) }

            /**
             * The fourth argument to each factory is the optional flag: false only for __typename,
             * true for the rest.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("languageCode", "languageCode", null, true, null),
                    ResponseField.forString("url", "url", null, true, null),
                    ResponseField.forBoolean("closedCaptions", "closedCaptions", null, true, null),
                    ResponseField.forBoolean("useAsDefault", "useAsDefault", null, true, null)
            )
        }
    }

    /**
     * Holds only the URL of a trick-mode track in WebVTT format.
     */
    data class Trickmode(
        val __typename: String = "TrickMode",
        val webVideoTextTracksFormatUrl: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0],
                    __typename)
            writer.writeString(RESPONSE_FIELDS[1],
                    webVideoTextTracksFormatUrl)
        }


        companion object {
            /**
             * A missing __typename throws through the !!, while a null URL is kept as null.
             */
            operator fun invoke(reader: ResponseReader): Trickmode {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val webVideoTextTracksFormatUrl = reader.readString(RESPONSE_FIELDS[1])

                return Trickmode(
                        __typename = __typename,
                        webVideoTextTracksFormatUrl = webVideoTextTracksFormatUrl
                )
            }

            fun Mapper(): ResponseFieldMapper<Trickmode> = ResponseFieldMapper { invoke(it) }

            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("webVideoTextTracksFormatUrl", "webVideoTextTracksFormatUrl", null, true, null)
            )
        }
    }

    companion object {
        /**
         * Builds the whole record from a reader positioned on the Media object; nested readObject
         * calls return null when the response has null for that field.
         */
        operator fun invoke(reader: ResponseReader): PlaybackWithoutSmilFragment {
            // __typename is the only required top-level field, so it is the only read guarded by
            // !!.
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            val url = reader.readString(RESPONSE_FIELDS[1])
            val pid = reader.readString(RESPONSE_FIELDS[2])
            val format = reader.readString(RESPONSE_FIELDS[3])
            // The reader reads duration as a Double, unlike the Int duration inside Progress.
            val duration = reader.readDouble(RESPONSE_FIELDS[4])
            // The lambda receives a reader scoped to the progress object, which Progress.invoke
            // then consumes.
            val progress = reader.readObject<Progress>(RESPONSE_FIELDS[5]) { reader ->
                Progress.invoke(reader)
            }
            val tracking = reader.readObject<Tracking>(RESPONSE_FIELDS[6]) { reader ->
                Tracking.invoke(reader)
            }
            // The outer lambda runs once per list item, and the inner readObject yields null for a
            // null element, so the result is a List<Subtitle?>.
            val subtitles = reader.readList<Subtitle>(RESPONSE_FIELDS[7]) { reader ->
                reader.readObject<Subtitle> { reader ->
                    Subtitle.invoke(reader)
                }
            }
            val trickmode = reader.readObject<Trickmode>(RESPONSE_FIELDS[8]) { reader ->
                Trickmode.invoke(reader)
            }

            return PlaybackWithoutSmilFragment(
                    __typename = __typename,
                    url = url,
                    pid = pid,
                    format = format,
                    duration = duration,
                    progress = progress,
                    tracking = tracking,
                    subtitles = subtitles,
                    trickmode = trickmode
            )
        }

        /**
         * The mapper used to turn a response object into this fragment by delegating to invoke.
         */
        fun Mapper(): ResponseFieldMapper<PlaybackWithoutSmilFragment> = ResponseFieldMapper { invoke(it) }

        /**
         * Each entry gives response name, field name, arguments, optional flag and conditions;
         * positions 0 to 8 are the indexes the reader and marshaller use.
         */
        private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("url", "url", null, true, null),
                ResponseField.forString("pid", "pid", null, true, null),
                ResponseField.forString("format", "format", null, true, null),
                ResponseField.forDouble("duration", "duration", null, true, null),
                ResponseField.forObject("progress", "progress", null, true, null),
                ResponseField.forObject("tracking", "tracking", null, true, null),
                ResponseField.forList("subtitles", "subtitles", null, true, null),
                ResponseField.forObject("trickmode", "trickmode", null, true, null)
        )
        /**
         * The GraphQL fragment text, with the same selections the reader expects; it spreads
         * trackingFragment, so any document that includes it must also define that fragment.
         */
        val FRAGMENT_DEFINITION: String = "fragment playbackWithoutSmilFragment on Media {\n" +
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
    }
}
