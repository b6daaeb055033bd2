package dk.tv2.android.core.player.entity

/**
 * A playback lookup: the video's data, or the error to show instead.
 */
sealed class BrightcoveResult<out T> {
    data class Success<out T>(val data: T) : BrightcoveResult<T>()

    data class Error(val error: BrightcoveError) : BrightcoveResult<Nothing>()
}
