package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import java.util.UUID

/**
 * The form a reader asks the live blog a question with.
 */
data class LiveBlogQuestionContent(
    override val viewType: EditorialViewItemType = EditorialViewItemType.LiveblogQuestion,
    val title: String?,
    val text: String? = null,
    val liveBlogId: String? = null,
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString(),
) : EditorialViewItem
