package dk.tv2.android.core.domain.data.network.response.teaser

import dk.tv2.android.core.domain.entity.Background

/**
 * One section of teasers as the app service sends it: its background and the teaser rows.
 */
data class TeaserSectionResponse(
    val background: Background,
    val backgroundImageURL: String?,
    val items: List<TeaserItemsResponse>
)
