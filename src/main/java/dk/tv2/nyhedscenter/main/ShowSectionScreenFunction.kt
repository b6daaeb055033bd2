/*
 * Function object that hands a deep-link action to the main activity's section-screen display
 * method.
 */
package dk.tv2.nyhedscenter.main

import dk.tv2.nyhedscenter.util.deeplink.DeepLinkAction

@Suppress("NOTHING_TO_INLINE", "FunctionName", "LocalObjectClass")
internal class ShowSectionScreenFunction(private val receiver: MainActivity) : Function1<DeepLinkAction, Unit> {
    override fun invoke(p1: DeepLinkAction): Unit {
        this.receiver.showSectionScreen(p1)
    }
}
