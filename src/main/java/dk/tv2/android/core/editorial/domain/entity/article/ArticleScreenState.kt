/*
 * Describes one article screen as a single immutable value, combining what the UI shows with the
 * callbacks it uses to report user actions back to its owner. The data fields carry content: view
 * items, gallery images, the current podcast episode, an optional takeover ad and an optional
 * special toolbox item, plus flags for loading, error, theme, tablet and live-blog progress. The
 * function-typed fields carry control out of the UI. A caller builds a new value, usually by
 * copying EMPTY or a previous state, rather than mutating one. Because it is a data class, copy()
 * keeps the same lambda instances unless they are replaced.
 */
package dk.tv2.android.core.editorial.domain.entity.article

import androidx.compose.ui.graphics.Color

import dk.tv2.android.core.ad.ui.AdUiState
import dk.tv2.android.core.common.network.ViewItem
import dk.tv2.android.core.designsystem.custom.gallery.GalleryImage
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialCountdownItem
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialMetaContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialPowerlinkContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialReelEmbedContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialToolboxChromelessContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.LiveBlogNextContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ViewItemEventWidget
import dk.tv2.android.core.editorial.domain.entity.podcast.PodcastEpisode
import dk.tv2.android.core.editorial.ui.article.CoreArticleState
import dk.tv2.android.core.player.entity.CoreVideo

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Only authorDetailsState has a default, so every other field must be passed explicitly, either
 * directly or by starting from EMPTY. Both lists are kotlinx ImmutableList, so no holder of the
 * state can change them in place. Nullable fields such as context, fullScreenVideo,
 * specialViewItem and takeoverAdUiState use null for "nothing to show". Equality compares the
 * lambdas too, and lambdas without their own equals compare by identity, so a state rebuilt with
 * fresh lambdas never equals the old one even when all data matches. isCmpAccepted is a function
 * rather than a Boolean, so the answer is read when it is called instead of being fixed when the
 * state is built.
 */
data class ArticleScreenState(
    val authorDetailsState: CoreArticleState.AuthorDetailsState = CoreArticleState.AuthorDetailsState(),
    val backgroundColor: Color,
    val context: EditorialMetaContent?,
    val currentEpisode: PodcastEpisode,
    val fullScreenVideo: CoreVideo?,
    val galleryImages: ImmutableList<GalleryImage>,
    val isAppInDarkTheme: Boolean,
    val isDarkModeDisabled: Boolean,
    val isError: Boolean,
    val isFragmentAware: Boolean,
    val isFullScreenImageGalleryShown: Boolean,
    val isLiveBlogWithNewItems: Boolean,
    val isLoading: Boolean,
    val isLoadingPreviousLiveBlogItems: Boolean,
    val isNewsFeed: Boolean,
    val isScrolledPastFirstLiveBlogPost: Boolean,
    val isTablet: Boolean,
    val items: ImmutableList<ViewItem>,
    val isCmpAccepted: () -> Boolean,
    val onAuthorLinkClick: (String) -> Unit,
    val onCloseAuthorBottomSheet: () -> Unit,
    val onCloseFullScreenImageGallery: () -> Unit,
    val onCloseFullScreenVideoPlayer: () -> Unit,
    val onElectionCountdownCTAButtonClick: (EditorialCountdownItem) -> Unit,
    val onFirstVisibleItemIndexChanged: (Int) -> Unit,
    val onGalleryImageSelected: (Int) -> Unit,
    val onGallerySwipeLeft: () -> Unit,
    val onGallerySwipeRight: () -> Unit,
    val onHTMLLinkClicked: (String) -> Unit,
    val onLiveBlogUpdateWithNewItemsButtonClick: () -> Unit,
    val onLoadPreviousLiveBlogItemsButtonClick: (LiveBlogNextContent) -> Unit,
    val onOpenExternalLink: (String) -> Unit,
    val onOpenFullScreenImageGallery: (String) -> Unit,
    val onPodcastEpisodePlayButtonClick: (PodcastEpisode) -> Unit,
    val onPodcastEpisodeTitleClick: (PodcastEpisode) -> Unit,
    val onPowerLinkClick: (EditorialPowerlinkContent) -> Unit,
    val onReelClick: (CoreVideo, String?) -> Unit,
    val onReelEmbedClick: (EditorialReelEmbedContent) -> Unit,
    val onReloadClick: () -> Unit,
    val onSendEmail: (String) -> Unit,
    val onShortcutClick: (String) -> Unit,
    val onTeaserClick: (ShowArticleData) -> Unit,
    val onViewItemEventWidgetButtonClick: (ViewItemEventWidget, Boolean) -> Unit,
    val onArticleLabelClick: (String, String) -> Unit,
    val pinnedViewId: String,
    val selectedGalleryImageIndex: Int,
    val specialViewItem: EditorialToolboxChromelessContent?,
    val takeoverAdUiState: AdUiState?,
) {
    // Holds the shared starting value for the screen, available without an instance.
    companion object {
        /**
         * Supplies a placeholder state with nothing loaded: no items, no error, not loading, all
         * flags false and gallery index 0. backgroundColor is Color.Unspecified, the Compose value
         * that means no colour was set. currentEpisode uses PodcastEpisode.EMPTY because the field
         * is not nullable. Every callback does nothing and isCmpAccepted returns false. The
         * two-argument callbacks onReelClick, onViewItemEventWidgetButtonClick and
         * onArticleLabelClick need { _, _ -> } because Kotlin gives only one-parameter lambdas an
         * implicit parameter. Since EMPTY is a single shared instance, callers derive real states
         * from it with copy().
         */
        val EMPTY = ArticleScreenState(
            authorDetailsState = CoreArticleState.AuthorDetailsState(),
            backgroundColor = Color.Unspecified,
            context = null,
            currentEpisode = PodcastEpisode.EMPTY,
            fullScreenVideo = null,
            galleryImages = persistentListOf(),
            isAppInDarkTheme = false,
            isDarkModeDisabled = false,
            isError = false,
            isFragmentAware = false,
            isFullScreenImageGalleryShown = false,
            isLiveBlogWithNewItems = false,
            isLoading = false,
            isLoadingPreviousLiveBlogItems = false,
            isNewsFeed = false,
            isScrolledPastFirstLiveBlogPost = false,
            isTablet = false,
            items = persistentListOf(),
            isCmpAccepted = { false },
            onAuthorLinkClick = { },
            onCloseAuthorBottomSheet = { },
            onCloseFullScreenImageGallery = { },
            onCloseFullScreenVideoPlayer = { },
            onElectionCountdownCTAButtonClick = { },
            onFirstVisibleItemIndexChanged = { },
            onGalleryImageSelected = { },
            onGallerySwipeLeft = { },
            onGallerySwipeRight = { },
            onHTMLLinkClicked = { },
            onLiveBlogUpdateWithNewItemsButtonClick = { },
            onLoadPreviousLiveBlogItemsButtonClick = { },
            onOpenExternalLink = { },
            onOpenFullScreenImageGallery = { },
            onPodcastEpisodePlayButtonClick = { },
            onPodcastEpisodeTitleClick = { },
            onPowerLinkClick = { },
            onReelClick = { _, _ -> },
            onReelEmbedClick = { },
            onReloadClick = { },
            onSendEmail = { },
            onShortcutClick = { },
            onTeaserClick = { },
            onViewItemEventWidgetButtonClick = { _, _ -> },
            onArticleLabelClick = { _, _ -> },
            pinnedViewId = "",
            selectedGalleryImageIndex = 0,
            specialViewItem = null,
            takeoverAdUiState = null,
        )
    }
}
