/*
 * Holds a section's display and configuration data and lets it travel between Android components,
 * either by Java serialization or as a Parcel. The Parcel constructor reads the fields in exactly
 * the order that writeToParcel writes them. Any field that is added or moved must change in both
 * places. The tab, promo and tournament lists are stored as a count followed by that many items.
 * Tournament entries go through Tournament's own parcel methods rather than serialization.
 */
package dk.tv2.android.core.domain.entity.section

import android.os.Parcel
import android.os.Parcelable
import dk.tv2.android.core.domain.entity.config.Promo
import dk.tv2.android.core.domain.entity.config.UrlTab
import java.io.Serializable

class Section(
    var title: String = "",
    var identifier: String = "",
    var hexColor: String = "red",
    var type: SectionType = SectionType.TOPSTORY,
    var statistics: ChartbeatSection = ChartbeatSection("", ""),
    var sortOrder: Int = 0,
    var vocabularySections: List<String> = emptyList(),
    var isSelected: Boolean = false,
    var isDependsOnRegion: Boolean = false,
    var iconUrl: String = "",
    var hasBeenShown: Boolean = false,
    var urlTabs: List<UrlTab> = emptyList(),
    var promos: List<Promo> = emptyList(),
    var tournaments: List<Tournament> = emptyList(),
    var associatedSportId: String = "",
    var tournamentId: String = ""
) : Serializable, Parcelable {

    /**
     * Each string is read with !!, so a null string in a read slot throws here instead of giving
     * an empty default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        SectionType.valueOf(parcel.readString()!!),
        parcel.readSerializable() as ChartbeatSection,
        parcel.readInt(),
        parcel.createStringArrayList()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt() != 0,
        ArrayList<UrlTab>().apply {
            // Reads the count written by writeToParcel and loops that many times. A count of 0
            // gives an empty list, and 3 reads three items.
            for (i in parcel.readInt() downTo 1)
                add(parcel.readSerializable() as UrlTab)
        },
        ArrayList<Promo>().apply {
            for (i in parcel.readInt() downTo 1)
                add(parcel.readSerializable() as Promo)
        },
        ArrayList<Tournament>().apply {
            for (i in parcel.readInt() downTo 1)
                add(Tournament.CREATOR.createFromParcel(parcel))
        },
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(title)
        writeString(identifier)
        writeString(hexColor)
        // The type is stored by constant name and read back with valueOf, so renaming a
        // SectionType constant makes older parcels fail to read.
        writeString(type.name)
        writeSerializable(statistics)
        writeInt(sortOrder)
        writeStringList(vocabularySections)
        // Booleans are written as 1 or 0 and read back as "!= 0".
        writeInt(if (isSelected) 1 else 0)
        writeInt(if (isDependsOnRegion) 1 else 0)
        writeString(iconUrl)
        writeInt(if (hasBeenShown) 1 else 0)
        urlTabs.also { urlTabs ->
            writeInt(urlTabs.size)
            urlTabs.forEach { writeSerializable(it) }
        }
        promos.also { promos ->
            writeInt(promos.size)
            promos.forEach { writeSerializable(it) }
        }
        tournaments.also { tournaments ->
            writeInt(tournaments.size)
            // Nested tournaments are written inline with flags 0, matching Tournament.CREATOR on
            // the read side.
            tournaments.forEach { it.writeToParcel(parcel, 0) }
        }
        writeString(associatedSportId)
        writeString(tournamentId)
    }

    override fun describeContents() = 0

    /**
     * Android's Parcelable mechanism uses this companion named CREATOR to build Section instances
     * and arrays.
     */
    companion object CREATOR : Parcelable.Creator<Section> {
        override fun createFromParcel(parcel: Parcel) = Section(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Section>(size)
    }
}
