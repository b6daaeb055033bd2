/*
 * Carries four groups of string metadata for playback tracking and lets them travel through
 * Android Parcels. Tracking writes its four nested objects back to back into a single parcel, and
 * each nested class writes its own strings in a fixed order. Each CREATOR reads those strings back
 * by position in the same order, so the read order and the write order must match field for field.
 * Shifting one side without the other moves every later value into the wrong field. Each class
 * also offers a shared EMPTY instance with blank strings.
 */
package dk.tv2.player.core.apollo.data

import android.os.Parcel
import android.os.Parcelable

/**
 * The parcel holds no tags or lengths, only strings in sequence: seven for Adobe, four for
 * Conviva, one for Nielsen and nine for Gallup, which makes 21 in all.
 */
data class Tracking(
    val adobe: Adobe,
    val conviva: Conviva,
    val nielsen: Nielsen,
    val gallup: Gallup,
) : Parcelable {

    data class Adobe(
        val id: String,
        val title: String,
        val programTitle: String,
        val seriesTitle: String,
        val type: String,
        val labels: String,
        val category: String,
    ) : Parcelable {

        companion object {

            val EMPTY = Adobe(
                id = "",
                title = "",
                programTitle = "",
                seriesTitle = "",
                type = "",
                labels = "",
                category = "",
            )

            @JvmField
            val CREATOR: Parcelable.Creator<Adobe> = object : Parcelable.Creator<Adobe> {
                // Reads the seven strings in the order writeToParcel writes them. The !! throws
                // NullPointerException if a null is read, for example when the parcel holds fewer
                // entries than this reader expects.
                override fun createFromParcel(parcel: Parcel) = Adobe(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                )

                // Returns an array of size null slots, as the Parcelable.Creator contract asks.
                override fun newArray(size: Int): Array<Adobe?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * This order is the wire format, since createFromParcel reads by position. Adding,
         * removing or swapping a line here needs the same change in the creator above.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(title)
            parcel.writeString(programTitle)
            parcel.writeString(seriesTitle)
            parcel.writeString(type)
            parcel.writeString(labels)
            parcel.writeString(category)

        }

        /**
         * Zero declares no special contents such as file descriptors, because every field is a
         * plain string.
         */
        override fun describeContents(): Int {
            return 0
        }
    }

    data class Nielsen(
        val trackingObject: String,
    ) : Parcelable {

        companion object {

            /**
             * Writing this instance stores one empty string, and reading it back gives an equal
             * Nielsen under data-class equality.
             */
            val EMPTY = Nielsen(
                trackingObject = "",
            )

            @JvmField
            val CREATOR: Parcelable.Creator<Nielsen> = object : Parcelable.Creator<Nielsen> {
                // Consumes exactly one string, matching the single write in writeToParcel.
                override fun createFromParcel(parcel: Parcel) = Nielsen(
                    parcel.readString()!!,
                )

                override fun newArray(size: Int): Array<Nielsen?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(trackingObject)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    data class Conviva(
        val guid: String,
        val type: String,
        val title: String,
        val trackingString: String,
    ) : Parcelable {

        companion object {

            val EMPTY = Conviva(
                guid = "",
                type = "",
                title = "",
                trackingString = "",
            )

            @JvmField
            val CREATOR: Parcelable.Creator<Conviva> = object : Parcelable.Creator<Conviva> {
                // Reads guid, type, title and trackingString in that order, mirroring
                // writeToParcel, so these four positions must stay aligned.
                override fun createFromParcel(parcel: Parcel) = Conviva(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                )

                override fun newArray(size: Int): Array<Conviva?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(guid)
            parcel.writeString(type)
            parcel.writeString(title)
            parcel.writeString(trackingString)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    data class Gallup(
        val type: String,
        val channelId: String,
        val title: String,
        val season: String,
        val episode: String,
        val programStartTime: String,
        val programStartDate: String,
        val programId: String,
        val trackingString: String,
    ) : Parcelable {
        companion object {
            /**
             * Used by Tracking.EMPTY alongside the other nested EMPTY instances.
             */
            val EMPTY = Gallup(
                type = "",
                channelId = "",
                title = "",
                season = "",
                episode = "",
                programStartTime = "",
                programStartDate = "",
                programId = "",
                trackingString = ""
            )

            @JvmField
            val CREATOR: Parcelable.Creator<Gallup> = object : Parcelable.Creator<Gallup> {
                // Nine positional reads map onto type through trackingString. Because every field
                // is a String, a misordered write would not fail; it would silently put values in
                // the wrong fields.
                override fun createFromParcel(parcel: Parcel) = Gallup(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )

                override fun newArray(size: Int): Array<Gallup?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Keep this order identical to the argument order in createFromParcel above.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type)
            parcel.writeString(channelId)
            parcel.writeString(title)
            parcel.writeString(season)
            parcel.writeString(episode)
            parcel.writeString(programStartTime)
            parcel.writeString(programStartDate)
            parcel.writeString(programId)
            parcel.writeString(trackingString)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    companion object {

        /**
         * Built from the nested EMPTY instances, so writing it stores 21 empty strings that read
         * back into an equal Tracking.
         */
        val EMPTY = Tracking(
            adobe = Adobe.EMPTY,
            conviva = Tracking.Conviva.EMPTY,
            nielsen = Tracking.Nielsen.EMPTY,
            gallup = Gallup.EMPTY,
        )

        @JvmField
        val CREATOR: Parcelable.Creator<Tracking> = object : Parcelable.Creator<Tracking> {
            // Kotlin evaluates constructor arguments left to right, so the nested creators consume
            // the shared parcel in the order adobe, conviva, nielsen, gallup, matching
            // writeToParcel below.
            override fun createFromParcel(parcel: Parcel) = Tracking(
                Adobe.CREATOR.createFromParcel(parcel),
                Tracking.Conviva.CREATOR.createFromParcel(parcel),
                Nielsen.CREATOR.createFromParcel(parcel),
                Gallup.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<Tracking?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Writes the nested objects inline instead of through writeParcelable, so no class name comes
     * before them and the reader must call each CREATOR directly. Each nested write gets 0 as its
     * flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        adobe.writeToParcel(parcel, 0)
        conviva.writeToParcel(parcel, 0)
        nielsen.writeToParcel(parcel, 0)
        gallup.writeToParcel(parcel, 0)
    }

    /**
     * Zero, since none of the nested parts declare special contents either.
     */
    override fun describeContents(): Int {
        return 0
    }
}
