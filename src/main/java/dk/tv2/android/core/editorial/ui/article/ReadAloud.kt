/*
 * Holds read-aloud UI state, with every field defaulting to off or empty.
 */
package dk.tv2.android.core.editorial.ui.article

data class ReadAloud(
    val isAvailable: Boolean = false,
    val isLoading: Boolean = false,
    val text: String = "",
    val isPlaying: Boolean = false
)
