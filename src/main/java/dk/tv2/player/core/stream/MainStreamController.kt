/*
 * Routes a stream to the first child controller that accepts it and forwards player controls to
 * that one active controller. Listeners are kept here, attached to whichever controller open picks
 * and detached on close, so callers register once however the active controller changes. With no
 * active controller, every control call does nothing.
 */
package dk.tv2.player.core.stream

import android.graphics.Bitmap
import dk.tv2.player.core.meta.Meta
import dk.tv2.player.core.utils.extension.register

class MainStreamController(
    private val controllers: List<StreamController>
) : StreamController {

    private var controller: StreamController? = null
    private val listeners: MutableList<StreamController.Listener> = mutableListOf()

    override fun open(stream: Stream, info: Meta?) {
        // Closing first detaches the previous controller and its listeners before another is
        // chosen.
        close()
        controller = controllers.firstOrNull { it.canHandle(stream) }
        // Listeners are attached before open so they can hear events the controller sends while
        // opening.
        listeners.forEach { l -> controller?.addStreamListener(l) }
        val c = controller
        if (c != null) {
            c.open(stream, info)
        } else {
            // No child can handle the stream, so the error goes straight to the listeners.
            listeners.forEach { it.onStreamError(IncompatibleStreamException(stream, this)) }
        }
    }

    override fun close() {
        controller?.close()
        // Listeners are detached only after close, so events sent while closing can still reach
        // them.
        listeners.forEach { l -> controller?.removeStreamListener(l) }
        controller = null
    }

    override fun canHandle(stream: Stream) = controllers.any { it.canHandle(stream) }

    override fun addStreamListener(listener: StreamController.Listener) {
        listeners.register(listener)
    }

    override fun removeStreamListener(listener: StreamController.Listener) {
        listeners -= listener
        // The listener is removed from every child, not only the active one.
        controllers.forEach {
            it.removeStreamListener(listener)
        }
    }

    override fun onPauseRequested() = controller?.onPauseRequested() ?: Unit

    override fun onResumeRequested() = controller?.onResumeRequested() ?: Unit

    override fun onStopRequested() = controller?.onStopRequested() ?: Unit

    override fun onVolumeChanged(currentVolume: Int) = controller?.onVolumeChanged(currentVolume) ?: Unit

    override fun onRestartRequested() = controller?.onRestartRequested() ?: Unit

    override fun onSeekStarted(positionMs: Long) = controller?.onSeekStarted(positionMs) ?: Unit

    override fun onSeekFinished(positionMs: Long) = controller?.onSeekFinished(positionMs) ?: Unit

    override fun onSeekTo(positionMs: Long) = controller?.onSeekTo(positionMs) ?: Unit

    override fun onSeekProgressChanged(positionMs: Long, onThumb: (Bitmap) -> Unit) = controller?.onSeekProgressChanged(positionMs, onThumb) ?: Unit

    override fun onSubtitlesEnabled() = controller?.onSubtitlesEnabled() ?: Unit

    override fun onSubtitlesDisabled() = controller?.onSubtitlesDisabled() ?: Unit
}
