/*
 * Writes the three strings of a video to a Parcel and reads them back by hand, in one fixed order.
 */
package dk.tv2.android.core.domain.entity.article

import android.os.Parcel
import android.os.Parcelable

/**
 * A video of an article. Parcelled by hand, like Article, which writes it inline.
 */
data class Video(
    val id: String,
    val headline: String,
    val description: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(headline)
        parcel.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Video> = object : Parcelable.Creator<Video> {
            // Reads in the order writeToParcel writes (id, headline, description). A null string
            // here makes the !! throw, and only a parcel not written by writeToParcel can hold
            // one.
            override fun createFromParcel(parcel: Parcel) =
                Video(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<Video>(size)
        }
    }
}
