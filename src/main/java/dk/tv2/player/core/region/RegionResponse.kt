package dk.tv2.player.core.region

/**
 * The user's region as the user preferences service answers it.
 */
data class RegionResponse(val value: String? = null)
