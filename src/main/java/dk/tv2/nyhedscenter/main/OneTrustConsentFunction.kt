/*
 * Same forwarding as the on-create consent function: passes the consent flag to the main view
 * model.
 */
package dk.tv2.nyhedscenter.main

@Suppress("NOTHING_TO_INLINE", "FunctionName", "LocalObjectClass")
internal class OneTrustConsentFunction(private val receiver: MainViewModel) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean): Unit {
        this.receiver.onIsConsentGivenChanged(p1)
    }
}
