/*
 * Function-object form of SecurityLicense's factory, usable wherever a reader lambda is expected,
 * such as readObject blocks.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object SecurityLicenseReader : (ResponseReader) -> PlaybackFragment.SecurityLicense {
  override fun invoke(reader: ResponseReader): PlaybackFragment.SecurityLicense =
      PlaybackFragment.SecurityLicense.invoke(reader)
}
