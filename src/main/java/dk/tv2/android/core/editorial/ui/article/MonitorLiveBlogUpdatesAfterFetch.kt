/*
 * Suspends on the view model's live blog monitoring and does nothing else.
 */
package dk.tv2.android.core.editorial.ui.article

private suspend fun CoreArticleViewModel.monitorLiveBlogUpdatesAfterFetch() {
    monitorLiveBlogUpdates()
}
