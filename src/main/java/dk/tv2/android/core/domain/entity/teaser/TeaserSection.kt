package dk.tv2.android.core.domain.entity.teaser

import dk.tv2.android.core.domain.entity.Background

/**
 * Section with background, optional image URL and a replaceable list of TeaserItems groups.
 */
data class TeaserSection(
    val background: Background,
    val backgroundImageURL: String?,
    var items: List<TeaserItems>
)
