package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import dk.tv2.android.core.player.entity.CoreVideo
import java.util.UUID

/**
 * A video in an article, at its top or in a reel list.
 */
data class EditorialVideoContent(
    override val viewType: EditorialViewItemType = EditorialViewItemType.VideoEmbedArticle,
    val video: CoreVideo?,
    val autoplayDisabled: Boolean = false,
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString(),
) : EditorialViewItem
