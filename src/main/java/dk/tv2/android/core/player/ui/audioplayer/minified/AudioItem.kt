package dk.tv2.android.core.player.ui.audioplayer.minified

/**
 * One piece of audio to play: its stream URL, cover image, title and how far (0..1) it was
 * played before.
 */
data class AudioItem(
    val url: String,
    val image: String,
    val title: String,
    val description: String = "",
    val progressRatio: Float = 0f,
)
