/*
 * Maps the player Platform to the content site and platform strings that Adobe heartbeat context
 * data uses.
 */
package dk.tv2.player.adobe.heartbeat

import dk.tv2.player.core.Platform

const val SITE_PLAY = "tv2play"
const val SITE_PLAY_TV = "tv2play"
const val SITE_SPORT = "tv2sportsapp"
const val SITE_NEWS = "tv2nyhedsapp"
const val SITE_WEATHER = "tv2vejrapp"
const val SITE_GUIDE = "tv2tvtidapp"

/**
 * Play and PlayTV share one site; any platform not listed falls back to SITE_GUIDE.
 */
fun Platform.toContentSite(): String {
    return when(this) {
        Platform.PlayTV,
        Platform.Play -> SITE_PLAY
        Platform.Sport -> SITE_SPORT
        Platform.News -> SITE_NEWS
        Platform.Weather -> SITE_WEATHER
        else -> SITE_GUIDE
    }
}

const val PLATFORM = "android app"
const val PLATFORM_TV = "android tv"

fun Platform.toHeartbeatsPlatform(): String {
    // play is android tv, every other app uses PLATFORM
    return when (this) {
        Platform.PlayTV -> PLATFORM_TV
        else -> PLATFORM
    }
}

/**
 * This is true for the news, sport, weather and guide sites, and false for the play site or any
 * other string.
 */
fun String.isFree() =
    this == SITE_NEWS || this == SITE_SPORT || this == SITE_WEATHER || this == SITE_GUIDE
