package dk.tv2.android.core.player.entity

/**
 * How one video player behaves: whether it starts by itself, offers a sound button, plays a live
 * stream (no progress bar), fills the screen with a close button, and allows screenshots of the
 * video. articleUrl is the page the player sits in.
 */
data class PlayerConfiguration(
    val autoPlay: Boolean = false,
    val showSoundControl: Boolean = true,
    val isLive: Boolean = false,
    val isFullscreen: Boolean = false,
    val snapShotEnabled: Boolean = false,
    val articleUrl: String = "",
)
