package dk.tv2.player.core.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import dk.tv2.player.core.controls.Controller
import dk.tv2.player.core.state.PlaybackStateHolder

/**
 * Follows the host's lifecycle: playback that runs when the host stops is paused and resumed when it
 * starts again; the session is closed when the host is destroyed.
 */
class LifecycleHandler(
    private val userEvents: Controller,
    private val state: PlaybackStateHolder,
) : DefaultLifecycleObserver {

    private var resumeOnStart = false

    fun bind(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        if (resumeOnStart) {
            resumeOnStart = false
            userEvents.onResumeRequested()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        resumeOnStart = state.isPlaying
        if (resumeOnStart) {
            userEvents.onPauseRequested()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        userEvents.close()
    }
}
