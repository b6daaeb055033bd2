/*
 * Ways playback can be started, each carrying a lowercase name string.
 */
package dk.tv2.player.core

enum class PlayerInitiationType(val typeName: String) {
    MANUAL("manual"),
    AUTO_START("autostart"),
    AUTO_NEXT("autonext"),
    CONTINUE("continue"),
    START_OVER("start over"),
    MANUAL_NEXT("manual next"),
}
