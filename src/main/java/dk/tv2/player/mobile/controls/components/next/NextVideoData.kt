/*
 * Holds the next-video overlay's text, image, progress values and button callbacks.
 */
package dk.tv2.player.mobile.controls.components.next

data class NextVideoData(
    val title: String,
    val imageUrl: String,
    val progress: Long,
    val max: Long,
    val playAction: () -> Unit,
    val cancelAction: () -> Unit
)
