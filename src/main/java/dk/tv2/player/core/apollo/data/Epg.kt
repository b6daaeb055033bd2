package dk.tv2.player.core.apollo.data

import android.os.Parcel
import android.os.Parcelable

/**
 * One EPG entry of a station: the program's entity, title, start and stop (epoch seconds) and its
 * tracking. The external times are the program's own bounds as detailed tracking reports them; they
 * are the entry's bounds until then. Written to a parcel in the order CREATOR reads it.
 */
data class Epg(
    val entity: EntityCommon,
    val title: String,
    val start: Int,
    val stop: Int,
    val tracking: Tracking,
    val externalStartEpochTime: Int = start,
    val externalStopEpochTime: Int = stop,
) : Parcelable {

    fun isEmpty(): Boolean = this == EMPTY

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        entity.writeToParcel(parcel, 0)
        parcel.writeString(title)
        parcel.writeInt(start)
        parcel.writeInt(stop)
        tracking.writeToParcel(parcel, 0)
        parcel.writeInt(externalStartEpochTime)
        parcel.writeInt(externalStopEpochTime)
    }

    override fun describeContents(): Int = 0

    companion object {

        val EMPTY = Epg(entity = EntityCommon.EMPTY, title = "", start = 0, stop = 0, tracking = Tracking.EMPTY)

        @JvmField
        val CREATOR: Parcelable.Creator<Epg> = object : Parcelable.Creator<Epg> {
            override fun createFromParcel(parcel: Parcel) = Epg(
                EntityCommon.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                Tracking.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt(),
            )

            override fun newArray(size: Int): Array<Epg?> = arrayOfNulls(size)
        }
    }
}
