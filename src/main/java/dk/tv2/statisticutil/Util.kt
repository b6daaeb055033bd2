/*
 * Builds EventDataHolder instances from nullable item fields and maps a navigation source plus an
 * item category to the page-type and position labels used in tracking. getNavigationSource and
 * getPosition both branch first on the navigation source and, only for the section source, on the
 * item category. isArticlePositionClicked flags the power-link and related sources.
 */
package dk.tv2.statisticutil

import dk.tv2.statisticutil.StatisticsHelper.EventDataHolder
import kotlin.jvm.JvmStatic

object Util {
    private const val ARTICLE: String = "Artikel"
    private const val FRONTPAGE: String = "Forside"
    private const val EMPTY: String = ""
    private const val RELATED: String = "relaterede"
    private const val POWER_LINK: String = "power_link"
    private const val SEE_ALSO: String = "Se også"
    private const val WEATHER_NEWS: String = "vejrnyheder"
    private const val LATEST_NEWS: String = "Seneste nyt"
    private const val MOST_SEEN: String = "Mest sete"
    private const val SECTION_FRONTPAGE: String = "Sektionforside"
    private const val WEATHER_FRONTPAGE_NEWS: String = "Vejr forside nyheder"
    private const val WEATHER_FRONTPAGE: String = "Vejr forside"
    private const val SECTION: String = "section"
    private const val TOP_STORIES: String = "Tophistorier"

    /**
     * Each null argument becomes an empty string or false. The url and sport fields are never set
     * here and keep their empty defaults.
     */
    @JvmStatic
    fun createDataholder(itemIdentifier: String?,
                         itemTitle: String?,
                         itemIsBraking: Boolean?,
                         itemIsLive: Boolean?,
                         itemHasVideo: Boolean?,
                         itemVideoGuid: String?,
                         from: String?,
                         position: String?,
                         seeAlsoArticle: Boolean?): EventDataHolder =
            EventDataHolder(typeOfPage = from ?: EMPTY,
                    position = position ?: EMPTY,
                    articleUUID = itemIdentifier ?: EMPTY,
                    screenName = itemTitle ?: EMPTY,
                    isArticlePositionClicked = seeAlsoArticle ?: false,
                    breakingArticle = itemIsBraking ?: false,
                    liveArticle = itemIsLive ?: false,
                    videoArticle = itemHasVideo ?: false,
                    videoId = itemVideoGuid ?: EMPTY)

    /**
     * Sets only the screen name; every other field keeps its default.
     */
    @JvmStatic
    fun createDataholder(screenName: String) = EventDataHolder(screenName = screenName)

    @JvmStatic
    fun getNavigationSource(itemCategory: String?, navigationSource: String?): String =
            when (navigationSource) {
                // A null source yields an empty string, while an unrecognised non-null source
                // falls to the section-front-page label.
                null -> EMPTY
                POWER_LINK -> POWER_LINK
                WEATHER_FRONTPAGE_NEWS, WEATHER_FRONTPAGE -> FRONTPAGE
                SECTION -> {
                    when (itemCategory) {
                        // Front-page-like categories, including an empty one, collapse to
                        // FRONTPAGE. Any other category is returned as is, and a null category
                        // gives SECTION_FRONTPAGE.
                        EMPTY, FRONTPAGE, TOP_STORIES,
                        LATEST_NEWS, MOST_SEEN -> FRONTPAGE
                        else -> itemCategory ?: SECTION_FRONTPAGE
                    }
                }
                RELATED -> ARTICLE
                else -> SECTION_FRONTPAGE
            }

    @JvmStatic
    fun getPosition(itemCategory: String?, itemLabel: String, navigationSource: String): String =
            when (navigationSource) {
                WEATHER_FRONTPAGE -> itemLabel
                WEATHER_FRONTPAGE_NEWS -> WEATHER_NEWS
                SECTION -> {
                    // For example, source SECTION with category MOST_SEEN gives MOST_SEEN, while
                    // an unlisted category returns itemLabel.
                    when (itemCategory) {
                        LATEST_NEWS -> LATEST_NEWS
                        MOST_SEEN -> MOST_SEEN
                        FRONTPAGE, TOP_STORIES -> TOP_STORIES
                        else -> itemLabel
                    }
                }
                POWER_LINK -> SEE_ALSO
                RELATED -> RELATED
                else -> itemCategory ?: itemLabel
            }

    /**
     * True exactly for the two sources whose getPosition result is SEE_ALSO or RELATED.
     */
    @JvmStatic
    fun isArticlePositionClicked(navigationSource: String) = navigationSource == POWER_LINK
            || navigationSource == RELATED
}
