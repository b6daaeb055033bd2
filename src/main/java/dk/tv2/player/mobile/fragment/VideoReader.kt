/*
 * Function object over Video's factory, giving the same value VideoMapper produces for that
 * reader.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object VideoReader : (ResponseReader) -> PlaybackFragment.Video {
  override fun invoke(reader: ResponseReader): PlaybackFragment.Video = PlaybackFragment.Video.invoke(reader)
}
