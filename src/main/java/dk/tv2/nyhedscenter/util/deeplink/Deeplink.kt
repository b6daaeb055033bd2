/*
 * Names each deeplink destination as a singleton that passes its host string to the sealed base,
 * and some singletons also hold the parameter key names for that destination.
 */
package dk.tv2.nyhedscenter.util.deeplink

/**
 * Because the class is sealed, a `when` over Deeplink can cover every object without an else
 * branch.
 */
sealed class Deeplink(val host: String) {
    data object Article : Deeplink("article") {
        const val KEY_ID = "id"
        const val KEY_PINNED_VIEW_ID = "pinnedViewId"
    }

    data object Auth0 : Deeplink("auth0")
    data object Bookmarks : Deeplink("bookmarks")
    data object FrontPage : Deeplink("frontpage")
    data object LatestNewsSettings : Deeplink("latestNewsSettings")
    data object Login : Deeplink("login")
    data object NewsList : Deeplink("newsList") {
        const val KEY_TITLE = "title"
    }

    data object NotificationSettings : Deeplink("notificationSettings")
    data object Podcast : Deeplink("podcast") {
        const val KEY_ID = "id"
    }

    data object Podcasts : Deeplink("podcasts")
    data object Reel : Deeplink("reel") {
        const val KEY_ID = "id"
    }

    data object RegionSettings : Deeplink("regionSettings")
    /**
     * The host here is "signup", which differs from the object's name.
     */
    data object Register : Deeplink("signup")
    data object Section : Deeplink("section") {
        /**
         * Section uses "section_id" as its id key, while Article, Podcast, Reel and TvListings use
         * "id".
         */
        const val KEY_ID = "section_id"
        const val KEY_TITLE = "title"
        const val KEY_TAB_NAME = "tabname"
        const val KEY_TAB_INDEX = "tabIndex"
    }

    data object Settings : Deeplink("settings")
    data object Theme : Deeplink("theme")

    data object TvListings : Deeplink("tvlistings") {
        const val KEY_ID = "id"
        /**
         * Unlike the other constants, this holds a value rather than a key name.
         */
        const val DEFAULT_ID = "2"
    }
}
