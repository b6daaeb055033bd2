/*
 * Carries the statistics fields for one view and makes them Parcelable so they can pass between
 * Android components. writeToParcel and CREATOR must agree on the order of the fields.
 */
package dk.tv2.android.core.domain.entity

import android.os.Parcel
import android.os.Parcelable

data class ChartbeatStatistics(
        val viewId: String,
        val title: String,
        val sections: List<String>,
        val authors: List<String>
): Parcelable  {

    /**
     * This implements [describeContents] from [android.os.Parcelable].
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This implements [writeToParcel] from [android.os.Parcelable].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Fields are written as viewId, title, sections, authors, and createFromParcel reads them
        // back in that same order. Changing only one side would mismatch the fields.
        writeString(viewId)
        writeString(title)
        writeStringList(sections)
        writeStringList(authors)
    }

    companion object {
        /**
         * One shared instance with empty strings and empty lists, which empty() returns without
         * creating a new object.
         */
        private val EMPTY = ChartbeatStatistics("", "", emptyList(), emptyList())

        @JvmField
        val CREATOR = object: Parcelable.Creator<ChartbeatStatistics> {
            // The !! operators throw a NullPointerException if any read returns null.
            override fun createFromParcel(source: Parcel): ChartbeatStatistics = ChartbeatStatistics(
                    source.readString()!!,
                    source.readString()!!,
                    source.createStringArrayList()!!,
                    source.createStringArrayList()!!)

            override fun newArray(size: Int): Array<ChartbeatStatistics?> = arrayOfNulls(size)

        }

        fun empty(): ChartbeatStatistics =
                EMPTY
    }
}
