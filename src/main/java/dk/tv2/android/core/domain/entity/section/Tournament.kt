/*
 * Describes one tournament, with its sport, template and section identifiers and an index. It can
 * be passed around as Serializable or Parcelable. Section writes and reads its tournaments through
 * these parcel methods.
 */
package dk.tv2.android.core.domain.entity.section

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class Tournament(
    val title: String,
    val identifier: String,
    val sportIdentifier: String,
    val templateIdentifier: String,
    val sportName: String,
    val sectionIdentifer: String,
    val index: Int
) : Serializable, Parcelable {

    /**
     * Reads six strings and then an int, in the order writeToParcel writes them; !! throws if any
     * string slot holds null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(title)
        writeString(identifier)
        writeString(sportIdentifier)
        writeString(templateIdentifier)
        writeString(sportName)
        writeString(sectionIdentifer)
        writeInt(index)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Tournament> {
        override fun createFromParcel(parcel: Parcel) = Tournament(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Tournament>(size)
    }
}
