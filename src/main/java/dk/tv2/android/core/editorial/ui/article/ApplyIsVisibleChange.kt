/*
 * Tracks which article is visible through the podcast bridge and stops players when this article
 * is hidden.
 */
package dk.tv2.android.core.editorial.ui.article

internal fun CoreArticleViewModel.applyIsVisibleChange(isVisible: Boolean) {
    when {
        // The first appearance also clears the one-time flag; both visible branches record this
        // article's id.
        isVisible && isFirstAppearance -> {
            isFirstAppearance = false
            podcastBridge.setCurrentVisibleArticleId(articleId)
        }
        isVisible -> {
            podcastBridge.setCurrentVisibleArticleId(articleId)
        }
        !isVisible -> {
            // The shared id is reset only when it still names this article, so another article
            // shown meanwhile keeps its id.
            if (podcastBridge.getCurrentVisibleArticleId() == articleId) {
                podcastBridge.setCurrentVisibleArticleId("")
            }
            podcastBridge.stopAllPlayerInstancesExceptMinifiedPlayer()
        }
    }
}
