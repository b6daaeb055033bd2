/*
 * Passes ad events on to a list of registered listeners while itself acting as an AdListener. Only
 * break start, break finish and ad start are forwarded; the other callbacks keep the interface's
 * empty defaults.
 */
package dk.tv2.player.core.stream.ad

import dk.tv2.player.core.utils.extension.register

class AdListenersHolder : AdListener {
    private val listeners: MutableList<AdListener> = mutableListOf()

    fun addListener(listener: AdListener) {
        listeners.register(listener)
    }

    fun removeListener(listener: AdListener) {
        listeners.remove(listener)
    }

    override fun onAdBreakStarted() {
        listeners.forEach { it.onAdBreakStarted() }
    }

    override fun onAdBreakFinished() {
        listeners.forEach { it.onAdBreakFinished() }
    }

    override fun onAdStarted(adInfo: AdInfo) {
        listeners.forEach { it.onAdStarted(adInfo) }
    }
}
