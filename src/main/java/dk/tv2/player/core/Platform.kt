/*
 * Lists the client platforms, each paired with a fixed string id.
 */
package dk.tv2.player.core

enum class Platform(val id: String) {
    Sport("sport_android"),
    News("news_android"),
    Weather("weather_android"),
    Guide("guide_android"),
    Play("play_android"),
    PlayTV("play_androidtv")
}
