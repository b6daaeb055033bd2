package dk.tv2.android.core.sharedsport.domain.entity.events.lineup

/**
 * Horizontal posture of a player in a lineup.
 */
enum class XPosture {
    /**
     * Declaration order fixes ordinal values and compareTo; reordering entries changes both.
     */
    LEFT,
    CENTER,
    RIGHT,
}
