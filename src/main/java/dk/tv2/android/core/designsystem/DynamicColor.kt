/*
 * Holds a pair of color strings, one for light and one for dark appearance, and lets the pair
 * travel through Gson, kotlinx serialization, Java serialization and Android Parcels.
 * writeToParcel writes light then dark, and Creator reads them back in that same order.
 */
package dk.tv2.android.core.designsystem

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class DynamicColor(
    @SerializedName("light")
    val light: String,

    @SerializedName("dark")
    val dark: String
) : Parcelable, java.io.Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(light)
        parcel.writeString(dark)
    }

    class Creator : Parcelable.Creator<DynamicColor> {
        override fun createFromParcel(parcel: Parcel): DynamicColor {
            // The `!!` throws if either string reads back as null.
            return DynamicColor(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DynamicColor?> {
            return arrayOfNulls<DynamicColor>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DynamicColor> = Creator()
    }
}
