package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import java.util.UUID

/**
 * The standfirst (lead) under an article's headline.
 */
data class EditorialStandfirstContent(
    override val viewType: EditorialViewItemType = EditorialViewItemType.StandFirstArticle,
    val text: String,
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString(),
) : EditorialViewItem
