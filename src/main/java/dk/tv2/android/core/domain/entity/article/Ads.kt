package dk.tv2.android.core.domain.entity.article

import android.os.Parcel
import android.os.Parcelable

/**
 * An article's ad setup: its child ad slots and the take-over zone id. Parcelled by hand, like
 * Article, which writes it inline.
 */
data class Ads(
    val children: List<ChildAd>,
    val takeOverZone: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(children)
        parcel.writeString(takeOverZone)
    }

    companion object {
        private val EMPTY = Ads(emptyList(), "")

        fun empty(): Ads = EMPTY

        @JvmField
        val CREATOR: Parcelable.Creator<Ads> = object : Parcelable.Creator<Ads> {
            override fun createFromParcel(parcel: Parcel): Ads {
                val children = mutableListOf<ChildAd>()
                @Suppress("DEPRECATION")
                parcel.readList(children, ChildAd::class.java.classLoader)
                return Ads(children, parcel.readString()!!)
            }

            override fun newArray(size: Int) = arrayOfNulls<Ads>(size)
        }
    }
}
