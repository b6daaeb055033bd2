/*
 * Adds the device advertising ID to a URL as query parameters, unless the user has limited ad
 * tracking.
 */
package dk.tv2.player.core.utils.ad

import android.net.Uri
import com.google.android.gms.ads.identifier.AdvertisingIdClient

class AdvertisingIdentifierAppender(
    private val adClientInfo: AdvertisingIdClient.Info) {

    fun appendTo(url: String): String {
        var adUniqueIdentifierAppendUrl = url

        // With limited tracking on, the input comes back unchanged; otherwise rdid, is_lat and
        // idtype are appended after any existing parameters, in that order, and is_lat is always
        // 0.
        if (!adClientInfo.isLimitAdTrackingEnabled) {
            adUniqueIdentifierAppendUrl = Uri
                .parse(url)
                .buildUpon()
                .appendQueryParameter("rdid", adClientInfo.id)
                .appendQueryParameter("is_lat", "0")
                .appendQueryParameter("idtype", "adid")
                .build()
                .toString()
        }

        return adUniqueIdentifierAppendUrl
    }
}
