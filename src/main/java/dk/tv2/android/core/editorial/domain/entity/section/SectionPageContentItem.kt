/*
 * Holds the data for one section page entry: its title, section id, editorial content state,
 * optional statistics, URL and deep link, and flags for lazy loading and subject and region
 * support.
 */
package dk.tv2.android.core.editorial.domain.entity.section

import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.Chartbeat
import dk.tv2.android.core.editorial.domain.entity.article.EditorialContentState

/**
 * Only content has no default and must always be given; the var fields can be changed after
 * construction.
 */
data class SectionPageContentItem constructor(
        var title: String = "",
        var type: String = "section",
        var sectionId: String = "",
        var content: EditorialContentState,
        val statistics: Chartbeat? = null,
        var url: String? = null,
        var id: String = "2",
        val urnId: String = "",
        val deepLink: String? = null,
        val isLazy: Boolean = true,
        val supportsSubjects: Boolean = false,
        val supportsRegions: Boolean = false
)
