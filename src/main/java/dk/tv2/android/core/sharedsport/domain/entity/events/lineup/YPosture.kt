package dk.tv2.android.core.sharedsport.domain.entity.events.lineup

/**
 * Vertical posture of a player in a lineup.
 */
enum class YPosture {
    /**
     * Entries run defensive to offensive; order sets ordinal and comparison.
     */
    DEFENSIVE,
    MIDDLE,
    OFFENSIVE,
}
