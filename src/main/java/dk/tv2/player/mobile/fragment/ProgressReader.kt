/*
 * Exposes Progress's factory as a (ResponseReader) -> Progress function, matching ProgressMapper's
 * output for identical input.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProgressReader : (ResponseReader) -> PlaybackFragment.Progress {
  override fun invoke(reader: ResponseReader): PlaybackFragment.Progress =
      PlaybackFragment.Progress.invoke(reader)
}
