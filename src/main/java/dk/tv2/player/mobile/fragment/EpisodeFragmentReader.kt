/*
 * Adapts EpisodeFragment.invoke into a singleton function object that can be passed wherever a
 * ResponseReader lambda is expected.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseReader

// Reads the episodeFragment of a SeriesFragment.Node1.
internal object EpisodeFragmentReader : Function1<ResponseReader, EpisodeFragment> {
  override fun invoke(reader: ResponseReader): EpisodeFragment =
      EpisodeFragment.invoke(reader)
}
