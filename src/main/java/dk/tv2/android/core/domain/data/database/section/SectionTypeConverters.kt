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
