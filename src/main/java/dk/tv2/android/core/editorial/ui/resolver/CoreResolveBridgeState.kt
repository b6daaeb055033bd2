/*
 * Describes the resolver bridge's state: an optional pending event, an optional video to play
 * fullscreen and a nullable consent flag. Events form a closed set of navigation and sharing
 * requests carried as data classes.
 */
package dk.tv2.android.core.editorial.ui.resolver

import dk.tv2.android.core.common.sharesheet.AndroidShareSheet
import dk.tv2.android.core.editorial.domain.entity.article.ShowArticleData
import dk.tv2.android.core.player.entity.CoreVideo
import dk.tv2.android.core.sharedsport.domain.entity.section.Section
import java.io.Serializable

/**
 * Every field defaults to null, so the no-argument constructor gives an empty state.
 */
data class CoreResolveBridgeState(
    val event: Event? = null,
    val fullscreenVideo: CoreVideo? = null,
    val isConsentGiven: Boolean? = null,
) : Serializable {
    /**
     * Sealed, so a when over events can cover every case without an else branch.
     */
    sealed interface Event

    data class OpenSectionScreen(val section: Section) : Event, Serializable

    data class OpenShareSheet(val sheet: AndroidShareSheet) : Event

    data class OpenArticleEvent(val showArticleData: ShowArticleData) : Event

    data class OpenExternalLink(val link: String) : Event

    data object OpenDevelopSectionScreen : Event

    data class OpenDeeplinkEvent(val value: String) : Event

    data class OpenNewsList(val newsListId: String, val newsListTitle: String) : Event

    data class OpenReel(val pair: Pair<CoreVideo, String?>) : Event
}
