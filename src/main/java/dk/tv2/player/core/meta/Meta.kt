/*
 * Meta holds the descriptive, tracking and playback data for one playable item and flattens it
 * into an Android Parcel field by field. Creator rebuilds it by reading the values back in exactly
 * the order writeToParcel wrote them. The two methods must change in lockstep: a field added,
 * removed or moved on one side shifts every later read. A shared instance with a blank id and all
 * defaults serves as the empty sentinel.
 */
package dk.tv2.player.core.meta

import android.os.Parcel
import android.os.Parcelable
import dk.tv2.player.core.PlayerInitiationType
import dk.tv2.player.core.apollo.data.Epg
import dk.tv2.player.core.meta.tracking.AdobeTracking
import dk.tv2.player.core.meta.tracking.ConvivaTracking
import dk.tv2.player.core.meta.tracking.GallupTracking
import dk.tv2.player.core.meta.tracking.NielsenTracking

data class Meta(
    val id: String,
    val title: String = "",
    val subtitle: String = "",
    val isLive: Boolean = false,
    val duration: Long = 0,
    val lastKnownPosition: Long = 0,
    val channelId: String = "",
    val channelGuid: String = "",
    val category: String = "",
    val labels: String = "",
    val gallupTracking: GallupTracking = GallupTracking.empty(),
    val nielsenTracking: NielsenTracking = NielsenTracking.empty(),
    val convivaTracking: ConvivaTracking = ConvivaTracking.empty(),
    val adobeTracking: AdobeTracking = AdobeTracking.empty(),
    val provider: Provider = Provider.Unknown,
    val imageUrl: String = "",
    val publicationDate: Long = -1,
    val isAdAllowed: Boolean = true,
    val url: String = "",
    val isMain: Boolean = true,
    val enforceSubtitles: Boolean = false,
    val isRadio: Boolean = false,
    val initiationType: PlayerInitiationType = PlayerInitiationType.MANUAL,
    val epg: Epg? = null,
    val isAd: Boolean = false,
    val parentalRating: Int = -1,
    val channelImageUrl: String = "",
) : Parcelable {

    /**
     * Uses data-class equality, so this is true only when every field equals its default and id is
     * blank; a Meta with a blank id but a title is not empty.
     */
    fun isEmpty(): Boolean = this == EMPTY

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        // Booleans travel as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt((if (isLive) 1 else 0))
        parcel.writeLong(duration)
        parcel.writeLong(lastKnownPosition)
        parcel.writeString(channelId)
        parcel.writeString(channelGuid)

        parcel.writeString(category)
        parcel.writeString(labels)

        // Each tracking object writes its own fields inline with no presence marker, so none may
        // be null and each must be read back by its CREATOR in this same order.
        gallupTracking.writeToParcel(parcel, 0)
        nielsenTracking.writeToParcel(parcel, 0)
        convivaTracking.writeToParcel(parcel, 0)
        adobeTracking.writeToParcel(parcel, 0)

        // Enums travel by name and are restored with valueOf, which throws if the name no longer
        // matches a constant.
        parcel.writeString(provider.name)
        parcel.writeString(imageUrl)
        parcel.writeLong(publicationDate)
        parcel.writeInt(if (isAdAllowed) 1 else 0)
        parcel.writeString(url)
        parcel.writeInt(if (isMain) 1 else 0)
        parcel.writeInt(if (enforceSubtitles) 1 else 0)
        parcel.writeInt(if (isRadio) 1 else 0)

        parcel.writeString(initiationType.name)

        // A 1 or 0 marker goes before the nullable epg so the reader knows whether an Epg follows.
        if (epg != null) {
            parcel.writeInt(1)
            epg.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeInt(if (isAd) 1 else 0)
        parcel.writeInt(parentalRating)
        parcel.writeString(channelImageUrl)
    }

    class Creator : Parcelable.Creator<Meta> {
        override fun createFromParcel(parcel: Parcel): Meta {
            // Each readString()!! throws if a null string is read, which cannot happen here
            // because writeToParcel writes only non-null strings.
            return Meta(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                subtitle = parcel.readString()!!,
                isLive = parcel.readInt() != 0,
                duration = parcel.readLong(),
                lastKnownPosition = parcel.readLong(),
                channelId = parcel.readString()!!,
                channelGuid = parcel.readString()!!,
                category = parcel.readString()!!,
                labels = parcel.readString()!!,
                gallupTracking = GallupTracking.CREATOR.createFromParcel(parcel),
                nielsenTracking = NielsenTracking.CREATOR.createFromParcel(parcel),
                convivaTracking = ConvivaTracking.CREATOR.createFromParcel(parcel),
                adobeTracking = AdobeTracking.CREATOR.createFromParcel(parcel),
                provider = Provider.valueOf(parcel.readString()!!),
                imageUrl = parcel.readString()!!,
                publicationDate = parcel.readLong(),
                isAdAllowed = parcel.readInt() != 0,
                url = parcel.readString()!!,
                isMain = parcel.readInt() != 0,
                enforceSubtitles = parcel.readInt() != 0,
                isRadio = parcel.readInt() != 0,
                initiationType = PlayerInitiationType.valueOf(parcel.readString()!!),
                epg =  if (parcel.readInt() != 0) Epg.CREATOR.createFromParcel(parcel) else null,
                isAd = parcel.readInt() != 0,
                parentalRating = parcel.readInt(),
                channelImageUrl = parcel.readString()!!,
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<Meta?> = arrayOfNulls(size)
    }

    companion object {

        /**
         * Blank id plus all defaults; isEmpty compares against this instance and empty() returns
         * it.
         */
        private val EMPTY = Meta(id = "")

        fun empty() = EMPTY

        @JvmField
        val CREATOR = Creator()
    }
}
