/*
 * Waits the given delay, then marks read-aloud as loading; cancelling during the delay skips the
 * update.
 */
package dk.tv2.android.core.editorial.ui.article

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

private suspend fun CoreArticleViewModel.markReadAloudLoadingAfterDelay(loadingDelayMs: Long) {
    delay(loadingDelayMs)
    _state.update {
        it.copy(readAloud = it.readAloud.copy(isLoading = true))
    }
}
