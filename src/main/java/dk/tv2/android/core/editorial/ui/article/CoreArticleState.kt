/*
 * Holds the immutable UI state of an article screen as a data class, so each change is made by
 * copying it with new field values. The defaults describe a screen that is still loading:
 * isLoading is true, the lists are empty and optional content is null. The nested
 * AuthorDetailsState groups the values for the author bottom sheet.
 */
package dk.tv2.android.core.editorial.ui.article

import dk.tv2.android.core.ad.ui.AdUiState
import dk.tv2.android.core.common.network.ViewItem
import dk.tv2.android.core.designsystem.custom.gallery.GalleryImage
import dk.tv2.android.core.editorial.domain.data.database.article.ArticleEntity
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialMetaContent
import dk.tv2.android.core.editorial.domain.entity.article.AuthorDetailsModel
import dk.tv2.android.core.editorial.domain.entity.article.AuthorModel
import dk.tv2.android.core.player.entity.CoreVideo
import java.util.UUID
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * isCmpAccepted is a function, so consent is read each time it is invoked rather than fixed at
 * construction. Data class equality compares that lambda by reference. uuid gets a fresh random
 * value on each construction that does not pass one, while copy() keeps the existing one.
 */
data class CoreArticleState(
    val isFragmentAware: Boolean,
    val isTablet: Boolean,
    val isCmpAccepted: () -> Boolean,
    val authorDetailsState: AuthorDetailsState = AuthorDetailsState(),
    val context: EditorialMetaContent? = null,
    val fullscreenVideo: CoreVideo? = null,
    val galleryImages: ImmutableList<GalleryImage> = persistentListOf(),
    val isBookmarkShown: Boolean = false,
    val isBookmarked: Boolean = false,
    val isBookmarkStateLoaded: Boolean = false,
    val isError: Boolean = false,
    val isFullScreenImageGalleryShown: Boolean = false,
    val isLiveBlogQuestionAccordionExpanded: Boolean = false,
    val isLiveBlogWithNewItems: Boolean = false,
    val isLoading: Boolean = true,
    val isLoadingPreviousLiveBlogItems: Boolean = false,
    val isNewsFeed: Boolean = false,
    val isScrolledPastFirstLiveBlogPost: Boolean = false,
    val isShareShown: Boolean = false,
    val items: PersistentList<ViewItem> = persistentListOf(),
    val localArticle: ArticleEntity? = null,
    val selectedGalleryImageIndex: Int = 0,
    val showArticleLabelSection: Boolean = false,
    val takeoverAdUiState: AdUiState? = null,
    val uuid: String = UUID.randomUUID().toString(),
    val readAloud: ReadAloud = ReadAloud(),
) {
    /**
     * author defaults to an AuthorModel built from empty strings and false with an empty list, so
     * author is never null, even before any details have loaded.
     */
    data class AuthorDetailsState(
        val showBottomSheet: Boolean = false,
        val isLoading: Boolean = false,
        val author: AuthorDetailsModel = AuthorDetailsModel(
            AuthorModel("", false, "", "", "", "", "", ""),
            emptyList()
        )
    )
}
