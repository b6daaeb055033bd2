package dk.tv2.android.core.ui.podcastlist.podcast

import java.io.Serializable

/**
 * The podcast to show: its id, title, tag line and cover. Serializable so it can be stored in the
 * fragment's argument Bundle.
 */
data class CorePodcastArgs(
    val podcastRefId: String,
    val title: String,
    val podcastTagLine: String,
    val podcastImage: String,
) : Serializable {
    companion object {
        /** The key of these arguments in the fragment's argument Bundle. */
        internal const val KEY_ARGS = "key.args"
    }
}
