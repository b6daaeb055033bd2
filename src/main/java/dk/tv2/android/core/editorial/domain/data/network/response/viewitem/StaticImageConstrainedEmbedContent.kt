package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import java.util.UUID

/**
 * A static image no wider than maxWidth dp.
 */
data class StaticImageConstrainedEmbedContent(
    override val viewType: EditorialViewItemType = EditorialViewItemType.WidthConstrainedStaticImage,
    val url: String?,
    val aspectRatio: ImageAspect? = null,
    val maxWidth: Int? = null,
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString(),
) : EditorialViewItem
