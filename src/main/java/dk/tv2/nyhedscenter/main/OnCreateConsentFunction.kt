/*
 * Forwards each consent-given flag to the main view model's consent-change handler.
 */
package dk.tv2.nyhedscenter.main

@Suppress("NOTHING_TO_INLINE", "FunctionName", "LocalObjectClass")
internal class OnCreateConsentFunction(private val receiver: MainViewModel) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean): Unit {
        this.receiver.onIsConsentGivenChanged(p1)
    }
}
