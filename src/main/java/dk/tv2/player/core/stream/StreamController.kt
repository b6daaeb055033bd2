/*
 * Sets the contract for controllers that accept some streams, open and close them, take player
 * control events, and report video, ad and error events to their listeners.
 */
package dk.tv2.player.core.stream

import dk.tv2.player.core.controls.PlayerControls
import dk.tv2.player.core.meta.Meta

interface StreamController : PlayerControls.Listener {

    fun open(stream: Stream, info: Meta?)

    fun close()

    fun canHandle(stream: Stream): Boolean

    fun addStreamListener(listener: Listener)

    fun removeStreamListener(listener: Listener)

    interface Listener {

        fun onVideoStreamStarted(stream: Stream)

        fun onVideoStreamFinished()

        fun onAdStreamStarted(stream: Stream)

        fun onAdStreamFinished()

        fun onStreamError(error: Throwable)
    }
}
