/*
 * Maps the progress returned by the playback-progress query into the same `PlaybackProgress` type
 * that the fragment mappers produce, with null values becoming 0.
 */
package dk.tv2.player.core.apollo.mappers

import dk.tv2.player.core.apollo.data.playback.PlaybackProgress
import dk.tv2.player.mobile.Play_android_playbackProgressQuery

internal fun Play_android_playbackProgressQuery.Progress.toProgressViewData(): PlaybackProgress =
    PlaybackProgress(this.position ?: 0, this.duration ?: 0)
