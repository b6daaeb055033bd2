/*
 * Wraps one string as an Android Parcelable. writeToParcel writes only that string, and the nested
 * Creator restores it. empty() returns a single shared instance instead of allocating a new one.
 */
package dk.tv2.player.core.meta.tracking

import android.os.Parcel
import android.os.Parcelable

data class NielsenTracking(val trackingObject: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(trackingObject)
    }

    override fun describeContents(): Int {
        return 0
    }


    class Creator : Parcelable.Creator<NielsenTracking> {
        override fun createFromParcel(parcel: Parcel): NielsenTracking {
            // The non-null assertion means a null string read from the parcel throws here.
            return NielsenTracking(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<NielsenTracking?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
        private val EMPTY = NielsenTracking("")

        fun empty() = EMPTY
    }
}
