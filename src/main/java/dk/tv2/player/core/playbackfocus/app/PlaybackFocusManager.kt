package dk.tv2.player.core.playbackfocus.app

/**
 * PlaybackFocusManager is a very simple focus manager with a main and temporary focus.
 *
 * - The main focus is "always" active "unless somebody else takes it".
 * This allows to regain focus after a temp focus has been released.
 *
 * - The temporary focus is "always" stolen.
 */
object PlaybackFocusManager {

    private var main: FocusListener? = null
    private var temp: FocusListener? = null
    private var active: FocusListener? = null

    /**
     * Request a temporary focus.
     *
     * Regardless of if somebody else is holding focus, this one will steal focus.
     */
    fun requestTempFocus(listener: FocusListener) {
        // The old holder is told first, even when it is the same listener, which then gets lost
        // and then gained.
        active?.onFocusLost()
        active = listener
        temp = listener
        active?.onFocusGained()
    }

    /**
     * Request a main focus.
     *
     * Regardless of if somebody else is holding focus, this one will steal focus.
     */
    fun requestMainFocus(listener: FocusListener) {
        active?.onFocusLost()
        active = listener
        main = listener
        // A main request clears any temp holder, so dropping it later cannot hand focus back.
        temp = null
        active?.onFocusGained()
    }

    /**
     * Let go of a focus.
     * This will only affect a focus-listener if it has the focus.
     */
    fun dropFocus(listener: FocusListener) {
        // Dropping a listener that isn't active does nothing, so a main listener held off by a
        // temp stays main and regains focus when the temp drops.
        if (listener == active) {
            temp = null
            active = null

            if (main == listener)
                main = null
            else {
                // With no main listener, nobody is active after this.
                main?.onFocusRegained()
                active = main
            }
        }
    }

    interface FocusListener {
        fun onFocusGained() {
        }

        fun onFocusLost() {
        }

        fun onFocusRegained() {
        }
    }
}
