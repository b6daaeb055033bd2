/*
 * Function object over Node's factory, which NodeListItemReader passes to readObject for each list
 * entry.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object NodeReader : (ResponseReader) -> PlaybackFragment.Node {
  override fun invoke(reader: ResponseReader): PlaybackFragment.Node =
      PlaybackFragment.Node.invoke(reader)
}
