/*
 * Names two kinds of podcast episode, Latest and Podcast.
 */
package dk.tv2.android.core.editorial.ui.podcastlist.composables

enum class PodcastEpisodeType {
    Latest,
    Podcast
}
