package dk.tv2.android.core.analytics.util

/**
 * Where the user came from when a screen opened, reported with the screen. getSource gives the
 * reported name of a source.
 */
sealed class NavigationSource(val name: String) {
    data object Push : NavigationSource("push")
    data object Widget : NavigationSource("widget")
    data object Video : NavigationSource("video")
    data object Bookmark : NavigationSource("bookmark")
    data object Link : NavigationSource("link")
    data object Undefined : NavigationSource("undefined")

    /**
     * An article opened from the named source; an empty source for an ordinary teaser tap.
     */
    data class Article(val source: String) : NavigationSource(source)

    fun getSource(source: NavigationSource): String = source.name
}
