package dk.tv2.android.core.ad.domain.util

import android.content.Context
import com.google.android.gms.ads.AdLoader
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Facility providing injectable [AdLoader.Builder] to hide the need for ApplicationContext being
 * passed to [AdLoader.Builder]
 */
class AdLoaderFactory @Inject constructor(@ApplicationContext private val context: Context) {
    /**
     * Returns a new builder on every call, bound to the application context rather than an
     * activity.
     */
    fun getLoader(adUnitId: String): AdLoader.Builder = AdLoader.Builder(context, adUnitId)
}
