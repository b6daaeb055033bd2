package dk.tv2.android.core.ui.bookmark.common

import androidx.compose.ui.geometry.Offset
import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Shared between the article screen (which bookmarks) and the host activity's bookmark animation
 * box (which shows that it happened).
 */
@ActivityRetainedScoped
class CoreBookmarkBridge @Inject constructor() {
    private val _state = MutableStateFlow(CoreBookmarkState())
    val state: StateFlow<CoreBookmarkState> = _state.asStateFlow()

    fun onBookmarkIconPositioned(position: Offset) = _state.update { it.copy(bookmarkIconPosition = position) }

    fun onBookmarkAdded() = _state.update { it.copy(bookmarkAddedCount = it.bookmarkAddedCount + 1) }
}
