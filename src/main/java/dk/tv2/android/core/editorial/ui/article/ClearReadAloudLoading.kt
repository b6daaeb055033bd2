/*
 * Turns the read-aloud loading flag off and keeps the other read-aloud fields.
 */
package dk.tv2.android.core.editorial.ui.article

import kotlinx.coroutines.flow.update

private fun CoreArticleViewModel.clearReadAloudLoading() {
    _state.update {
        it.copy(readAloud = it.readAloud.copy(isLoading = false))
    }
}
