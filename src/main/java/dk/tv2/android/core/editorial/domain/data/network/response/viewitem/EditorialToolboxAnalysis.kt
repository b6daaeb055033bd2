/*
 * Models an analysis embed in an editorial article, with a title, an author, an HTML body and an
 * optional wrapper background color.
 */
package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import dk.tv2.android.core.designsystem.DynamicColor
import java.util.UUID

/**
 * The default uuid is a fresh random value per instance, so two items built from the same fields
 * are unequal under data-class equality.
 */
data class EditorialToolboxAnalysis(
    override val viewType: EditorialViewItemType = EditorialViewItemType.AnalysisEmbedArticle,
    val title: String,
    val author: ArticleAuthor,
    val contentHtml: String,
    val wrapperBackgroundColor: DynamicColor? = null,
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString()
) : EditorialViewItem
