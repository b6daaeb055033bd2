/*
 * Carries an OVP playback request and can be passed between Android components as a Parcelable.
 * The id the player sees comes from the raw _id. writeToParcel and Creator must keep the same
 * field order for a request to survive the round trip.
 */
package dk.tv2.player.ovp

import android.os.Parcel
import android.os.Parcelable
import dk.tv2.player.core.PlayerInitiationType
import dk.tv2.player.core.Request
import dk.tv2.player.core.utils.extension.isNumber

data class OvpRequest(
    val _id: String,
    override val startPosition: Long = 0,
    override var skipAds: Boolean = false,
    override val initiationType: PlayerInitiationType = PlayerInitiationType.MANUAL,
    override val channelImageUrl: String = ""
) : Request {

    // Purely numeric ids are program ids and get the program prefix
    override val id: String
        get() = _id.let { guid -> if (guid.isNumber()) PROGRAM_ID + guid else guid }

    /**
     * copy keeps every other field, so only the initiation type differs from this request.
     */
    override fun updateInitiationType(initiationType: PlayerInitiationType): Request {
        return this.copy(initiationType = initiationType)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeLong(startPosition)
        // The Boolean is stored as 1 or 0, and createFromParcel reads any non-zero value as true.
        parcel.writeInt(if (skipAds) 1 else 0)
        // The enum is written by its name and read back with valueOf, so renaming a constant makes
        // parcels written under the old name fail to read.
        parcel.writeString(initiationType.name)
        parcel.writeString(channelImageUrl)
    }

    companion object {
        /**
         * When isNumber accepts _id, id becomes this prefix followed by _id; otherwise _id is
         * returned unchanged.
         */
        private const val PROGRAM_ID = "r7-program-"

        @JvmField
        val CREATOR: Parcelable.Creator<OvpRequest> = Creator()
    }

    class Creator : Parcelable.Creator<OvpRequest> {
        override fun createFromParcel(parcel: Parcel) =
            OvpRequest(
                parcel.readString(),
                parcel.readLong(),
                parcel.readInt() != 0,
                PlayerInitiationType.valueOf(parcel.readString()),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<OvpRequest?> {
            return arrayOfNulls(size)
        }
    }
}
