/*
 * Gets a PublisherAdRequest.Builder from Koin through the component callbacks on each call, with
 * an optional qualifier and parameter supplier. The result is typed Any?, so callers must cast it.
 */
package dk.tv2.nyhedscenter.article

import android.content.ComponentCallbacks
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class InjectPublisherAdRequestBuilder(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> DefinitionParameters)?
) : () -> Any? {
    override fun invoke(): Any? {
        return callbacks.getKoin().get(PublisherAdRequest.Builder::class, qualifier, function)
    }
}
