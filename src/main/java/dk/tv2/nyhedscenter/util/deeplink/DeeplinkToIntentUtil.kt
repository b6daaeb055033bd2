/*
 * Turns a deep link string into an Intent, choosing the target screen by the URI host. A link with
 * no host goes through MainActivity.newIntent without an id or tab. The article, settings and
 * latest news hosts each map to their own screen. A host that matches none of them gets a plain
 * MainActivity intent. The section host opens SectionActivity when a key query parameter is
 * present, and otherwise opens MainActivity with the raw id and tabIndex strings.
 */
package dk.tv2.nyhedscenter.util.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import dk.tv2.nyhedscenter.article.ArticleActivity
import dk.tv2.nyhedscenter.main.MainActivity
import dk.tv2.nyhedscenter.sections.SectionActivity
import dk.tv2.nyhedscenter.sections.SectionSettingsActivity

object DeeplinkToIntentUtil {
    
    /**
     * Screen index handed to MainActivity for the settings host.
     */
    private const val SCREEN_SETTINGS_INDEX = 3
    private const val DEEPLINK_HOST_SECTION = "section"
    private const val DEEPLINK_HOST_ARTICLE = "article"
    private const val DEEPLINK_HOST_SETTINGS = "settings"
    private const val DEEPLINK_HOST_LATEST_NEWS = "latestNewsSettings"
    private const val DEEPLINK_PARAMETER_KEY = "key"
    private const val DEEPLINK_SECTION_KEY = "id"
    private const val DEEPLINK_URLTAB_KEY = "tabIndex"
    
    private const val EXTRA_ID = "section_id"
    private const val EXTRA_TITLE = "section_title"
    private const val EXTRA_TAB_INDEX = "tab_index"

    private const val ID = "id"
    private const val NAVIGATION_SOURCE_PUSH = "push"

    fun getIntentForDeeplink(context: Context, deepLink: String): Intent? {
        val deeplinkUri = Uri.parse(deepLink)
        var intent: Intent? = null
        
        // A string without an authority, such as a bare word, parses with a null host and takes
        // the else branch.
        if (deeplinkUri.host != null) {
            val path = deeplinkUri.host

            if (path != null) {
                when (path) {
                    DEEPLINK_HOST_LATEST_NEWS -> intent = getLatestNewsSettingsIntent(context)
                    DEEPLINK_HOST_SETTINGS -> intent = getSettingsIntent(deeplinkUri, context)
                    DEEPLINK_HOST_ARTICLE -> intent = getDeepLink(deeplinkUri, context)
                    DEEPLINK_HOST_SECTION -> {
                        // Only the presence of key is checked; its value is never read.
                        if (deeplinkUri.getQueryParameter(DEEPLINK_PARAMETER_KEY) != null) {
                            intent = getSectionIntent(context, deeplinkUri)
                        } else {
                            intent = getMainActivityIntent(context, deeplinkUri)
                        }
                    }
                }
            }

            // Unknown hosts fall back to the main screen
            if (intent == null) {
                intent = Intent(context, MainActivity::class.java)
            }
        } else {
            intent = MainActivity.newIntent(context, null, null)
        }

        return intent
    }

    private fun getLatestNewsSettingsIntent(context: Context) = SectionSettingsActivity.newIntent(context)

    private fun getDeepLink(deeplink: Uri, context: Context): Intent {
        // A link without an id query parameter passes an empty string as the article id.
        val articleId = deeplink.getQueryParameter(ID) ?: ""

        return ArticleActivity.newExternalIntent(context, articleId, arrayOf(), "power_link", null, NAVIGATION_SOURCE_PUSH)
    }

    private fun getSectionIntent(context: Context, deeplink: Uri): Intent {
        // Both branches read the same id parameter, so sectionId is its value, or null when the
        // link has none.
        val sectionId = if (deeplink.getQueryParameter(DEEPLINK_SECTION_KEY) != null) deeplink.getQueryParameter(DEEPLINK_SECTION_KEY) else deeplink.getQueryParameter(DEEPLINK_SECTION_KEY)
        // A tabIndex that is not an integer gives 0. An absent one gives 0.
        val tabIndex = deeplink.getQueryParameter(DEEPLINK_URLTAB_KEY)?.toIntOrNull() ?: 0

        return Intent(context, SectionActivity::class.java).apply {
            putExtra(EXTRA_ID, sectionId)
            // The title extra is always an empty string, since the link carries no title.
            putExtra(EXTRA_TITLE, "")
            putExtra(EXTRA_TAB_INDEX, tabIndex)
        }
    }

    /**
     * Opens MainActivity at the settings index with no id or tab; the link's query parameters are
     * not read.
     */
    private fun getSettingsIntent(deeplink: Uri, context: Context) = MainActivity.newIntent(context, null, null, SCREEN_SETTINGS_INDEX)

    /**
     * Both values are passed as unparsed strings, and getQueryParameter gives null for any that is
     * absent.
     */
    private fun getMainActivityIntent(context: Context, deeplink: Uri) = MainActivity.newIntent(context, deeplink.getQueryParameter(ID), deeplink.getQueryParameter(DEEPLINK_URLTAB_KEY))
}
