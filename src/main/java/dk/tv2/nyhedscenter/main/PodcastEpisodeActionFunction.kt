/*
 * Forwards each podcast episode action to the podcast bridge view model's handler, so the action
 * can be passed wherever a plain function from action to Unit is expected.
 */
package dk.tv2.nyhedscenter.main

import dk.tv2.android.core.editorial.ui.podcastlist.episode.CorePodcastEpisodeAction
import dk.tv2.android.core.ui.podcastlist.common.CorePodcastBridgeViewModel

@Suppress("NOTHING_TO_INLINE", "FunctionName", "LocalObjectClass")
internal class PodcastEpisodeActionFunction(private val receiver: CorePodcastBridgeViewModel) : Function1<CorePodcastEpisodeAction, Unit> {
    override fun invoke(p1: CorePodcastEpisodeAction): Unit {
        this.receiver.onPodcastEpisodeAction(p1)
    }
}
