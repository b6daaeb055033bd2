/*
 * No-argument function that asks the podcast bridge view model to stop the audio service each time
 * it is invoked.
 */
package dk.tv2.nyhedscenter.main

import dk.tv2.android.core.ui.podcastlist.common.CorePodcastBridgeViewModel

@Suppress("NOTHING_TO_INLINE", "FunctionName", "LocalObjectClass")
internal class StopAudioServiceFunction(private val receiver: CorePodcastBridgeViewModel) : Function0<Unit> {
    override fun invoke(): Unit {
        this.receiver.onStopAudioService()
    }
}
