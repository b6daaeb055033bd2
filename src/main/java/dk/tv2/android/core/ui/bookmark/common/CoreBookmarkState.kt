package dk.tv2.android.core.ui.bookmark.common

import androidx.compose.ui.geometry.Offset

/**
 * The bookmark animation: where the article's bookmark icon sits on screen (window coordinates,
 * null until it has been laid out) and a counter that goes up each time an article is bookmarked,
 * which starts the icon's flight to the bookmarks tab.
 */
data class CoreBookmarkState(
    val bookmarkIconPosition: Offset? = null,
    val bookmarkAddedCount: Int = 0,
)
