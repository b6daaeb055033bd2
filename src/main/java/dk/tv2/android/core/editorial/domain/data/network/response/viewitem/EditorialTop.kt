/*
 * Models an article's top block, with a headline and optional style and size strings, a label,
 * creation and update times, and breaking and live flags.
 */
package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import dk.tv2.android.core.designsystem.custom.label.ArticleLabel
import java.util.UUID

/**
 * The nullable timestamps and flags have no defaults, so callers must pass them, using null when
 * they are absent.
 */
data class EditorialTop(
    override val viewType: EditorialViewItemType = EditorialViewItemType.TopArticle,
    val headline: String,
    val headlineStyle: String?,
    val headlineSize: String?,
    val label: ArticleLabel,
    val created: Long?,
    val updated: Long?,
    val isBreaking: Boolean?,
    val isLive: Boolean?,
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString()
) : EditorialViewItem
