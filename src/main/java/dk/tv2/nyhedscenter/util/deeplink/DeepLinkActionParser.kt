/*
 * Turns an incoming deep link Uri into a DeepLinkAction by matching its host against the Deeplink
 * hosts and copying the query parameters that action needs. A missing id or pinnedViewId becomes
 * an empty string, so callers can read them without null checks. A missing tabIndex falls back to
 * "0", and a missing section title stays null.
 */
package dk.tv2.nyhedscenter.util.deeplink

import android.net.Uri

fun parseDeepLinkActionFromUri(uri: Uri): DeepLinkAction {
    // Kotlin takes the first branch whose host equals uri.host. A host that matches no branch
    // yields DeepLinkAction(), whose action is NONE.
    return when (uri.host) {
        Deeplink.Article.host -> {
            DeepLinkAction(
                action = DeepLinkActionType.OPEN_ARTICLE,
                id = uri.getQueryParameter("id") ?: "",
                pinnedViewId = uri.getQueryParameter("pinnedViewId") ?: "",
            )
        }
        // Both hosts lead to the same login action, and no query parameters are read.
        Deeplink.Auth0.host,
        Deeplink.Login.host,
        -> {
            DeepLinkAction(action = DeepLinkActionType.OPEN_LOGIN)
        }
        Deeplink.Bookmarks.host -> {
            DeepLinkAction(action = DeepLinkActionType.OPEN_BOOKMARKS)
        }
        Deeplink.FrontPage.host -> {
            DeepLinkAction(action = DeepLinkActionType.OPEN_FRONT_PAGE)
        }
        Deeplink.LatestNewsSettings.host -> {
            DeepLinkAction(action = DeepLinkActionType.OPEN_LATEST_NEWS_SETTINGS)
        }
        // This is the only branch that stores the full Uri string, query included, in deepLink. A
        // missing title here becomes an empty string rather than null.
        Deeplink.NewsList.host -> {
            DeepLinkAction(
                action = DeepLinkActionType.OPEN_NEWS_LIST,
                deepLink = uri.toString(),
                title = uri.getQueryParameter("title") ?: ""
            )
        }
        Deeplink.NotificationSettings.host -> {
            DeepLinkAction(action = DeepLinkActionType.OPEN_NOTIFICATION_SETTINGS)
        }
        Deeplink.Podcasts.host -> {
            DeepLinkAction(action = DeepLinkActionType.OPEN_PODCASTS)
        }
        Deeplink.Podcast.host -> {
            DeepLinkAction(
                action = DeepLinkActionType.OPEN_PODCAST,
                id = uri.getQueryParameter("id") ?: ""
            )
        }
        Deeplink.Reel.host -> {
            DeepLinkAction(
                action = DeepLinkActionType.OPEN_REEL,
                id = uri.getQueryParameter("id") ?: ""
            )
        }
        Deeplink.RegionSettings.host -> {
            DeepLinkAction(action = DeepLinkActionType.OPEN_REGION_SETTINGS)
        }
        Deeplink.Register.host -> {
            DeepLinkAction(action = DeepLinkActionType.OPEN_REGISTER)
        }
        // The section id is read from section_id, not id. For example, ?section_id=5&tabIndex=2
        // gives id "5" and tabIndex "2", kept as a string. Without tabIndex the value is "0".
        Deeplink.Section.host -> {
            DeepLinkAction(
                action = DeepLinkActionType.OPEN_SECTION,
                id = uri.getQueryParameter("section_id") ?: "",
                tabIndex = uri.getQueryParameter("tabIndex") ?: "0",
                title = uri.getQueryParameter("title")
            )
        }
        Deeplink.Settings.host -> {
            DeepLinkAction(action = DeepLinkActionType.OPEN_MY_PAGE)
        }
        Deeplink.Theme.host -> {
            DeepLinkAction(action = DeepLinkActionType.OPEN_THEME)
        }
        else -> DeepLinkAction()
    }
}
