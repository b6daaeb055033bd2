package dk.tv2.android.core.editorial.ui.teaserlist

import androidx.compose.runtime.MutableState
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.Content

/**
 * What a teaser list shows: the skeleton while its first page loads, the loaded content (held in a
 * state so a new load recomposes the list), or the retry view.
 */
sealed interface ContentState {
    data object Loading : ContentState

    data class Success(val data: MutableState<Content?>) : ContentState

    data class Error(val throwable: Throwable) : ContentState
}
