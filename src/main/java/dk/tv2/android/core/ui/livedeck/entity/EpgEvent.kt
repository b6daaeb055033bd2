/*
 * One channel programme entry with Long start and end times, images and flags; end and hasReminder
 * are mutable.
 */
package dk.tv2.android.core.ui.livedeck.entity

data class EpgEvent(
    val id: String,
    val channel: String,
    val channelIdent: String,
    val channelLogo: String,
    val title: String,
    val start: Long,
    var end: Long,
    val images: List<String>,
    val isLive: Boolean,
    val isPremiere: Boolean,
    val channelId: String,
    var hasReminder: Boolean = false
)
