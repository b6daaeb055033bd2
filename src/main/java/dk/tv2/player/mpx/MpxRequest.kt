/*
 * Describes a request to play MPX content by id, with start position, ad skipping, initiation
 * type, article data and channel image, and can be passed between Android components as a
 * Parcelable. writeToParcel and createFromParcel must keep the same field order and types;
 * booleans travel as ints and the initiation type as its enum name.
 */
package dk.tv2.player.mpx

import android.os.Parcel
import android.os.Parcelable

import dk.tv2.player.core.PlayerInitiationType
import dk.tv2.player.core.Request

data class MpxRequest(
    override val id: String,
    override val startPosition: Long = 0L,
    override val skipAds: Boolean = false,
    override val initiationType: PlayerInitiationType = PlayerInitiationType.MANUAL,
    val articleId: String = "",
    val articleUrl: String = "",
    val isMain: Boolean = true,
    override val channelImageUrl: String = ""
) : Request {

    /**
     * Returns a changed copy and leaves this instance unchanged.
     */
    override fun updateInitiationType(initiationType: PlayerInitiationType): Request =
        copy(initiationType = initiationType)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeLong(startPosition)
        // Written as 1 or 0; reading treats any non-zero int as true.
        parcel.writeInt(if (skipAds) 1 else 0)
        parcel.writeString(initiationType.name)
        parcel.writeString(articleId)
        parcel.writeString(articleUrl)
        parcel.writeInt(if (isMain) 1 else 0)
        parcel.writeString(channelImageUrl)
    }

    companion object CREATOR : Parcelable.Creator<MpxRequest> {
        override fun createFromParcel(parcel: Parcel): MpxRequest = MpxRequest(
            id = parcel.readString()!!,
            startPosition = parcel.readLong(),
            skipAds = parcel.readInt() != 0,
            initiationType = PlayerInitiationType.valueOf(parcel.readString()!!),
            articleId = parcel.readString()!!,
            articleUrl = parcel.readString()!!,
            isMain = parcel.readInt() != 0,
            channelImageUrl = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<MpxRequest?> {
            return arrayOfNulls(size)
        }
    }
}
