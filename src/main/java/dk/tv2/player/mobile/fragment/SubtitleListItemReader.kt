/*
 * Reads one subtitle list entry by passing the entry's nested object reader to SubtitleReader,
 * which builds the PlaybackFragment.Subtitle.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object SubtitleListItemReader : (ResponseReader.ListItemReader) -> PlaybackFragment.Subtitle {
  override fun invoke(reader: ResponseReader.ListItemReader): PlaybackFragment.Subtitle =
      reader.readObject<PlaybackFragment.Subtitle>(SubtitleReader)
}
