/*
 * Implements ResponseFieldMapper for PlaybackFragment.SecurityLicense; every map call forwards the
 * reader to SecurityLicense.invoke and returns the license it builds.
 */
package dk.tv2.player.mobile.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SecurityLicenseMapper : ResponseFieldMapper<PlaybackFragment.SecurityLicense> {
  override fun map(responseReader: ResponseReader): PlaybackFragment.SecurityLicense =
      PlaybackFragment.SecurityLicense.invoke(responseReader)
}
