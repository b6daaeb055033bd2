/*
 * Function object that passes a deep-link string to the main activity's deep-link handler.
 */
package dk.tv2.nyhedscenter.main

@Suppress("NOTHING_TO_INLINE", "FunctionName", "LocalObjectClass")
internal class HandleDeepLinkFunction(private val receiver: MainActivity) : Function1<String, Unit> {
    override fun invoke(p1: String): Unit {
        this.receiver.handleDeepLink(p1)
    }
}
