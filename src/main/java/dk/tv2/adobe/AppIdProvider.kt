package dk.tv2.adobe

import dk.tv2.Statistics

/**
 * Provides the id of the running app for stats tracking.
 * Detection is based on the application label.
 */
object AppIdProvider {

    private const val APP_SITE_VALUE_UNKNOWN = "tv2unknownapp"
    private const val APP_SITE_VALUE_SPORT = "tv2sportsapp"
    private const val APP_SITE_VALUE_NEWS = "tv2nyhedsapp"
    private const val APP_SITE_VALUE_PLAY = "tv2play"
    private const val APP_SITE_VALUE_VEATHER = "tv2vejrapp"
    private const val APP_SITE_VALUE_TVTID = "tv2tvtidapp"

    /**
     * Matching on the label is exact and case-sensitive. Any other label, including a renamed or
     * translated one, reports the unknown app id.
     */
    fun getAppId(): String = when (Statistics.applicationLabel) {
        "Nyheder" -> APP_SITE_VALUE_NEWS
        "Sport" -> APP_SITE_VALUE_SPORT
        "TV 2 Play" -> APP_SITE_VALUE_PLAY
        "Vejr" -> APP_SITE_VALUE_VEATHER
        "tvtid" -> APP_SITE_VALUE_TVTID
        else -> APP_SITE_VALUE_UNKNOWN
    }
}
