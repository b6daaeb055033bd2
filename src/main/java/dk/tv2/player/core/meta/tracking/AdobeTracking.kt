/*
 * Carries seven string fields, all but id defaulting to empty, as an Android Parcelable.
 * writeToParcel writes them in constructor order, and the nested Creator reads them back by
 * position in that same order. Adding or reordering a field therefore means changing both methods
 * together. empty() always returns one shared instance.
 */
package dk.tv2.player.core.meta.tracking

import android.os.Parcel
import android.os.Parcelable

data class AdobeTracking(
    val id: String,
    val programTitle: String = "",
    val title: String = "",
    val seriesTitle: String = "",
    val type: String = "",
    val labels: String = "",
    val category: String = ""
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(programTitle)
        parcel.writeString(title)
        parcel.writeString(seriesTitle)
        parcel.writeString(type)
        parcel.writeString(labels)
        parcel.writeString(category)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AdobeTracking> {
        override fun createFromParcel(parcel: Parcel): AdobeTracking {
            // Each read is asserted non-null, so a null string in the parcel throws here instead
            // of building the object.
            return AdobeTracking(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AdobeTracking?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
        private val EMPTY = AdobeTracking("")

        fun empty() = EMPTY
    }
}
