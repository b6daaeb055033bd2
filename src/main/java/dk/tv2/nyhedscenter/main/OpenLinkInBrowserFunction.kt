/*
 * Function object that opens each given link string in a browser via the activity's
 * safeOpenLinkInBrowser extension.
 */
package dk.tv2.nyhedscenter.main

import dk.tv2.android.core.common.web.safeOpenLinkInBrowser

@Suppress("NOTHING_TO_INLINE", "FunctionName", "LocalObjectClass")
internal class OpenLinkInBrowserFunction(private val receiver: MainActivity) : Function1<String, Unit> {
    override fun invoke(p1: String): Unit {
        this.receiver.safeOpenLinkInBrowser(p1)
    }
}
