/*
 * Article is both a Room row in the "articles" table, with its nested fields converted by
 * ArticleTypeConverters, and a Parcelable whose parcel format is written by hand. writeToParcel
 * writes the constructor fields in declaration order, and CREATOR reads them back in exactly that
 * order, so adding, removing or reordering a field must be mirrored in both places. Lists and the
 * map go out as a count followed by their elements. The body properties related and timestamp are
 * not parcelled, so an unparcelled Article has no related teasers and a fresh timestamp.
 */
package dk.tv2.android.core.domain.entity.article

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import kotlinx.parcelize.parcelableCreator
import dk.tv2.android.core.domain.data.database.article.ArticleTypeConverters
import dk.tv2.android.core.domain.entity.section.ChartbeatSection
import dk.tv2.android.core.domain.entity.teaser.TeaserSection

/**
 * Also the row of the article store (table "articles") the older app service's articles are kept in.
 */
@Entity(tableName = "articles")
@TypeConverters(ArticleTypeConverters::class)
data class Article(
    @PrimaryKey val id: String,
    val adGuid: String,
    val adZoneHeight: Int,
    val ads: Ads,
    val authors: List<Author>,
    val created: Long,
    val displayDate: String,
    val hasNativeTop: Boolean,
    val hasNativeBottom: Boolean,
    val headline: String,
    val hideTopImage: Boolean,
    val label: String,
    val labelColor: String,
    val publicUrl: String,
    val referenceType: String,
    var url: String,
    val isBreaking: Boolean,
    val image: String,
    val lowImage: String,
    val highDefinitionImage: String,
    val imageCredit: String,
    val imageCaption: String,
    val videos: List<Video>,
    val standFirst: String,
    var updated: Long,
    var adZoneLandscapeHeight: Int,
    val vocabulary: Map<String, String>,
    val chartbeat: ChartbeatSection,
    val partnerLinkTitle: String,
    val partnerImageUrl: String,
    val partnerLinkUrl: String
) : Parcelable {

    @Ignore
    var related: List<TeaserSection> = emptyList()

    /**
     * When the article was stored; the store drops its oldest articles first.
     */
    var timestamp: Long = System.currentTimeMillis()

    /**
     * The companion holds the shared empty placeholder and the Parcelable creator that Android
     * looks up by name.
     */
    companion object {
        // The placeholder uses empty strings, zeros, false, empty collections and
        // ChartbeatSection.EMPTY, and it is a single instance shared by everyone who uses it.
        val EMPTY = Article(
            id = "",
            adGuid = "",
            adZoneHeight = 0,
            ads = Ads.empty(),
            authors = emptyList(),
            created = 0,
            displayDate = "",
            hasNativeTop = false,
            hasNativeBottom = false,
            headline = "",
            hideTopImage = false,
            label = "",
            labelColor = "",
            publicUrl = "",
            referenceType = "",
            url = "",
            isBreaking = false,
            image = "",
            lowImage = "",
            highDefinitionImage = "",
            imageCredit = "",
            imageCaption = "",
            videos = emptyList(),
            standFirst = "",
            updated = 0,
            adZoneLandscapeHeight = 0,
            vocabulary = emptyMap(),
            chartbeat = ChartbeatSection.EMPTY,
            partnerLinkTitle = "",
            partnerImageUrl = "",
            partnerLinkUrl = ""
        )

        // This returns that same EMPTY object on every call, not a new copy.
        fun empty() = EMPTY

        // @JvmField exposes CREATOR as a static field, which is where the Parcelable machinery
        // looks for it.
        @JvmField
        val CREATOR: Parcelable.Creator<Article> = object : Parcelable.Creator<Article> {
            // Each read must match the type and position of the matching write. Strings are
            // unwrapped with !!, which holds for parcels written by writeToParcel, since every
            // String property is non-null.
            override fun createFromParcel(parcel: Parcel): Article {
                return with(parcel) {
                    Article(
                        readString()!!,
                        readString()!!,
                        readInt(),
                        Ads.CREATOR.createFromParcel(this),
                        mutableListOf<Author>().also { list ->
                            repeat(readInt()) {
                                // Authors use the parcelize-generated creator, but the count read
                                // just before still decides how many elements are read. For
                                // example, a count of 2 reads two Author payloads back to back.
                                list.add(parcelableCreator<Author>().createFromParcel(this))
                            }
                        },
                        readLong(),
                        readString()!!,
                        readInt() != 0,
                        readInt() != 0,
                        readString()!!,
                        readInt() != 0,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readInt() != 0,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        mutableListOf<Video>().also { list ->
                            repeat(readInt()) {
                                // Each Video reads its own fields from the current parcel
                                // position, then the next element or field follows.
                                list.add(Video.CREATOR.createFromParcel(this))
                            }
                        },
                        readString()!!,
                        readLong(),
                        readInt(),
                        mutableMapOf<String, String>().also {
                            (0 until readInt()).forEach { _ ->
                                it[readString()!!] = readString()!!
                            }
                        },
                        readSerializable() as ChartbeatSection,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                    )
                }
            }

            // newArray gives the array of nulls that the Parcelable machinery fills.
            override fun newArray(size: Int) = arrayOfNulls<Article>(size)
        }
    }

    /**
     * This returns 0 because nothing written contains file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(adGuid)
            writeInt(adZoneHeight)
            // Ads writes into the same parcel, and Ads.CREATOR reads it back from that position.
            ads.writeToParcel(this, 0)
            // The size is written before the elements so the reader knows how many to read.
            writeInt(authors.size)
            authors.forEach {
                it.writeToParcel(parcel, 0)
            }
            writeLong(created)
            writeString(displayDate)
            // Booleans are written as 1 or 0 and read back with readInt() != 0.
            writeInt(if (hasNativeTop) 1 else 0)
            writeInt(if (hasNativeBottom) 1 else 0)
            writeString(headline)
            writeInt(if (hideTopImage) 1 else 0)
            writeString(label)
            writeString(labelColor)
            writeString(publicUrl)
            writeString(referenceType)
            writeString(url)
            writeInt(if (isBreaking) 1 else 0)
            writeString(image)
            writeString(lowImage)
            writeString(highDefinitionImage)
            writeString(imageCredit)
            writeString(imageCaption)
            writeInt(videos.size)
            videos.forEach {
                it.writeToParcel(parcel, 0)
            }
            writeString(standFirst)
            writeLong(updated)
            writeInt(adZoneLandscapeHeight)
            // The map is written as its size, then key and value in turn. For example, {"a" to
            // "x"} writes 1, "a", "x", and the reader rebuilds it into a mutable map.
            writeInt(vocabulary.size)
            vocabulary.entries.forEach {
                writeString(it.key)
                writeString(it.value)
            }
            // chartbeat uses Java serialization, and the reader casts readSerializable() back to
            // ChartbeatSection.
            writeSerializable(chartbeat)
            writeString(partnerLinkTitle)
            writeString(partnerImageUrl)
            // This is the last value written, so timestamp and related never reach the parcel.
            writeString(partnerLinkUrl)
        }
    }
}
