/*
 * Holds the shared fields of an entity and makes them Parcelable. writeToParcel flattens the
 * strings, the nested Art and Referred, the type and the art list into one stream. CREATOR
 * rebuilds an instance by reading that stream back in the same order.
 */
package dk.tv2.player.core.apollo.data

import android.os.Parcel
import android.os.Parcelable

data class EntityCommon(
        val id: String,
        val description: String,
        val title: String,
        val guid: String,
        val presentationTitle: String,
        val presentationSubtitle: String,
        val presentationDescription: String,
        val presentationArt: Art,
        val type: EntityType,
        val arts: List<Art>,
        val referred: Referred,
        val displayAttributes: List<String>
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The field order here is the format: createFromParcel reads by position, so a write added,
     * removed or moved without the matching read shifts every later value. The type is written as
     * its constant name, and the art list is preceded by its size so the reader knows how many Art
     * records follow.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeString(description)
            writeString(title)
            writeString(guid)
            writeString(presentationTitle)
            writeString(presentationSubtitle)
            writeString(presentationDescription)
            presentationArt.writeToParcel(parcel, 0)
            writeString(type.name)
            writeInt(arts.size)
            for (art in arts) {
                art.writeToParcel(parcel, 0)
            }
            referred.writeToParcel(parcel, 0)
            writeStringList(displayAttributes)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EntityCommon> {

            override fun createFromParcel(parcel: Parcel): EntityCommon {
                // Reads each value back in write order. A null string fails at !!, and an unknown
                // type name makes valueOf throw. A stored size of 3 maps the range 1..3 to three
                // Art reads, while a size of 0 gives an empty range and an empty list.
                return EntityCommon(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        Art.CREATOR.createFromParcel(parcel),
                        EntityType.valueOf(parcel.readString()!!),
                        parcel.readInt().let { length ->
                            (1..length).map { Art.CREATOR.createFromParcel(parcel) }
                        },
                        Referred.CREATOR.createFromParcel(parcel),
                        parcel.createStringArrayList()!!
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<EntityCommon>(size)
        }

        /**
         * Blank strings and lists, with EPISODE as the default type.
         */
        val EMPTY = EntityCommon(
            id = "",
            description = "",
            title = "",
            guid = "",
            presentationTitle = "",
            presentationSubtitle = "",
            presentationDescription = "",
            presentationArt = Art.EMPTY,
            type = EntityType.EPISODE,
            arts = emptyList(),
            referred = Referred.EMPTY,
            displayAttributes = emptyList()
        )
    }
}
