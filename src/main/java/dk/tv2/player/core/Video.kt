/*
 * Pairs a Request with its Meta, defaulting to Meta.empty(), and makes the pair Parcelable.
 */
package dk.tv2.player.core

import android.os.Parcel
import android.os.Parcelable
import dk.tv2.player.core.meta.Meta

data class Video(
    val request: Request,
    val meta: Meta = Meta.empty()
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(request, flags)
        // Meta is written inline after the request, and createFromParcel reads them back in the
        // same order, so the two methods must change together.
        this.meta.writeToParcel(dest, 0)
    }

    companion object CREATOR : Parcelable.Creator<Video> {
        override fun createFromParcel(parcel: Parcel) = Video(
            parcel.readParcelable(Video::class.java.classLoader),
            Meta.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<Video?> = arrayOfNulls(size)
    }
}
