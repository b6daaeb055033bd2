/*
 * Collects playback query parameters; every field has a default, so callers set only what they
 * need.
 */
package dk.tv2.player.core.apollo.data.playback

data class PlaybackQueryOptions(
        val guid: String = "",
        val id: Int = 0,
        val type: EntityType = EntityType.EPISODE,
        val formats: List<String> = emptyList(),
        val download: Boolean = false,
        val security: List<String> = listOf()
)
