/*
 * Carries a feature article's top block: headline, optional standfirst, label, optional video and
 * two image resolutions, typed FeatureTopArticle by default.
 */
package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import dk.tv2.android.core.designsystem.custom.label.ArticleLabel
import java.util.UUID

/**
 * A uuid not passed in is random per instance.
 */
data class EditorialFeatureTopContent(
    override val viewType: EditorialViewItemType = EditorialViewItemType.FeatureTopArticle,
    val headline: String,
    val standFirst: String?,
    val label: ArticleLabel,
    val videoUrl: String?,
    val lowResolutionUrl: String?,
    val highResolutionUrl: String?,
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString(),
) : EditorialViewItem
