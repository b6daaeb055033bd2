/*
 * Posts a background-podcast analytics event when the app moves to the background while audio is
 * playing.
 */
package dk.tv2.nyhedscenter.main

import dk.tv2.android.core.analytics.Analytics
import dk.tv2.android.core.analytics.generator.Analytic

class BackgroundAudioCollector(
    private val activity: MainActivity,
) {

    fun onBackgroundChanged(inBackground: Boolean) {
        if (inBackground && activity.podcastBridgeViewModel.state.value.isAudioPlaying) {
            // Nothing is posted when no shared Analytics instance exists.
            Analytics.shared?.post(Analytic.backgroundPodcast)
        }
    }
}
