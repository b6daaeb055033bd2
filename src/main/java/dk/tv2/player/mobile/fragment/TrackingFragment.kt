/*
 * Maps one GraphQL "Tracking" object between a response and Kotlin values, holding up to four
 * optional tracking blocks: Adobe, Conviva, Gallup and Nielsen. Reading goes from Mapper() to
 * invoke, which reads each field by its slot in a companion RESPONSE_FIELDS array and calls the
 * nested classes' invoke for the sub-objects. Writing goes the other way through marshaller(),
 * which uses those same slots. In each class the array order, the constructor parameter order, the
 * read calls and the write calls must all line up, and FRAGMENT_DEFINITION must ask for the same
 * fields.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * The default __typename is only used when code builds an instance directly; invoke always passes
 * the value it read from the response.
 */
data class TrackingFragment(
    val __typename: String = "Tracking",
    val adobe: Adobe?,
    val conviva: Conviva?,
    val gallup: Gallup?,
    val nielsen: Nielsen?
) : GraphqlFragment {
    /**
     * Writes fields in RESPONSE_FIELDS order; a null sub-object is passed to writeObject as null
     * rather than skipped.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeString(RESPONSE_FIELDS[0], this@TrackingFragment.__typename)
        // Each present sub-object writes its own fields with its own marshaller and its own
        // private RESPONSE_FIELDS.
        writer.writeObject(RESPONSE_FIELDS[1], this@TrackingFragment.adobe?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[2], this@TrackingFragment.conviva?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[3], this@TrackingFragment.gallup?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[4], this@TrackingFragment.nielsen?.marshaller())
    }

    /**
     * Adobe is the only block with required fields: id, programTitle, title and type (and
     * __typename) are non-null, while seriesTitle, labels and category may be absent.
     */
    data class Adobe(
        val __typename: String = "Adobe",
        val id: String,
        val programTitle: String,
        val title: String,
        val seriesTitle: String?,
        val type: String,
        val labels: String?,
        val category: String?
    ) {
        /**
         * Slot i here must hold the same property that invoke reads from slot i, or a round trip
         * would swap values.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
            writer.writeString(RESPONSE_FIELDS[0], this@Adobe.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@Adobe.id)
            writer.writeString(RESPONSE_FIELDS[2], this@Adobe.programTitle)
            writer.writeString(RESPONSE_FIELDS[3], this@Adobe.title)
            writer.writeString(RESPONSE_FIELDS[4], this@Adobe.seriesTitle)
            writer.writeString(RESPONSE_FIELDS[5], this@Adobe.type)
            writer.writeString(RESPONSE_FIELDS[6], this@Adobe.labels)
            writer.writeString(RESPONSE_FIELDS[7], this@Adobe.category)
        }

        companion object {
            /**
             * The fourth argument of forString marks the field optional; it is false exactly for
             * the properties declared non-null and read with !!.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null), 
            ResponseField.forString("id", "id", null, false, null), 
            ResponseField.forString("programTitle", "programTitle", null, false, null), 
            ResponseField.forString("title", "title", null, false, null), 
            ResponseField.forString("seriesTitle", "seriesTitle", null, true, null), 
            ResponseField.forString("type", "type", null, false, null), 
            ResponseField.forString("labels", "labels", null, true, null), 
            ResponseField.forString("category", "category", null, true, null)
            )

            /**
             * Builds the object positionally, so argument order must match the constructor. For
             * example, a response without seriesTitle yields null in slot 4 and still works, but
             * one without type makes the !! on slot 5 throw NullPointerException.
             */
            fun invoke(reader: ResponseReader): TrackingFragment.Adobe {
                return TrackingFragment.Adobe(reader.readString(RESPONSE_FIELDS[0])!!, reader.readString(RESPONSE_FIELDS[1])!!, reader.readString(RESPONSE_FIELDS[2])!!, reader.readString(RESPONSE_FIELDS[3])!!, reader.readString(RESPONSE_FIELDS[4]), reader.readString(RESPONSE_FIELDS[5])!!, reader.readString(RESPONSE_FIELDS[6]), reader.readString(RESPONSE_FIELDS[7]))
            }

            /**
             * Wraps invoke so Apollo can call it with a reader positioned on an adobe object.
             */
            fun Mapper(): ResponseFieldMapper<TrackingFragment.Adobe> = ResponseFieldMapper { responseReader -> invoke(responseReader) }
        }
    }

    /**
     * Everything except __typename is nullable, so a sparse conviva object still parses.
     */
    data class Conviva(
        val __typename: String = "Conviva",
        val guid: String?,
        val type: String?,
        val title: String?,
        val trackingString: String?
    ) {
        /**
         * A null guid, type, title or trackingString is written as null, matching the optional
         * flag in its slot.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
            writer.writeString(RESPONSE_FIELDS[0], this@Conviva.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@Conviva.guid)
            writer.writeString(RESPONSE_FIELDS[2], this@Conviva.type)
            writer.writeString(RESPONSE_FIELDS[3], this@Conviva.title)
            writer.writeString(RESPONSE_FIELDS[4], this@Conviva.trackingString)
        }

        companion object {
            /**
             * This private array shadows the outer class's RESPONSE_FIELDS inside Conviva, so
             * indexes here count from Conviva's own fields.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null), 
            ResponseField.forString("guid", "guid", null, true, null), 
            ResponseField.forString("type", "type", null, true, null), 
            ResponseField.forString("title", "title", null, true, null), 
            ResponseField.forString("trackingString", "trackingString", null, true, null)
            )

            /**
             * Only slot 0 (__typename) uses !!, so a missing __typename is the one case that makes
             * this throw.
             */
            fun invoke(reader: ResponseReader): TrackingFragment.Conviva {
                return TrackingFragment.Conviva(reader.readString(RESPONSE_FIELDS[0])!!, reader.readString(RESPONSE_FIELDS[1]), reader.readString(RESPONSE_FIELDS[2]), reader.readString(RESPONSE_FIELDS[3]), reader.readString(RESPONSE_FIELDS[4]))
            }

            fun Mapper(): ResponseFieldMapper<TrackingFragment.Conviva> = ResponseFieldMapper { responseReader -> invoke(responseReader) }
        }
    }

    /**
     * Gallup carries ten string fields. Schedule data such as programStartTime and
     * programStartDate is kept as raw strings with no parsing here.
     */
    data class Gallup(
        val __typename: String = "Gallup",
        val type: String?,
        val channelId: String?,
        val title: String?,
        val season: String?,
        val episode: String?,
        val programStartTime: String?,
        val programStartDate: String?,
        val programId: String?,
        val trackingString: String?
    ) {
        /**
         * Order is type, channelId, title, season, episode, programStartTime, programStartDate,
         * programId, trackingString after __typename; it must match slots 1 to 9 below.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
            writer.writeString(RESPONSE_FIELDS[0], this@Gallup.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@Gallup.type)
            writer.writeString(RESPONSE_FIELDS[2], this@Gallup.channelId)
            writer.writeString(RESPONSE_FIELDS[3], this@Gallup.title)
            writer.writeString(RESPONSE_FIELDS[4], this@Gallup.season)
            writer.writeString(RESPONSE_FIELDS[5], this@Gallup.episode)
            writer.writeString(RESPONSE_FIELDS[6], this@Gallup.programStartTime)
            writer.writeString(RESPONSE_FIELDS[7], this@Gallup.programStartDate)
            writer.writeString(RESPONSE_FIELDS[8], this@Gallup.programId)
            writer.writeString(RESPONSE_FIELDS[9], this@Gallup.trackingString)
        }

        companion object {
            /**
             * Season and episode are declared as strings here, so any numeric value is delivered
             * and written as text.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null), 
            ResponseField.forString("type", "type", null, true, null), 
            ResponseField.forString("channelId", "channelId", null, true, null), 
            ResponseField.forString("title", "title", null, true, null), 
            ResponseField.forString("season", "season", null, true, null), 
            ResponseField.forString("episode", "episode", null, true, null), 
            ResponseField.forString("programStartTime", "programStartTime", null, true, null), 
            ResponseField.forString("programStartDate", "programStartDate", null, true, null), 
            ResponseField.forString("programId", "programId", null, true, null), 
            ResponseField.forString("trackingString", "trackingString", null, true, null)
            )

            /**
             * Ten positional arguments map slot for slot onto the constructor; inserting a field
             * means shifting every later index in this call, the marshaller and the array.
             */
            fun invoke(reader: ResponseReader): TrackingFragment.Gallup {
                return TrackingFragment.Gallup(reader.readString(RESPONSE_FIELDS[0])!!, reader.readString(RESPONSE_FIELDS[1]), reader.readString(RESPONSE_FIELDS[2]), reader.readString(RESPONSE_FIELDS[3]), reader.readString(RESPONSE_FIELDS[4]), reader.readString(RESPONSE_FIELDS[5]), reader.readString(RESPONSE_FIELDS[6]), reader.readString(RESPONSE_FIELDS[7]), reader.readString(RESPONSE_FIELDS[8]), reader.readString(RESPONSE_FIELDS[9]))
            }

            fun Mapper(): ResponseFieldMapper<TrackingFragment.Gallup> = ResponseFieldMapper { responseReader -> invoke(responseReader) }
        }
    }

    /**
     * Nielsen has a single payload field, trackingObject, kept as one string.
     */
    data class Nielsen(
        val __typename: String = "Nielsen",
        val trackingObject: String?
    ) {
        /**
         * Writes __typename then trackingObject, in slots 0 and 1.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
            writer.writeString(RESPONSE_FIELDS[0], this@Nielsen.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@Nielsen.trackingObject)
        }

        companion object {
            /**
             * trackingObject is optional, so null is accepted on both read and write.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null), 
            ResponseField.forString("trackingObject", "trackingObject", null, true, null)
            )

            /**
             * Throws only if __typename is missing; a missing trackingObject gives null.
             */
            fun invoke(reader: ResponseReader): TrackingFragment.Nielsen {
                return TrackingFragment.Nielsen(reader.readString(RESPONSE_FIELDS[0])!!, reader.readString(RESPONSE_FIELDS[1]))
            }

            fun Mapper(): ResponseFieldMapper<TrackingFragment.Nielsen> = ResponseFieldMapper { responseReader -> invoke(responseReader) }
        }
    }

    companion object {
        /**
         * Query text for the fragment named trackingFragment on type Tracking; each field listed
         * must also have a slot in the matching RESPONSE_FIELDS array so that it is read back.
         */
        val FRAGMENT_DEFINITION: String = "fragment trackingFragment on Tracking {\n" +
                "  __typename\n" +
                "  adobe {\n" +
                "    __typename\n" +
                "    id\n" +
                "    programTitle\n" +
                "    title\n" +
                "    seriesTitle\n" +
                "    type\n" +
                "    labels\n" +
                "    category\n" +
                "  }\n" +
                "  conviva {\n" +
                "    __typename\n" +
                "    guid\n" +
                "    type\n" +
                "    title\n" +
                "    trackingString\n" +
                "  }\n" +
                "  gallup {\n" +
                "    __typename\n" +
                "    type\n" +
                "    channelId\n" +
                "    title\n" +
                "    season\n" +
                "    episode\n" +
                "    programStartTime\n" +
                "    programStartDate\n" +
                "    programId\n" +
                "    trackingString\n" +
                "  }\n" +
                "  nielsen {\n" +
                "    __typename\n" +
                "    trackingObject\n" +
                "  }\n" +
                "}"

        /**
         * Slots 1 to 4 use forObject and are all optional, so any of the four blocks may be
         * missing from a response.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null), 
            ResponseField.forObject("adobe", "adobe", null, true, null), 
            ResponseField.forObject("conviva", "conviva", null, true, null), 
            ResponseField.forObject("gallup", "gallup", null, true, null), 
            ResponseField.forObject("nielsen", "nielsen", null, true, null)
        )

        /**
         * readObject hands each nested object to that class's invoke; when the field is null the
         * outer property stays null, but a present block missing a required field throws inside
         * its nested invoke.
         */
        fun invoke(reader: ResponseReader): TrackingFragment {
            return TrackingFragment(reader.readString(RESPONSE_FIELDS[0])!!, reader.readObject<TrackingFragment.Adobe>(RESPONSE_FIELDS[1]) { objectReader -> Adobe.invoke(objectReader) }, reader.readObject<TrackingFragment.Conviva>(RESPONSE_FIELDS[2]) { objectReader -> Conviva.invoke(objectReader) }, reader.readObject<TrackingFragment.Gallup>(RESPONSE_FIELDS[3]) { objectReader -> Gallup.invoke(objectReader) }, reader.readObject<TrackingFragment.Nielsen>(RESPONSE_FIELDS[4]) { objectReader -> Nielsen.invoke(objectReader) })
        }

        /**
         * Entry point for parsing: Apollo calls this mapper with a reader on the fragment's
         * fields, which then flows through invoke.
         */
        fun Mapper(): ResponseFieldMapper<TrackingFragment> = ResponseFieldMapper { responseReader -> invoke(responseReader) }
    }
}
