/*
 * Function object over Subtitle's factory, which SubtitleListItemReader hands to readObject for
 * every list entry.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object SubtitleReader : (ResponseReader) -> PlaybackFragment.Subtitle {
  override fun invoke(reader: ResponseReader): PlaybackFragment.Subtitle =
      PlaybackFragment.Subtitle.invoke(reader)
}
