/*
 * Function-object form of Meta's factory, producing the same result as MetaMapper for the same
 * reader.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object MetaReader : (ResponseReader) -> PlaybackFragment.Meta {
  override fun invoke(reader: ResponseReader): PlaybackFragment.Meta =
      PlaybackFragment.Meta.invoke(reader)
}
