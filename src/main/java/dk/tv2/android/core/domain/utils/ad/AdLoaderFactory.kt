/*
 * Holds a Context so callers can create AdLoader builders from an ad unit id alone.
 */
package dk.tv2.android.core.domain.utils.ad

import android.content.Context
import com.google.android.gms.ads.AdLoader

class AdLoaderFactory(private val context: Context) {

    fun getLoader(adId: String): AdLoader.Builder {
        return AdLoader.Builder(context, adId)
    }
}
