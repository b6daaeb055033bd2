/*
 * Holds a guid, an entity type and start and stop doubles, and is Parcelable. writeToParcel emits
 * the four fields in declaration order and stores the type by its constant name.
 */
package dk.tv2.player.core.apollo.data

import android.os.Parcel
import android.os.Parcelable

data class Referred(
        val guid: String,
        val type: EntityType,
        val start: Double,
        val stop: Double
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(guid)
            writeString(type.name)
            writeDouble(start)
            writeDouble(stop)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Referred> {
            // Reads the fields in exactly the order writeToParcel wrote them. EntityCommon embeds
            // a Referred in its stream and keeps reading right after it, so both sides must stay
            // aligned. A null guid fails at !!.
            override fun createFromParcel(parcel: Parcel): Referred {
                return Referred(
                        parcel.readString()!!,
                        EntityType.valueOf(parcel.readString()!!),
                        parcel.readDouble(),
                        parcel.readDouble()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Referred>(size)
        }

        val EMPTY = Referred(
            guid = "",
            type = EntityType.STATION,
            start = 0.0,
            stop = 0.0
        )
    }
}
