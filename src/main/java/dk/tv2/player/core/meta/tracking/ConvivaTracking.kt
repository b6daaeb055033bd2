/*
 * Wraps one string as an Android Parcelable. writeToParcel puts only that string into the parcel,
 * and the nested Creator reads it back. empty() returns the same shared instance on every call.
 */
package dk.tv2.player.core.meta.tracking

import android.os.Parcel
import android.os.Parcelable

data class ConvivaTracking(val trackingString: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(trackingString)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ConvivaTracking> {
        override fun createFromParcel(parcel: Parcel): ConvivaTracking {
            // The non-null assertion makes a null string in the parcel throw rather than yield an
            // instance.
            return ConvivaTracking(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ConvivaTracking?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
        private val EMPTY = ConvivaTracking("")

        fun empty() = EMPTY
    }
}
