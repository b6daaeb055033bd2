/*
 * Entity kinds; parceling stores and restores each by its constant name.
 */
package dk.tv2.player.core.apollo.data

enum class EntityType(name: String) {
    MOVIE("movie"),
    EPISODE("episode"),
    SERIES("series"),
    SPORTINGEVENT("sportingEvent"),
    STATION("station")
}
