// Stand-in for the maker's Chartbeat helper library (dk.tv2.chartbeat), which no registry serves: ChartbeatHelper.
// Keeps the article in view and the user's last interaction with it, and logs each view; sends nothing.
package dk.tv2.chartbeat

import android.content.Context
import timber.log.Timber

/**
 * Chartbeat engagement tracking of articles: the article in view, and when the user last
 * interacted with it, for the site domain of the account.
 */
class ChartbeatHelper(
    context: Context,
    val accountId: String,
    val domain: String,
) {
    private val packageName: String = context.packageName

    /** The article now in view, or null after the user left it. */
    var currentViewId: String? = null
        private set

    var currentViewTitle: String? = null
        private set

    /** When the user last interacted with the article in view (epoch ms), 0 before any. */
    var lastInteractionTime: Long = 0
        private set

    fun trackArticle(context: Context, viewId: String, viewTitle: String?) {
        currentViewId = viewId
        currentViewTitle = viewTitle
        lastInteractionTime = System.currentTimeMillis()
        Timber.d("Chartbeat %s/%s (%s): view %s '%s'", accountId, domain, packageName, viewId, viewTitle)
    }

    /**
     * Ends the view when viewId is the one in view; another id leaves it as it is.
     */
    fun userLeftView(viewId: String) {
        if (viewId == currentViewId) {
            currentViewId = null
            currentViewTitle = null
        }
    }

    fun trackUserInteraction() {
        if (currentViewId != null) lastInteractionTime = System.currentTimeMillis()
    }
}
