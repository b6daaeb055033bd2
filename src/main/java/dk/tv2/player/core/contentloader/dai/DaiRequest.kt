/*
 * Holds a DAI playback request together with its DRM token, DRM url and channel image url. It is
 * parcelled by writing its seven fields in a fixed order, and CREATOR reads them back in that same
 * order.
 */
package dk.tv2.player.core.contentloader.dai

import android.os.Parcel
import android.os.Parcelable

import dk.tv2.player.core.PlayerInitiationType
import dk.tv2.player.core.Request

/**
 * Request used for DAI streams.
 * Can include the start position of the stream.
 */
data class DaiRequest(
    override val id: String,
    override val startPosition: Long = 0,
    override val skipAds: Boolean = false,
    override val initiationType: PlayerInitiationType = PlayerInitiationType.MANUAL,
    val drmToken: String = "",
    val drmUrl: String = "",
    override val channelImageUrl: String = ""
) : Request, Parcelable {

    /**
     * Uses copy, so every other field keeps its value.
     */
    override fun updateInitiationType(initiationType: PlayerInitiationType): Request {
        return copy(initiationType = initiationType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel exactly. skipAds is stored as 1 or 0, and
     * initiationType is stored by its enum name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(id)
        writeLong(startPosition)
        writeInt(if (skipAds) 1 else 0)
        writeString(initiationType.name)
        writeString(drmToken)
        writeString(drmUrl)
        writeString(channelImageUrl)
    }

    companion object CREATOR : Parcelable.Creator<DaiRequest> {

        /**
         * Each !! throws if a string is null, and valueOf throws if the stored name matches no
         * PlayerInitiationType constant.
         */
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            DaiRequest(
                readString()!!,
                readLong(),
                readInt() != 0,
                PlayerInitiationType.valueOf(readString()!!),
                readString()!!,
                readString()!!,
                readString()!!
            )
        }

        override fun newArray(size: Int): Array<DaiRequest?> {
            return arrayOfNulls(size)
        }
    }
}
