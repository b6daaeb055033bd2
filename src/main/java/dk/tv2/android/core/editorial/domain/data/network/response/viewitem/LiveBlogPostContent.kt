/*
 * Describes one liveblog post for display: its nested view items, authors, label, date, share and
 * chromeless URLs and background color, with flags for key events, top posts and first-item
 * vertical padding.
 */
package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import dk.tv2.android.core.common.network.ViewItem
import dk.tv2.android.core.designsystem.DynamicColor
import dk.tv2.android.core.designsystem.custom.label.ArticleLabel
import java.util.UUID
import kotlinx.collections.immutable.PersistentList

/**
 * viewType has no default and must be passed; uuid is random per instance unless supplied, so it
 * takes part in data-class equality.
 */
data class LiveBlogPostContent(
    override val viewType: EditorialViewItemType,
    val authors: PersistentList<ArticleAuthor>?,
    val backgroundColor: DynamicColor,
    val chromelessURL: String,
    val date: Long?,
    val isFirstItemWithVerticalPadding: Boolean = false,
    val isKeyEvent: Boolean,
    val isTopPost: Boolean = false,
    val items: PersistentList<ViewItem>,
    val label: ArticleLabel?,
    val postId: String,
    val shareURL: String?,
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString(),
) : EditorialViewItem
