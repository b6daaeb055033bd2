/*
 * Holds one teaser as a ListItem and makes it Parcelable by hand. writeToParcel and
 * createFromParcel read and write fields positionally, so both must keep the same order and types.
 * Enum fields travel as constant names and booleans as ints.
 */
package dk.tv2.android.core.domain.entity.teaser

import android.os.Parcel
import android.os.Parcelable

data class Teaser(
    override val cellType: TeaserCellTypeHint,
    override val provider: String,
    override val referenceType: String,
    override val referenceId: String,
    val title: String,
    val label: String,
    val tagLine: String,
    val labelColor: String,
    val image: String,

    val isBreaking: Boolean = false,
    val isLive: Boolean = false,
    val isLivePlay: Boolean = false,

    val time: Long = 0L,

    val externalURL: String,
    val textSize: TeaserCellHeadingSize = TeaserCellHeadingSize.medium,
    val textColor: TeaserTextColor = TeaserTextColor.darkgray,

    val parentDeck: String,

    val liveVideoId: String? = null
) : ListItem, Parcelable {

    /**
     * Teasers are compared by title alone, so two teasers with equal titles compare alike here.
     */
    override val compareTo: String
        get() = title

    /**
     * The write order must match the constructor argument order in createFromParcel exactly, or
     * every later field is read into the wrong slot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cellType.name)
        parcel.writeString(provider)
        parcel.writeString(referenceType)
        parcel.writeString(referenceId)
        parcel.writeString(title)
        parcel.writeString(label)
        parcel.writeString(tagLine)
        parcel.writeString(labelColor)
        parcel.writeString(image)
        // Each flag is written as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (isBreaking) 1 else 0)
        parcel.writeInt(if (isLive) 1 else 0)
        parcel.writeInt(if (isLivePlay) 1 else 0)
        parcel.writeLong(time)
        parcel.writeString(externalURL)
        parcel.writeString(textSize.name)
        parcel.writeString(textColor.name)
        parcel.writeString(parentDeck)
        // This is the only nullable field and is written last, so the reader takes it without a
        // non-null assertion.
        parcel.writeString(liveVideoId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Teaser> {
        override fun createFromParcel(parcel: Parcel): Teaser {
            // Renaming an enum constant makes valueOf throw for parcels written under the old
            // name, and a null non-optional string fails at !!.
            return Teaser(
                TeaserCellTypeHint.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readString()!!,
                TeaserCellHeadingSize.valueOf(parcel.readString()!!),
                TeaserTextColor.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Teaser?> {
            return arrayOfNulls(size)
        }
    }

}
