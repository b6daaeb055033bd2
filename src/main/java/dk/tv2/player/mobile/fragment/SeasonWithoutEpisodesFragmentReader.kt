/*
 * Adapts SeasonWithoutEpisodesFragment.invoke into a singleton function object, so that parsing
 * can be handed around wherever a ResponseReader lambda fits.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseReader

// Reads the seasonWithoutEpisodesFragment of a SeriesFragment.Node.
internal object SeasonWithoutEpisodesFragmentReader : Function1<ResponseReader, SeasonWithoutEpisodesFragment> {
  override fun invoke(reader: ResponseReader): SeasonWithoutEpisodesFragment =
      SeasonWithoutEpisodesFragment.invoke(reader)
}
