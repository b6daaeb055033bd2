package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Each list element is read as a nested object through NodeReader.
 */
internal object NodeListItemReader : (ResponseReader.ListItemReader) -> PlaybackFragment.Node {
  override fun invoke(reader: ResponseReader.ListItemReader): PlaybackFragment.Node =
      reader.readObject<PlaybackFragment.Node>(NodeReader)
}
