/*
 * Adapts PlaybackFocusManager's temporary focus to Focus. It always steals focus, and dropping it
 * hands focus back to any main holder. There is no regain handler, so the manager's empty default
 * applies.
 */
package dk.tv2.player.core.playbackfocus.app

class TempFocus(
    private val appFocus: PlaybackFocusManager = PlaybackFocusManager,
) : Focus, PlaybackFocusManager.FocusListener {

    private var onGained: () -> Unit = {}
    private var onLost: () -> Unit = {}

    override fun request(onGained: () -> Unit, onLost: () -> Unit) {
        this.onGained = onGained
        this.onLost = onLost
        appFocus.requestTempFocus(this)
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
}
