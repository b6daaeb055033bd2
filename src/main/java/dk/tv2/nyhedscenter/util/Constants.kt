/*
 * Gathers shared constants: a permission request code, bundle and fragment-state keys, statistics
 * field names and values, and deep-link query pieces.
 */
package dk.tv2.nyhedscenter.util

internal object Constants {
    const val TV2_LOCATION_PERMISSION = 1

    // Bundle keys
    const val SECTION_NAV_KEY = "section_nav_key"
    const val SECTION_TITLE_STRING = "section_title_key"
    const val URLTAB_NAV_KEY = "urltab_nav_key"

    // Fragment state keys
    const val STATE_SELECTED_SECTION_ID = "selected_section_id"

    // Statistics
    const val STATISTICS_INTERNAL = "internal"
    const val STATISTICS_EXTERNAL = "external"
    const val STATISTICS_CATEGORY = "category"
    const val STATISTICS_TITLE = "title"
    const val STATISTICS_IDENTIFIER = "identifier"
    const val STATISTICS_ARTICLE_POSITION = "article_position"
    const val STATISTICS_FLAG = "flag"
    const val STATISTICS_LIVE = "live"
    const val STATISTICS_BREAKING = "breaking"
    const val STATISTICS_PARENT_DECK = "parent_deck"
    const val STATISTICS_NAVIGATION_SOURCE = "navigation_source"
    /**
     * Unlike the lowercase keys above, these four are Danish words with capitals and spaces, so
     * editing them changes the recorded text.
     */
    const val STATISTICS_ARTICLE = "Artikel"
    const val STATISTICS_FRONTPAGE = "Forside"
    const val STATISTICS_SECTION_FRONTPAGE = "Sektionsforside"
    const val STATISTICS_SEEALSO = "Se også"

    // Deep link related
    const val DEEP_LINK_URL_SECTIONS = "?returnurl=dk.tv2.nyhedscenter://section"
    const val DEEP_LINK_LOGIN_KEY = "?key="
    const val DEEP_LINK_LOGGEDIN_PARAMETER = "loggedinOnWeb"
}
