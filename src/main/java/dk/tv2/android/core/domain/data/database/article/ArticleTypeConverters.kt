/*
 * Lets Room store article fields that are objects, lists or maps by turning each one into a JSON
 * string with a single shared Gson, and back again. Each type has a to-string and a from-string
 * pair. Most readers turn a null column into an empty value. The exceptions are
 * stringToVocabulary, which takes a non-null string, and stringToChartbeat, which falls back to
 * ChartbeatSection.EMPTY.
 */
package dk.tv2.android.core.domain.data.database.article

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dk.tv2.android.core.domain.entity.article.Ads
import dk.tv2.android.core.domain.entity.article.Author
import dk.tv2.android.core.domain.entity.article.ChildAd
import dk.tv2.android.core.domain.entity.article.Video
import dk.tv2.android.core.domain.entity.section.ChartbeatSection
import dk.tv2.android.core.domain.entity.teaser.ListItem

class ArticleTypeConverters {
    companion object {
        /**
         * This is mutable and shared by every converter, so replacing it changes how all columns
         * are written and read.
         */
        var gson = Gson()

        @TypeConverter
        @JvmStatic
        fun adsToString(someObject: Ads): String {
            return gson.toJson(someObject)
        }

        @TypeConverter
        @JvmStatic
        fun stringToAds(data: String?): Ads {
            if (data == null) {
                // A null column becomes an Ads built from an empty list rather than null, which
                // keeps the non-null return.
                return Ads(emptyList(), "")
            }

            // The anonymous TypeToken subclass keeps the generic type at runtime, which Gson needs
            // because the JVM erases type arguments; the readers below use the same approach.
            val type = object : TypeToken<Ads?>() {}.type
            return gson.fromJson(data, type)
        }

        @TypeConverter
        @JvmStatic
        fun authorsToString(someObject: List<Author>): String {
            return gson.toJson(someObject)
        }

        @TypeConverter
        @JvmStatic
        fun stringToAuthor(data: String?): List<Author> {
            if (data == null) {
                return emptyList()
            }

            val type = object : TypeToken<List<Author?>?>() {}.type
            return gson.fromJson(data, type)
        }

        @TypeConverter
        @JvmStatic
        fun itemsToString(someObject: List<ListItem>): String {
            return gson.toJson(someObject)
        }

        @TypeConverter
        @JvmStatic
        fun stringToItems(data: String?): List<ListItem> {
            if (data == null) {
                return emptyList()
            }

            val type = object : TypeToken<List<ListItem?>?>() {}.type
            return gson.fromJson(data, type)
        }

        @TypeConverter
        @JvmStatic
        fun childAdsToString(someObject: List<ChildAd>): String {
            return gson.toJson(someObject)
        }

        @TypeConverter
        @JvmStatic
        fun stringToChildAds(data: String?): List<ChildAd> {
            if (data == null) {
                return emptyList()
            }

            val type = object : TypeToken<List<ChildAd?>?>() {}.type
            return gson.fromJson(data, type)
        }

        @TypeConverter
        @JvmStatic
        fun videosToString(someObject: List<Video>): String {
            return gson.toJson(someObject)
        }

        @TypeConverter
        @JvmStatic
        fun stringToVideo(data: String?): List<Video> {
            if (data == null) {
                return emptyList()
            }

            // Unlike the other list readers, this one asks for a Collection; Gson fills a
            // Collection type with an ArrayList, which lets the result stand as a List.
            val type = object : TypeToken<Collection<Video>>() {}.type
            return gson.fromJson(data, type)
        }

        @TypeConverter
        @JvmStatic
        fun vocabularyToString(someObject: Map<String, String>): String {
            return gson.toJson(someObject)
        }

        @TypeConverter
        @JvmStatic
        fun stringToVocabulary(data: String): Map<String, String> {
            // Keys and values both come back as strings, matching the JSON object that
            // vocabularyToString writes.
            val type = object : TypeToken<Map<String, String>?>() {}.type
            return gson.fromJson(data, type)
        }

        @TypeConverter
        @JvmStatic
        fun chartbeatToString(someObject: ChartbeatSection): String {
            return gson.toJson(someObject)
        }

        @TypeConverter
        @JvmStatic
        fun stringToChartbeat(data: String?): ChartbeatSection {
            // ChartbeatSection is not generic, so a plain class token is enough here.
            return data?.let { gson.fromJson(it, ChartbeatSection::class.java) } ?: ChartbeatSection.EMPTY
        }
    }
}
