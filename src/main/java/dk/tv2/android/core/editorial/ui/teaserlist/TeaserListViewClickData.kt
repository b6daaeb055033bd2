/*
 * Groups the click and navigation callbacks for a teaser list into one value, so a caller builds
 * it once and passes it along instead of passing each handler separately. Each property is a
 * function type that receives the clicked item's data, such as a link string, a video or a
 * section.
 */
package dk.tv2.android.core.editorial.ui.teaserlist

import dk.tv2.android.core.common.resolver.ResolverAction
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialCountdownItem
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ViewItemBanner
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ViewItemEventWidget
import dk.tv2.android.core.editorial.domain.entity.article.ShowArticleData
import dk.tv2.android.core.player.entity.CoreVideo
import dk.tv2.android.core.sharedsport.domain.entity.section.Section

/**
 * Every callback except onSectionTabNameReceived must be supplied, and that one defaults to a
 * handler that does nothing. Data class equality compares these function values.
 */
data class TeaserListViewClickData(
    val onCandidateButtonClick: (String) -> Unit,
    val onDeeplinkClick: (String) -> Unit,
    val onPromoClick: (ViewItemBanner) -> Unit,
    val onReelClick: (CoreVideo, String?) -> Unit,
    val onResolvedItemClick: (ResolverAction) -> Unit,
    val onResultWidgetButtonClick: (String) -> Unit,
    val onTeaserClick: (ShowArticleData) -> Unit,
    val onViewItemEventWidgetClick: (ViewItemEventWidget, Boolean) -> Unit,
    val openExternalLink: (String) -> Unit,
    val openInternalLink: (String) -> Unit,
    val showVideoScreen: (CoreVideo) -> Unit,
    val onElectionCountdownCTAButtonClick: (EditorialCountdownItem) -> Unit,
    val onFeaturedTournamentItemClick: (String) -> Unit,
    val onSectionListItemClick: (Section) -> Unit,
    val onSectionTabNameReceived: (String) -> Unit = {},
)
