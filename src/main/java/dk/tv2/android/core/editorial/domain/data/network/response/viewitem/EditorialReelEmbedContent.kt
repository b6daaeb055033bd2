package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import dk.tv2.android.core.player.entity.CoreVideo
import java.util.UUID

/**
 * A reel embedded in an article.
 */
data class EditorialReelEmbedContent(
    override val viewType: EditorialViewItemType = EditorialViewItemType.ReelEmbedArticle,
    val video: CoreVideo?,
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString(),
) : EditorialViewItem
