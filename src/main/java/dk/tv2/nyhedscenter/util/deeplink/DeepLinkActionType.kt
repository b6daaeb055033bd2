package dk.tv2.nyhedscenter.util.deeplink

// Needs to match DeepLinkAction
// Update DeepLinkAction and/or function parseDeepLinkActionFromUri if new deeplinks are added
enum class DeepLinkActionType {
    /**
     * NONE is the fallback for hosts the parser does not recognise.
     */
    NONE,
    OPEN_ARTICLE,
    OPEN_BOOKMARKS,
    OPEN_FRONT_PAGE,
    OPEN_LATEST_NEWS_SETTINGS,
    OPEN_LOGIN,
    OPEN_MY_PAGE,
    OPEN_NEWS_LIST,
    OPEN_NOTIFICATION_SETTINGS,
    OPEN_PODCASTS,
    OPEN_PODCAST,
    OPEN_REEL,
    OPEN_REGION_SETTINGS,
    OPEN_REGISTER,
    OPEN_SECTION,
    OPEN_THEME,
}
