/*
 * Keeps the IMA stream player callbacks in a list that the caller may supply; adding goes through
 * the register extension, and removing drops the matching entry.
 */
package dk.tv2.player.core.stream.dai

import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer

import dk.tv2.player.core.utils.extension.register

class CallbacksHolder(
    private val callbacks: MutableList<VideoStreamPlayer.VideoStreamPlayerCallback> = mutableListOf(),
) {
    fun addCallback(callback: VideoStreamPlayer.VideoStreamPlayerCallback) {
        callbacks.register(callback)
    }

    fun removeCallback(callback: VideoStreamPlayer.VideoStreamPlayerCallback) {
        callbacks.remove(callback)
    }
}
