/*
 * Maps raw type strings to entity kinds. Any string without an exact, case-sensitive match becomes
 * UNKNOWN__ rather than throwing.
 */
package dk.tv2.player.mobile.type

enum class EntityType(val rawValue: kotlin.String) {
    MOVIE("movie"),
    EPISODE("episode"),
    SERIES("series"),
    SPORTINGEVENT("sportingEvent"),
    STATION("station"),

    /**
     * An enum constant representing unknown values.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: kotlin.String): EntityType {
            return values().firstOrNull { it.rawValue == rawValue }
                ?: UNKNOWN__
        }
    }

}
