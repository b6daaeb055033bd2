/*
 * Adapts PlaybackFocusManager's main focus to Focus. A regain after a temporary holder drops
 * reuses onGained.
 */
package dk.tv2.player.core.playbackfocus.app

class MainFocus(
    private val appFocus: PlaybackFocusManager = PlaybackFocusManager,
) : Focus, PlaybackFocusManager.FocusListener {

    private var onGained: () -> Unit = {}
    private var onLost: () -> Unit = {}

    override fun request(onGained: () -> Unit, onLost: () -> Unit) {
        // The callbacks are stored before the request because the manager calls onFocusGained
        // synchronously inside it.
        this.onGained = onGained
        this.onLost = onLost
        appFocus.requestMainFocus(this)
    }

    override fun drop() {
        appFocus.dropFocus(this)
    }

    override fun onFocusGained() {
        onGained()
    }

    override fun onFocusLost() {
        onLost()
    }

    override fun onFocusRegained() {
        onGained()
    }
}
