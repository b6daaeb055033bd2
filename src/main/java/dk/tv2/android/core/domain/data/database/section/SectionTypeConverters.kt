package dk.tv2.android.core.domain.data.database.section

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dk.tv2.android.core.domain.entity.section.appservice.UrlTab

/**
 * Stores a section's URL tabs as one JSON column.
 */
class SectionTypeConverters {
    private val gson = Gson()

    @TypeConverter
    fun urlTabsToString(urlTabs: List<UrlTab>): String = gson.toJson(urlTabs)

    @TypeConverter
    fun stringToUrlTabs(data: String?): List<UrlTab> =
        data?.let { gson.fromJson<List<UrlTab>>(it, object : TypeToken<List<UrlTab>>() {}.type) } ?: emptyList()
}

/**
 * section_table's isNew column, kept from Section.hasBeenShown: a section is new until it has been shown.
 */
class IsNewColumnConverter {
    @TypeConverter
    fun hasBeenShownToIsNew(hasBeenShown: Boolean): Int = if (hasBeenShown) 0 else 1

    @TypeConverter
    fun isNewToHasBeenShown(isNew: Int): Boolean = isNew == 0
}
