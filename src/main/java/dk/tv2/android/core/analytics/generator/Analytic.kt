/*
 * Lists each screen and user action the apps can post to Analytics, whose debug log names each one
 * by its friendlyName. The type decides how it is handled. Analytics sends a Gemius page event
 * only for SCREEN entries, and only for those does it use a posted value as pageName.
 */
package dk.tv2.android.core.analytics.generator

/**
 * Everything the apps report: screens shown and user actions. friendlyName is the name reported.
 */
enum class Analytic(val type: AnalyticType, val friendlyName: String) {
    articleScreen(AnalyticType.SCREEN, "article"),
    frontpageScreen(AnalyticType.SCREEN, "frontpage"),
    sectionScreen(AnalyticType.SCREEN, "section"),
    newsSectionListScreen(AnalyticType.SCREEN, "section list"),
    myPageScreen(AnalyticType.SCREEN, "my page"),
    podcastsScreen(AnalyticType.SCREEN, "podcasts"),
    podcastScreen(AnalyticType.SCREEN, "podcast"),
    reelsScreen(AnalyticType.SCREEN, "reels"),
    regionSelectionSettingsScreen(AnalyticType.SCREEN, "region selection settings"),
    /**
     * loginPageLoginWall is a SCREEN although its name sits with the login events, so posting it
     * sends a Gemius page event.
     */
    loginPageLoginWall(AnalyticType.SCREEN, "login wall"),
    /**
     * EVENT entries never send a Gemius page event. They reach Chartbeat only when their
     * AnalyticsData carries chartbeatData.
     */
    backgroundPodcast(AnalyticType.EVENT, "background podcast"),
    bannergroupSelected(AnalyticType.EVENT, "bannergroup selected"),
    bookmarksLoginButton(AnalyticType.EVENT, "bookmarks login button"),
    bookmarksSearchBar(AnalyticType.EVENT, "bookmarks search bar"),
    exitLinkEvent(AnalyticType.EVENT, "exit link"),
    expandPodcastPlayer(AnalyticType.EVENT, "expand podcast player"),
    liveblogNewPosts(AnalyticType.EVENT, "liveblog new posts"),
    liveblogOlderPosts(AnalyticType.EVENT, "liveblog older posts"),
    loginCTA(AnalyticType.EVENT, "login cta"),
    signUpCTA(AnalyticType.EVENT, "sign up cta"),
    loginPageLoginSuccess(AnalyticType.EVENT, "login success"),
    loginPageLoginFailed(AnalyticType.EVENT, "login failed"),
    markArticleAsRead(AnalyticType.EVENT, "mark article as read"),
    markArticleAsUnread(AnalyticType.EVENT, "mark article as unread"),
    removeArticleFromBookmarksWithSwipe(AnalyticType.EVENT, "remove bookmark with swipe"),
    startPlayingPodcast(AnalyticType.EVENT, "start playing podcast"),
    pausePlayingPodcast(AnalyticType.EVENT, "pause playing podcast"),
    resumePlayingPodcast(AnalyticType.EVENT, "resume playing podcast"),
    reelActionButton(AnalyticType.EVENT, "reel action button"),
    reelReadMore(AnalyticType.EVENT, "reel read more"),
    shareArticleEvent(AnalyticType.EVENT, "share article"),
    tappedPromo(AnalyticType.EVENT, "tapped promo"),
    webAdobeEvent(AnalyticType.EVENT, "web event"),
    widgetOpenEvent(AnalyticType.EVENT, "widget open"),
}

/**
 * Analytics.track checks only for SCREEN, so any added kind would be handled like EVENT.
 */
enum class AnalyticType {
    SCREEN,
    EVENT,
}
