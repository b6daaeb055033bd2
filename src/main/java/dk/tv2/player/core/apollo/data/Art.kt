package dk.tv2.player.core.apollo.data

import android.os.Parcel
import android.os.Parcelable

/**
 * One image of an entity: its url, its type and the watermark parameters for the image service.
 * Written to a parcel in the order CREATOR reads it.
 */
data class Art(
    val url: String,
    val type: String,
    val watermarkParameters: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(type)
        parcel.writeString(watermarkParameters)
    }

    override fun describeContents(): Int = 0

    companion object {

        val EMPTY = Art(url = "", type = "", watermarkParameters = "")

        @JvmField
        val CREATOR: Parcelable.Creator<Art> = object : Parcelable.Creator<Art> {
            override fun createFromParcel(parcel: Parcel) = Art(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<Art?> = arrayOfNulls(size)
        }
    }
}
