/*
 * Holds one news teaser item and hand-writes its Parcelable encoding so it can be passed through
 * an Android Parcel. writeToParcel writes every field in declaration order, and
 * CREATOR.createFromParcel reads them back in exactly that order, so any added, removed or
 * reordered field must change both sides together. Nullable enums, Booleans and the Long time are
 * preceded by an int presence marker. Enums travel as their name strings, colors and the label as
 * parcelables, and the video as a Serializable.
 */
package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import dk.tv2.android.core.designsystem.DynamicColor
import dk.tv2.android.core.designsystem.custom.label.ArticleLabel
import dk.tv2.android.core.player.entity.CoreVideo
import java.util.UUID

/**
 * Each construction without an explicit uuid draws a fresh random UUID string, so a copy made
 * through the constructor gets a new identity unless uuid is passed along.
 */
data class GenericNewsTeaser(
    override val contentType: ContentType,
    override val viewType: EditorialViewItemType,
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString(),
    override val renderStyle: RenderStyle?,
    val backgroundColor: DynamicColor? = null,
    val fontSize: FontSize,
    val fontStyle: FontStyle,
    val headlineColor: DynamicColor = DynamicColor("Base/text/primary", "Base/text/primary"),
    val lowImage: String? = null,
    val teaserType: TeaserType? = null,
    val externalURL: String? = null,
    val headline: String?,
    val image: String?,
    val imageAspect: ImageAspect? = null,
    val isBreaking: Boolean? = null,
    val isLive: Boolean? = null,
    val isLivePlay: Boolean? = null,
    val label: ArticleLabel? = null,
    val liveVideoId: String? = null,
    val parentDeck: String? = null,
    val referenceId: String,
    val showTimeAsTagLine: Boolean? = null,
    val tagLine: String?,
    val tagLineColor: DynamicColor?,
    val tagLineIcon: String? = null,
    val time: Long?,
    val video: CoreVideo? = null,
    val videoUrl: String? = null,
) : NewsViewItem, Parcelable {
    /**
     * Returns 0, meaning the parcel holds no special contents such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * The reader in CREATOR has no field tags and relies purely on position, so the sequence of
     * writes here is the format itself.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentType.name)
        parcel.writeString(viewType.name)
        // A nullable Boolean takes one or two ints: null is written as 0, true as 1 then 1, and
        // false as 1 then 0. The reader only reads the second int when the first is non-zero.
        if (ignorable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (ignorable) 1 else 0)
        }
        parcel.writeString(uuid)
        // An enum is sent as its name and rebuilt with valueOf, which throws
        // IllegalArgumentException if the name matches no constant.
        if (renderStyle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(renderStyle.name)
        }
        // writeParcelable encodes null itself, so nullable parcelables such as backgroundColor
        // need no separate presence marker.
        parcel.writeParcelable(backgroundColor, flags)
        parcel.writeString(fontSize.name)
        parcel.writeString(fontStyle.name)
        parcel.writeParcelable(headlineColor, flags)
        // writeString also accepts null, and readString returns it as null.
        parcel.writeString(lowImage)
        if (teaserType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(teaserType.name)
        }
        parcel.writeString(externalURL)
        parcel.writeString(headline)
        parcel.writeString(image)
        if (imageAspect == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(imageAspect.name)
        }
        if (isBreaking == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isBreaking) 1 else 0)
        }
        if (isLive == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isLive) 1 else 0)
        }
        if (isLivePlay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isLivePlay) 1 else 0)
        }
        parcel.writeParcelable(label, flags)
        parcel.writeString(liveVideoId)
        parcel.writeString(parentDeck)
        parcel.writeString(referenceId)
        if (showTimeAsTagLine == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (showTimeAsTagLine) 1 else 0)
        }
        parcel.writeString(tagLine)
        parcel.writeParcelable(tagLineColor, flags)
        parcel.writeString(tagLineIcon)
        // The presence marker keeps a null time distinct from any real Long value, including 0.
        if (time == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(time)
        }
        // The video is stored with Java serialization and cast back to CoreVideo? when read.
        parcel.writeSerializable(video)
        parcel.writeString(videoUrl)
    }


    /**
     * JvmField exposes CREATOR as a static field, which is where Android's Parcelable machinery
     * looks for it.
     */
    companion object {
        @Suppress("unused")
        @SuppressLint("ParcelClassLoader")
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<GenericNewsTeaser> {
                override fun createFromParcel(parcel: Parcel): GenericNewsTeaser {
                    // Kotlin evaluates named arguments in the order they are written at the call
                    // site. This keeps the reads aligned with the writes, so this argument list
                    // must stay in write order. The !! on required strings and on headlineColor
                    // turns a missing value into a NullPointerException instead of an invalid
                    // object.
                    return GenericNewsTeaser(
                        contentType = ContentType.valueOf(parcel.readString()!!),
                        viewType = EditorialViewItemType.valueOf(parcel.readString()!!),
                        ignorable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        uuid = parcel.readString()!!,
                        renderStyle = if (parcel.readInt() == 0) null else RenderStyle.valueOf(parcel.readString()!!),
                        backgroundColor = parcel.readParcelable(GenericNewsTeaser::class.java.classLoader),
                        fontSize = FontSize.valueOf(parcel.readString()!!),
                        fontStyle = FontStyle.valueOf(parcel.readString()!!),
                        headlineColor = parcel.readParcelable<DynamicColor>(GenericNewsTeaser::class.java.classLoader)!!,
                        lowImage = parcel.readString(),
                        teaserType = if (parcel.readInt() == 0) null else TeaserType.valueOf(parcel.readString()!!),
                        externalURL = parcel.readString(),
                        headline = parcel.readString(),
                        image = parcel.readString(),
                        imageAspect = if (parcel.readInt() == 0) null else ImageAspect.valueOf(parcel.readString()!!),
                        isBreaking = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        isLive = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        isLivePlay = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        label = parcel.readParcelable(GenericNewsTeaser::class.java.classLoader),
                        liveVideoId = parcel.readString(),
                        parentDeck = parcel.readString(),
                        referenceId = parcel.readString()!!,
                        showTimeAsTagLine = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        tagLine = parcel.readString(),
                        tagLineColor = parcel.readParcelable(GenericNewsTeaser::class.java.classLoader),
                        tagLineIcon = parcel.readString(),
                        time = if (parcel.readInt() == 0) null else parcel.readLong(),
                        video = parcel.readSerializable() as CoreVideo?,
                        videoUrl = parcel.readString(),

                    )
                }

                // Used by the platform to allocate typed arrays when unparcelling lists or arrays
                // of teasers. Its slots start as null.
                override fun newArray(size: Int): Array<GenericNewsTeaser?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
