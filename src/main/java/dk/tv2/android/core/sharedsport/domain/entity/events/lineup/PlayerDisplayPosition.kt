package dk.tv2.android.core.sharedsport.domain.entity.events.lineup

/**
 * Display position of a single player in a lineup, given as a row and column
 * together with the player's horizontal and vertical posture.
 */
data class PlayerDisplayPosition(
    val playerId: String,
    val name: String,
    val shirtNumber: Int?,
    val teamColorHex: String,
    val displayRow: Int,
    val displayCol: Int,
    val offsetX: XPosture,
    val offsetY: YPosture,
    val history: PlayerEventHistory? = null
)
